package unnamed;

// Stand-in for the game's block renderer (client; host class, obfuscated name bbb). It is only
// handed to the mod's block rendering handlers; drawing is not rebuilt.
public class bbb {

}
