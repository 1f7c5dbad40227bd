// Stand-in for the game's chest loot entry (host class, obfuscated name kw): a stack, the count
// range and the weight.
package unnamed;

public class kw {

	public ur b;
	public int c;
	public int d;
	public int a;

	public kw(ur stack, int min, int max, int weight) {

		b = stack;
		c = min;
		d = max;
		a = weight;
	}
}
