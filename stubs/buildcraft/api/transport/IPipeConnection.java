// Stand-in for the pipe connection interface of the pipes mod's transport API (buildcraft.api.transport).
package buildcraft.api.transport;

import net.minecraftforge.common.ForgeDirection;

/**
 * A tile that tells pipes on which sides they may connect.
 */
public interface IPipeConnection {

	public boolean isPipeConnected(ForgeDirection with);
}
