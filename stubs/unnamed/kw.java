// Stand-in for the game's chest loot entry (host class, obfuscated name kw): the stack.
package unnamed;

public class kw {

	public ur b;

	public kw(ur stack, int min, int max, int weight) {

		// Min, max and weight are dropped, unlike the game's loot entry.
		b = stack;
	}
}
