// Stand-in for the game's network handler (host class, obfuscated name eg).
package unnamed;

public abstract class eg {

	// The player this handler serves.
	public abstract qx getPlayer();
}
