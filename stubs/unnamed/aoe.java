// Stand-in for the game's axis-aligned box (host class, obfuscated name aoe).
package unnamed;

public class aoe {

	public double a, b, c, d, e, f;

	public aoe(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {

		a = minX;
		b = minY;
		c = minZ;
		d = maxX;
		e = maxY;
		f = maxZ;
	}

	public static aoe a(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {

		return new aoe(minX, minY, minZ, maxX, maxY, maxZ);
	}

	// Whether the two boxes overlap.
	public boolean a(aoe o) {

		return o.d > a && o.a < d && o.e > b && o.b < e && o.f > c && o.c < f;
	}

	public String toString() {

		return "box[" + a + ", " + b + ", " + c + " -> " + d + ", " + e + ", " + f + "]";
	}
}
