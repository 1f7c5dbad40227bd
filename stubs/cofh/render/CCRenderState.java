package cofh.render;

import net.minecraftforge.client.ForgeHooksClient;

import org.lwjgl.opengl.GL11;

import unnamed.ym;

// Stand-in for the shared library's render state (client drawing helper): whether quads are being
// drawn. Only the drawing calls reach GL.
public class CCRenderState {

	public static boolean drawing;

	public static void changeTexture(String textureFile) {

		ForgeHooksClient.bindTexture(textureFile, 0);
	}

	public static void startDrawing(int mode) {

		drawing = true;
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
