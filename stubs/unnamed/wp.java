// Stand-in for the game's crafting recipe (host interface, obfuscated name wp).
package unnamed;

public interface wp {

	// Whether the grid matches.
	boolean a(ry grid, yc world);

	// The result for the grid.
	ur a(ry grid);
}
