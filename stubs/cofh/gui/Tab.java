package cofh.gui;

import net.minecraftforge.client.ForgeHooksClient;

import org.lwjgl.opengl.GL11;

import unnamed.ats;

// Stand-in for the shared library's side tab (client): a panel beside a GUI that opens to
// maxWidth x maxHeight when clicked and closes again. Drawing is not rebuilt beyond plain quads.
public abstract class Tab {

	public ats myGui;

	public int minWidth = 22;
	public int minHeight = 22;
	public int maxWidth = 124;
	public int maxHeight = 22;
	public int currentWidth = minWidth;
	public int currentHeight = minHeight;
	/** Position of the tab relative to the GUI, set by the GUI each time it draws the tabs. */
	public int currentShiftX;
	public int currentShiftY;
	public int backgroundColor = 0xFFFFFF;
	public boolean open;

	public Tab(ats gui) {

		myGui = gui;
	}

	public abstract void draw(int x, int y);

	/** Opens or closes the tab a step of 8 pixels each frame. */
	public void update() {

		if (open) {
			currentWidth = Math.min(maxWidth, currentWidth + 8);
			currentHeight = Math.min(maxHeight, currentHeight + 8);
		} else {
			currentWidth = Math.max(minWidth, currentWidth - 8);
			currentHeight = Math.max(minHeight, currentHeight - 8);
		}
	}

	protected void drawBackground(int x, int y) {

		float colorR = (backgroundColor >> 16 & 255) / 255.0F;
		float colorG = (backgroundColor >> 8 & 255) / 255.0F;
		float colorB = (backgroundColor & 255) / 255.0F;
		GL11.glColor4f(colorR, colorG, colorB, 1.0F);
		myGui.b(x, y, 0, 256 - currentHeight, currentWidth, currentHeight);
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
	}

	/** One 16x16 icon of the texture, icons counted in rows of 16. */
	public void drawIcon(String texture, int iconIndex, int x, int y) {

		ForgeHooksClient.bindTexture(texture, 0);
		myGui.b(x, y, iconIndex % 16 * 16, iconIndex / 16 * 16, 16, 16);
	}

	public boolean isFullyOpened() {

		return open && currentWidth >= maxWidth && currentHeight >= maxHeight;
	}

	public String getTooltip() {

		return null;
	}

	/** Whether the tab used the click (coordinates relative to the GUI). */
	public boolean handleMouseClicked(int x, int y, int mouseButton) {

		return false;
	}

	public void toggleOpen() {

		open = !open;
	}

	/** Whether the point (relative to the GUI) lies on the tab. */
	public boolean intersectsWith(int x, int y) {

		return x >= currentShiftX && x < currentShiftX + currentWidth && y >= currentShiftY && y < currentShiftY + currentHeight;
	}
}
