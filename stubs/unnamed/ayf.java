package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.opengl.GL11;

// Stand-in for the game's model part (client; host class, obfuscated name ayf): boxes, a rotation
// point (c, d, e) and rotation angles in radians (f, g, h). Building records the boxes; drawing is
// not rebuilt.
public class ayf {

	public float c;
	public float d;
	public float e;
	public float f;
	public float g;
	public float h;

	/** Each box: x, y, z, width, height, depth. */
	public List<float[]> boxes = new ArrayList<float[]>();

	/**
	 * Texture offsets are ignored here, unlike the game's part.
	 */
	public ayf(axa model, int textureOffsetX, int textureOffsetY) {

		model.parts.add(this);
	}

	/** setTextureSize. */
	public ayf b(int width, int height) {

		// The size is ignored here, while the game's part keeps it for texture coordinates.
		return this;
	}

	/** addBox. */
	public ayf a(float x, float y, float z, int width, int height, int depth) {

		boxes.add(new float[] { x, y, z, width, height, depth });
		return this;
	}

	public void setRotationPoint(float x, float y, float z) {

		c = x;
		d = y;
		e = z;
	}

	/** render: turns the part with GL about its rotation point; the boxes themselves are not drawn. */
	public void a(float scale) {

		GL11.glPushMatrix();
		GL11.glTranslatef(c * scale, d * scale, e * scale);
		GL11.glRotatef(h * (180F / (float) Math.PI), 0.0F, 0.0F, 1.0F);
		GL11.glRotatef(g * (180F / (float) Math.PI), 0.0F, 1.0F, 0.0F);
		GL11.glRotatef(f * (180F / (float) Math.PI), 1.0F, 0.0F, 0.0F);
		GL11.glPopMatrix();
	}
}
