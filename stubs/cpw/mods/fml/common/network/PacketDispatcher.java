// Stand-in for the mod loader's packet dispatcher. Packets are recorded and delivered in-process
// through NetworkRegistry.deliver to the handler of their channel (di) or mod (cz).
package cpw.mods.fml.common.network;

import java.util.ArrayList;
import java.util.List;

import unnamed.cz;
import unnamed.ef;

public class PacketDispatcher {

	/** Every packet sent through the dispatcher, in order (tests may read it). */
	public static final List<ef> sent = new ArrayList<ef>();
	/** The player on whose client packets to the server are sent; set by the start or a test. */
	public static Player clientPlayer;

	/** A small packet of the given mod: map data packet carrying the mod's network id and a tag. */
	public static ef getTinyPacket(Object mod, short tag, byte[] data) {

		return new cz((short) NetworkRegistry.instance().getNetworkId(mod), tag, data);
	}

	public static void sendPacketToServer(ef packet) {

		sent.add(packet);
		NetworkRegistry.instance().deliver(packet, clientPlayer);
	}
}
