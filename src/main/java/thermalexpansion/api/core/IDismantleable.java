/*
 * One method says whether the block at x, y, z in the given yc may be taken apart by the given qx,
 * and the other takes it apart; both name the block by its coordinates.
 */
package thermalexpansion.api.core;

import unnamed.qx;
import unnamed.ur;
import unnamed.yc;

/**
 * Implemented by blocks that a wrench or a turtle can take apart.
 */
public interface IDismantleable {

	/**
	 * Removes the block. With returnBlock set nothing is dropped into the world and the stack is
	 * returned instead.
	 */
	public ur dismantleBlock(qx player, yc world, int x, int y, int z, boolean returnBlock);

	public boolean canDismantle(qx player, yc world, int x, int y, int z);

}
