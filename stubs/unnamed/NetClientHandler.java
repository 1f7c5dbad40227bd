package unnamed;

import cpw.mods.fml.common.network.PacketDispatcher;

// Stand-in for the game's client connection to the server (client; never named by the code,
// reached as the client's r()). Packets added to the send queue are delivered in-process to the
// server side through the loader's dispatcher.
public class NetClientHandler {

	/** addToSendQueue. */
	public void c(ef packet) {

		PacketDispatcher.sendPacketToServer(packet);
	}
}
