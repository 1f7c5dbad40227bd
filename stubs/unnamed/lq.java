// Stand-in for the game's entity (host class, obfuscated name lq): world, position, motion and
// facing.
package unnamed;

public abstract class lq {

	public yc p;
	public double t, u, v;
	public double w, x, y;
	public float z, A;

	public lq(yc world) {

		p = world;
	}

	public void b(double x, double y, double z) {

		t = x;
		u = y;
		v = z;
	}

	// Sneaking.
	public boolean ah() {

		// Always false here, while the game reads a sneak flag.
		return false;
	}
}
