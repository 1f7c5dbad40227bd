/*
 * Decodes every payload on the channel as a PacketTile and looks up the tile at its x, y, z
 * through ((qx) player).p.q. The packet is passed on only when that tile implements
 * IPacketTileHandler, and any other packet is dropped without notice.
 */
package thermalexpansion.core.network;

import cpw.mods.fml.common.network.IPacketHandler;
import cpw.mods.fml.common.network.Player;

import java.io.IOException;
import java.util.logging.Level;

import thermalexpansion.ThermalExpansion;

import unnamed.any;
import unnamed.ce;
import unnamed.di;
import unnamed.iq;
import unnamed.qx;

/**
 * Handles the "TE" channel: each packet is a PacketTile, handed to the tile at its coordinates in
 * the receiving player's world.
 */
public class PacketHandler implements IPacketHandler {

	private static int packetIdCounter = 0;

	public static int getAvailablePacketId() {

		// Pre-increment, so the first ID handed out is 1; 0 means unset.
		return ++packetIdCounter;
	}

	@Override
	public void onPacketData(ce manager, di packet, Player player) {

		try {
			PacketTile tilePacket = new PacketTile(packet.c);
			any tile = ((qx) player).p.q(tilePacket.x, tilePacket.y, tilePacket.z);

			if (tile instanceof IPacketTileHandler) {
				if (player instanceof iq) {
					// The sender is attached only when player is an iq; otherwise
					// tilePacket.player stays as the PacketTile constructor left it.
					tilePacket.player = (iq) player;
				}
				((IPacketTileHandler) tile).handleTilePacket(tilePacket);
			}
		} catch (IOException e) {
			// A payload that fails to decode is logged and otherwise ignored.
			ThermalExpansion.logTE.log(Level.SEVERE, "Packet payload failure! Internal: PH", e);
		}
	}

}
