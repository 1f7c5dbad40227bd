// Stand-in for the game's read access to blocks (host interface, obfuscated name ym); the world yc
// implements it.
package unnamed;

public interface ym {

	// Block id.
	int a(int x, int y, int z);

	// Tile entity.
	any q(int x, int y, int z);

	// Block metadata.
	int h(int x, int y, int z);
}
