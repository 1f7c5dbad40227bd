package unnamed;

// Stand-in for the game's tile entity special renderer (client; host class, obfuscated name bdx):
// draws a tile at a position relative to the camera.
public abstract class bdx {

	/** renderTileEntityAt. */
	public abstract void a(any tile, double x, double y, double z, float partialTick);
}
