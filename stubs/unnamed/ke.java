// Stand-in for the game's math helper (host class, obfuscated name ke).
package unnamed;

public class ke {

	// Floor of a double as an int.
	public static int c(double value) {

		int i = (int) value;
		return value < i ? i - 1 : i;
	}
}
