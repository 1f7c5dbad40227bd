// Stand-in for the tool verb enum of the turtle mod's API (dan200.turtle.api).
package dan200.turtle.api;

/**
 * What a turtle asks its tool to do.
 */
public enum TurtleVerb {
	Dig, Attack
}
