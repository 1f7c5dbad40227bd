// Stand-in for the game's item rarity (host class, obfuscated name vb).
package unnamed;

public enum vb {
	a, b, c, d
}
