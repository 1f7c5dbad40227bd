// Stand-in for the game's 3D vector (host class, obfuscated name aoj).
package unnamed;

public class aoj {

	public double c;
	public double d;
	public double e;

	public aoj(double x, double y, double z) {

		c = x;
		d = y;
		e = z;
	}
}
