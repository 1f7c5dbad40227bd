package unnamed;

// Stand-in for the game's living entity (host class, obfuscated name md).
public abstract class md extends lq {

	public md(yc world) {

		super(world);
	}

	// Held item.
	public ur bD() {

		return null;
	}
}
