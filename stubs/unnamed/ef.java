// Stand-in for the game's network packet (host class, obfuscated name ef).
package unnamed;

public abstract class ef {
}
