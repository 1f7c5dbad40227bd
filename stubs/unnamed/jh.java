// Stand-in for the game's server-side network handler of one player (host class): packets sent to
// the player are recorded in order.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class jh extends eg {

	public iq c;
	// Packets sent to the player, in order.
	public List sent = new ArrayList();

	public jh(iq player) {

		c = player;
	}

	// Sends a packet to the player.
	public void b(ef packet) {

		// The packet is only recorded, while the game's handler writes it to the connection.
		sent.add(packet);
	}

	@Override
	public qx getPlayer() {

		return c;
	}
}
