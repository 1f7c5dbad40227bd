package thermalexpansion.transport;

import org.junit.BeforeClass;

import thermalexpansion.ModTestBase;

import unnamed.amq;
import unnamed.iq;
import unnamed.qx;
import unnamed.ur;

/** Boot and a player's placing and right-clicking, shared by the transport tests. */
public abstract class TransportTestBase extends ModTestBase {

	@BeforeClass
	public static void start() throws Exception {

		bootServer();
	}

	static iq holding(String name, ur stack) {

		iq player = player(name);
		world.d(player);
		player.bJ.a(0, stack == null ? null : stack.l());
		return player;
	}

	/** Places the stack's block at x, y, z as the player does, clicking the top of the block below. */
	static void place(qx player, ur stack, int x, int y, int z) {

		ur held = stack.l();
		held.b().a(held, player, world, x, y - 1, z, 1, 0.5F, 0.5F, 0.5F);
	}

	/** A right-click with the held item: the item's first use, else the block. */
	static boolean click(qx player, int x, int y, int z) {

		ur held = player.bJ.g();
		if (held != null && held.b().onItemUseFirst(held, player, world, x, y, z, 1, 0.5F, 0.5F, 0.5F)) {
			return true;
		}
		amq block = amq.p[world.a(x, y, z)];
		return block != null && block.a(world, x, y, z, player, 1, 0.5F, 0.5F, 0.5F);
	}
}
