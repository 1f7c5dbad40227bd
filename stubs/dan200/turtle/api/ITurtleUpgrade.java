// Stand-in for the upgrade interface of the turtle mod's API (dan200.turtle.api).
package dan200.turtle.api;

import dan200.computer.api.IHostedPeripheral;

import unnamed.ur;

/**
 * An upgrade that can be fitted on a turtle.
 */
public interface ITurtleUpgrade {

	public int getUpgradeID();

	public String getAdjective();

	public TurtleUpgradeType getType();

	public ur getCraftingItem();

	public boolean isSecret();

	public String getIconTexture(ITurtleAccess turtle, TurtleSide side);

	public int getIconIndex(ITurtleAccess turtle, TurtleSide side);

	public IHostedPeripheral createPeripheral(ITurtleAccess turtle, TurtleSide side);

	/** Uses a tool upgrade towards the given world side (0-5); returns whether it did something. */
	public boolean useTool(ITurtleAccess turtle, TurtleSide side, TurtleVerb verb, int direction);
}
