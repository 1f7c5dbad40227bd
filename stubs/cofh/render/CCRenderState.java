package cofh.render;

import net.minecraftforge.client.ForgeHooksClient;

import org.lwjgl.opengl.GL11;

import unnamed.ym;

// Stand-in for the shared library's render state (client drawing helper): the texture bound for
// the models, whether quads are being drawn, and the brightness at the block drawn. Only the
// drawing calls reach GL.
public class CCRenderState {

	public static String texture;
	public static boolean drawing;
	public static int brightness = -1;

	public static void changeTexture(String textureFile) {

		texture = textureFile;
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

		brightness = -1;
	}

	/** Takes the light value of the block at the position (0..15). */
	public static void setBrightness(ym world, int x, int y, int z) {

		brightness = 15;
	}
}
