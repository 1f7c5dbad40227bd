package unnamed;

// Stand-in for the game's network packet (host class, obfuscated name ef).
public abstract class ef {

	// Size in bytes.
	public abstract int a();
}
