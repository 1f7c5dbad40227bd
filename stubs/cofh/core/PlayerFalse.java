// Stand-in for the fake player of the mod maker's shared library (cofh.core), written from its callers.
package cofh.core;

import unnamed.qx;
import unnamed.ur;
import unnamed.yc;

/**
 * A player that is not a person: machines and turtles act through it (activating blocks,
 * dismantling). CoreUtils.isFalsePlayer tells it apart.
 */
public class PlayerFalse extends qx {

	public PlayerFalse(yc world) {

		super(world, "[FalsePlayer]");
	}

	/** Puts the stack in the selected hotbar slot, so it is the held item. */
	public void setItemInHand(ur stack) {

		bJ.a[bJ.currentItem] = stack;
	}
}
