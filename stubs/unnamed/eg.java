package unnamed;

// Stand-in for the game's network handler (host class, obfuscated name eg).
public abstract class eg {

	// The player this handler serves.
	public abstract qx getPlayer();
}
