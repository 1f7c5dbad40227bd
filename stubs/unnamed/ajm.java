package unnamed;

// Stand-in for the game's wool block (host class, obfuscated name ajm): colour in metadata.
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

	// Dye damage for a block metadata.
	public static int d(int blockMetadata) {

		return ~blockMetadata & 15;
	}

	@Override
	public int b(int metadata) {

		return metadata;
	}
}
