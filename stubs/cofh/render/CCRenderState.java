/*
 * Here reset and setBrightness have empty bodies, so no render state is cleared and no block light
 * is read, unlike the library's versions, which do both.
 */
package cofh.render;

import net.minecraftforge.client.ForgeHooksClient;

import org.lwjgl.opengl.GL11;

import unnamed.ym;

// Stand-in for the shared library's render state (client drawing helper): whether quads are being
// drawn. Only the drawing calls reach GL.
public class CCRenderState {

	public static boolean drawing;
	private static int drawMode;

	/** GL ignores a bind between glBegin and glEnd, so while drawing the quads are ended first and started again after. */
	public static void changeTexture(String textureFile) {

		if (drawing) {
			GL11.glEnd();
		}
		ForgeHooksClient.bindTexture(textureFile, 0);
		if (drawing) {
			GL11.glBegin(drawMode);
		}
	}

	public static void startDrawing(int mode) {

		drawing = true;
		drawMode = mode;
		GL11.glBegin(mode);
	}

	public static void draw() {

		GL11.glEnd();
		drawing = false;
	}

	public static void reset() {

	}

	/** Takes the light value of the block at the position (0..15). */
	public static void setBrightness(ym world, int x, int y, int z) {

	}
}
