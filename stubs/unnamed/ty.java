// Stand-in for the game's dye item (host class, obfuscated name ty): colour names by dye damage.
package unnamed;

public class ty extends up {

	public static final String[] a = { "black", "red", "green", "brown", "blue", "purple", "cyan", "silver", "gray", "pink", "lime", "yellow", "lightBlue", "magenta", "orange", "white" };

	public ty(int id) {

		super(id);
		a(true);
	}
}
