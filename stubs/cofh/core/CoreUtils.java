// Stand-in for the general helpers of the mod maker's shared library (cofh.core), written from its callers.
package cofh.core;

import unnamed.px;
import unnamed.qx;
import unnamed.ur;
import unnamed.yc;

/**
 * Side checks, text lookup and item dropping.
 */
public class CoreUtils {

	public static boolean isClientWorld(yc world) {

		return world.isRemote;
	}

	public static boolean isServerWorld(yc world) {

		return !world.isRemote;
	}

	/** The display text for the key (see Localization), or the key itself. */
	public static String localize(String key) {

		return Localization.localize(key);
	}

	/** True for the fake players machines and turtles act through. */
	public static boolean isFalsePlayer(qx player) {

		return player instanceof PlayerFalse;
	}

	/**
	 * Drops the stack as an item entity at a random spot inside the block at x, y, z (server
	 * worlds only); returns whether it was dropped.
	 */
	public static boolean dropItemIntoWorld(ur stack, yc world, int x, int y, int z) {

		if (stack == null || stack.a <= 0 || isClientWorld(world)) {
			return false;
		}
		double offsetX = world.t.nextFloat() * 0.7D + 0.15D;
		double offsetY = world.t.nextFloat() * 0.7D + 0.15D;
		double offsetZ = world.t.nextFloat() * 0.7D + 0.15D;
		px item = new px(world, x + offsetX, y + offsetY, z + offsetZ, stack.l());
		item.b = 10;
		return world.d(item);
	}
}
