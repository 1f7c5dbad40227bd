// Stand-in for the wrench interface of the pipes mod's tool API (buildcraft.api.tools).
package buildcraft.api.tools;

import unnamed.qx;

/**
 * An item that works as a wrench.
 */
public interface IToolWrench {

	public boolean canWrench(qx player, int x, int y, int z);

	public void wrenchUsed(qx player, int x, int y, int z);
}
