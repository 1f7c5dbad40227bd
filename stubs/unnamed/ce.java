// Stand-in for the game's network connection (host interface, obfuscated name ce).
package unnamed;

public interface ce {
}
