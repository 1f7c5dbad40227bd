// Stand-in for the game's item rarity (host class, obfuscated name vb).
package unnamed;

public enum vb {

	a(15, "Common"), b(14, "Uncommon"), c(11, "Rare"), d(13, "Epic");

	public final int e;
	public final String f;

	vb(int color, String name) {

		e = color;
		f = name;
	}
}
