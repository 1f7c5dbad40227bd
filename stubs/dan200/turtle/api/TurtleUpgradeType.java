// Stand-in for the upgrade type enum of the turtle mod's API (dan200.turtle.api).
package dan200.turtle.api;

/**
 * What a turtle upgrade is: a tool used by dig/attack, or a peripheral.
 */
public enum TurtleUpgradeType {
	/**
	 * Only Tool is defined here, while the turtle API also has Peripheral.
	 */
	Tool
}
