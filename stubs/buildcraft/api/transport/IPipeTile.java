// Stand-in for the pipe tile interface of the pipes mod's transport API (buildcraft.api.transport).
package buildcraft.api.transport;

import net.minecraftforge.common.ForgeDirection;

import unnamed.ur;

/**
 * The tile of a pipe block: holds its pipe and accepts items pushed into it.
 */
public interface IPipeTile {

	public IPipe getPipe();

	/**
	 * Offers a stack entering from the given side; returns how many items the pipe takes (all
	 * or nothing for a pipe that accepts whole stacks). Nothing changes unless doAdd is true.
	 */
	public int injectItem(ur stack, boolean doAdd, ForgeDirection from);
}
