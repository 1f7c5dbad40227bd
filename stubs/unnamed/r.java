// Stand-in for the game's side offsets (host class, obfuscated name r): for side 0..5 (-y, +y, -z,
// +z, -x, +x) the x, y and z steps.
package unnamed;

public class r {

	public static final int[] b = { 0, 0, 0, 0, -1, 1 };
	public static final int[] c = { -1, 1, 0, 0, 0, 0 };
	public static final int[] d = { 0, 0, -1, 1, 0, 0 };
}
