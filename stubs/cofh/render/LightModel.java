package cofh.render;

// Stand-in for the shared library's light model (client drawing helper): the brightness of a face
// from its normal, brightest from above, as blocks are shaded.
public class LightModel {

	public static final LightModel standardLightModel = new LightModel();

	/** Brightness 0..1 of a face with the given unit normal: 0.5 below, 1 above, 0.8/0.6 at the sides. */
	public float apply(Vector3 normal) {

		return (float) (0.75D + 0.25D * normal.y - 0.05D * Math.abs(normal.z) - 0.15D * Math.abs(normal.x));
	}
}
