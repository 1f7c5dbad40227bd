package thermalexpansion.core.network;

import java.io.DataInputStream;

import unnamed.qx;

/**
 * Implementations are registered through TinyPacketHandler, which calls them with the ID they were
 * registered under.
 */
public interface IPacketTEHandler {

	/**
	 * Process a packet received for this Thermal Expansion packet handler.
	 * 
	 * @param id
	 *            The packet ID.
	 * @param data
	 *            The input data stream of the packet.
	 * @param player
	 *            The player associated with the packet.
	 */
	void handlePacket(int id, DataInputStream data, qx player);

}
