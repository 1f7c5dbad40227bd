// Stand-in for the game's player (host class, obfuscated name qx): inventory, name, chat lines
// received, sneaking and the open container, of which it becomes a listener when it is one.
package unnamed;

import java.util.ArrayList;
import java.util.List;

import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.network.Player;

public class qx extends md implements Player {

	public qw bJ = new qw(this);
	public String bR;
	public rq openContainer;
	public boolean sneaking;
	// Chat lines sent to this player, in order.
	public List chat = new ArrayList();

	public qx(yc world, String username) {

		super(world);
		bR = username;
	}

	// Sends a chat line to the player.
	public void a(String message) {

		chat.add(message);
	}

	@Override
	public boolean ah() {

		return sneaking;
	}

	public ur getCurrentEquippedItem() {

		return bJ.g();
	}

	// Drops a stack in front of the player.
	public px c(ur stack) {

		if (stack == null) {
			return null;
		}
		// No motion or pickup delay is set, unlike the game's player drop.
		px entity = new px(p, t, u + 1.3D, v, stack);
		p.d(entity);
		return entity;
	}

	// Closes the open screen.
	public void i() {

		// Set to null here, while the game's player goes back to its own inventory container.
		openContainer = null;
	}

	public void openGui(Object mod, int modGuiId, yc world, int x, int y, int z) {

		Object element = NetworkRegistry.instance().openGui(mod, modGuiId, this, world, x, y, z);
		if (element instanceof rq) {
			openContainer = (rq) element;
			// A player that listens to containers (the server player) is told of this one's changes.
			if (this instanceof rw) {
				openContainer.a((rw) this);
			}
		}
	}

	public String toString() {

		return getClass().getSimpleName() + "[" + bR + "]";
	}
}
