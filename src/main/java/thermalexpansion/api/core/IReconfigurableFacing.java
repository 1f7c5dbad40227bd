/*
 * Facing is a side number, and rotateBlock and setFacing report success as a boolean.
 */
package thermalexpansion.api.core;

/**
 * Implemented by tiles whose front face can be turned.
 */
public interface IReconfigurableFacing {

	public int getFacing();

	public boolean rotateBlock();

	public boolean setFacing(int side);

}
