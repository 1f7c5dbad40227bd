// Stand-in for the turtle side enum of the turtle mod's API (dan200.turtle.api).
package dan200.turtle.api;

/**
 * The side of a turtle an upgrade is fitted on.
 */
public enum TurtleSide {
	/**
	 * Only Right is defined here, while the turtle API also has Left.
	 */
	Right
}
