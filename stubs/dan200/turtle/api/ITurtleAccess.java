// Stand-in for the turtle access interface of the turtle mod's API (dan200.turtle.api).
package dan200.turtle.api;

import unnamed.aoj;
import unnamed.ur;
import unnamed.yc;

/**
 * What an upgrade may ask of the turtle that carries it. Directions are world sides (0-5).
 */
public interface ITurtleAccess {

	public yc getWorld();

	/** The turtle's block position. */
	public aoj getPosition();

	public int getFacingDir();

	public int getInventorySize();

	public int getSelectedSlot();

	public ur getSlotContents(int slot);

	/** Puts the stack into the inventory; true if all of it fitted (it is changed in place). */
	public boolean storeItemStack(ur stack);

	/** Drops the stack into the world on the given side; true if dropped. */
	public boolean dropItemStack(ur stack, int dir);

	/** Uses the stack on the block on the given side, as a player would; the stack may change in place. */
	public boolean deployWithItemStack(ur stack, int dir);

	/** Attacks an entity on the given side with the stack; true if one was hit. */
	public boolean attackWithItemStack(ur stack, int dir, float damageMultiplier);
}
