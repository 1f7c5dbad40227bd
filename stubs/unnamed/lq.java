package unnamed;

import java.util.Random;

// Stand-in for the game's entity (host class, obfuscated name lq): world, position, motion and
// facing.
public abstract class lq {

	public yc p;
	public double q, r, s;
	public double t, u, v;
	public double w, x, y;
	public float z, A;
	public boolean L;
	protected Random aa = new Random();

	public lq(yc world) {

		p = world;
	}

	public void b(double x, double y, double z) {

		t = x;
		u = y;
		v = z;
	}

	public void b(double x, double y, double z, float yaw, float pitch) {

		b(x, y, z);
		this.z = yaw;
		A = pitch;
	}

	// Sets the entity dead.
	public void x() {

		L = true;
	}

	// Sneaking.
	public boolean ah() {

		return false;
	}

	public void j_() {

	}
}
