package unnamed;

import net.minecraft.client.Minecraft;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

// Stand-in for the game's base screen class (client; the code names it only by this readable name).
// It holds the client, the screen size and the font; drawing is not rebuilt beyond plain GL calls
// made while drawing.
public class GuiScreen {

	/** The client. */
	public Minecraft f;
	/** Screen width and height. */
	public int g;
	public int h;
	/** The font. */
	public FontRenderer l;

	public static boolean isShiftKeyDown() {

		return Keyboard.isCreated() && (Keyboard.isKeyDown(Keyboard.KEY_LSHIFT) || Keyboard.isKeyDown(Keyboard.KEY_RSHIFT));
	}

	/** Sets the client and the screen size, then builds the screen (initGui). */
	public void a(Minecraft mc, int width, int height) {

		f = mc;
		l = mc.fontRenderer;
		g = width;
		h = height;
		A_();
	}

	/** initGui. */
	public void A_() {

	}

	/** updateScreen. */
	public void c() {

	}

	/** handleMouseInput. */
	public void d() {

	}

	/** drawScreen. */
	public void a(int mouseX, int mouseY, float partialTick) {

	}

	/** keyTyped: Escape closes the screen. */
	protected void a(char typedChar, int keyCode) {

		// Escape only closes the screen here; the game's GuiScreen then also calls setIngameFocus
		// on the client.
		if (keyCode == 1 && f != null) {
			f.a((GuiScreen) null);
		}
	}

	/** mouseClicked. */
	protected void a(int x, int y, int button) {

	}

	/** onGuiClosed. */
	public void e() {

	}

	/** drawTexturedModalRect: one textured quad from the bound texture (256x256 sheet). */
	public void b(int x, int y, int u, int v, int width, int height) {

		float uvPerPixel = 0.00390625F;
		// This draws in immediate mode at depth 0; the game's version goes through its Tessellator
		// and uses the screen's zLevel.
		GL11.glBegin(GL11.GL_QUADS);
		GL11.glTexCoord2f(u * uvPerPixel, (v + height) * uvPerPixel);
		GL11.glVertex3f(x, y + height, 0);
		GL11.glTexCoord2f((u + width) * uvPerPixel, (v + height) * uvPerPixel);
		GL11.glVertex3f(x + width, y + height, 0);
		GL11.glTexCoord2f((u + width) * uvPerPixel, v * uvPerPixel);
		GL11.glVertex3f(x + width, y, 0);
		GL11.glTexCoord2f(u * uvPerPixel, v * uvPerPixel);
		GL11.glVertex3f(x, y, 0);
		GL11.glEnd();
	}
}
