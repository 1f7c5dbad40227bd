/*
 * The constructor gives each of the six slots its own SidedTexture, so textures holds no null
 * until a caller stores one.
 */
package thermalexpansion.api.core;

/**
 * The painted texture of each of the six sides, and whether a frame is fitted.
 */
public class PaintableInfo {

	public SidedTexture[] textures = new SidedTexture[6];
	public boolean hasFrame = false;

	public PaintableInfo() {

		for (int i = 0; i < textures.length; i++) {
			textures[i] = new SidedTexture("", 0);
		}
	}

}
