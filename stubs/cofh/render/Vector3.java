package cofh.render;

// Stand-in for the shared library's 3D vector (client drawing helper): three plain coordinates.
public class Vector3 {

	public double x;
	public double y;
	public double z;

	public Vector3() {

	}

	public Vector3(double x, double y, double z) {

		this.x = x;
		this.y = y;
		this.z = z;
	}
}
