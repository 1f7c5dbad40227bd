// Stand-in for the game's wool block (host class, obfuscated name ajm): colour in metadata.
package unnamed;

public class ajm extends amq {

	public ajm() {

		super(35, agi.m);
		b("cloth");
		a(k);
	}

	// Block metadata for a dye damage (the two run in opposite order).
	public static int e_(int dyeDamage) {

		return ~dyeDamage & 15;
	}

	@Override
	public int b(int metadata) {

		return metadata;
	}
}
