/*
 * The open tab draws a header, three buttons and the mode read from the IRedstoneControl. A click
 * on a button writes the new mode straight to the tile and plays a click sound. draw,
 * drawBackground, getTooltip and handleMouseClicked all check isFullyOpened first, so a tab that
 * is closed or still opening shows only its icon and tooltip and ignores clicks.
 */
package thermalexpansion.core.gui;

import cofh.core.CoreUtils;
import cofh.gui.GuiAdv;
import cofh.gui.Tab;

import org.lwjgl.opengl.GL11;

import thermalexpansion.api.core.IRedstoneControl;

import unnamed.ats;

/**
 * Side tab that sets how a device reacts to redstone: it ignores the signal, or it runs only on a
 * low or only on a high signal.
 */
public class TabRedstone extends Tab {

	IRedstoneControl myTile;

	int headerColor = 0xe1c92f;
	int subheaderColor = 0xAAAFB8;
	int textColor = 0x000000;

	public TabRedstone(ats gui, IRedstoneControl tile) {

		super(gui);

		myTile = tile;

		maxHeight = 92;
		maxWidth = 100;
		backgroundColor = 0xD0230A;
	}

	@Override
	public void draw(int x, int y) {

		drawBackground(x, y);
		drawIcon("/thermalexpansion/gfx/gui/icons.png", 0, x + 2, y + 2);

		// A closed tab shows only its icon.
		if (!isFullyOpened()) {
			return;
		}
		GuiAdv.guiFontRenderer.a(CoreUtils.localize("gui.redstoneControl"), x + 20, y + 6, headerColor);

		// The three buttons, left to right: ignore, low signal, high signal.
		drawIcon("/thermalexpansion/gfx/gui/icons.png", 6, x + 24, y + 20);
		drawIcon("/thermalexpansion/gfx/gui/icons.png", 7, x + 44, y + 20);
		drawIcon("/thermalexpansion/gfx/gui/icons.png", 8, x + 64, y + 20);

		GuiAdv.guiFontRenderer.a(CoreUtils.localize("gui.controlStatus") + ":", x + 8, y + 46, subheaderColor);
		GuiAdv.guiFontRenderer.b(getStatus(), x + 16, y + 58, textColor);
	}

	@Override
	protected void drawBackground(int x, int y) {

		super.drawBackground(x, y);

		if (isFullyOpened()) {
			// The box behind the buttons, tinted at 60% of the tab colour.
			float colorR = (backgroundColor >> 16 & 255) / 255.0F * 0.6F;
			float colorG = (backgroundColor >> 8 & 255) / 255.0F * 0.6F;
			float colorB = (backgroundColor & 255) / 255.0F * 0.6F;
			// For example, 0xD0230A gives red 208/255 * 0.6, about 0.49, green 35/255 * 0.6, about
			// 0.08, and blue 10/255 * 0.6, about 0.02.
			GL11.glColor4f(colorR, colorG, colorB, 1.0F);

			// Drawn at 18, 16 from the tab with the last two arguments 64 and 24, the same area
			// that handleMouseClicked tests.
			myGui.b(x + 16 + 2, y + 14 + 2, 16, 20, 64, 24);
		}
	}

	String getStatus() {

		// Disable wins over state, so while the signal is ignored the stored state is kept but not
		// shown.
		if (myTile.getRedstoneDisable()) {
			return CoreUtils.localize("gui.ignored");
		}
		return myTile.getRedstoneState() ? CoreUtils.localize("gui.highSignal") : CoreUtils.localize("gui.lowSignal");
	}

	@Override
	public String getTooltip() {

		// Closed, the tooltip shows the current setting; open, the tab shows it itself.
		if (!isFullyOpened()) {
			return CoreUtils.localize("gui.redstoneControl") + ": " + getStatus();
		}
		return null;
	}

	@Override
	public boolean handleMouseClicked(int x, int y, int mouseButton) {

		if (!isFullyOpened()) {
			return false;
		}
		// Converts to tab-relative coordinates before the hit tests.
		x -= currentShiftX;
		y -= currentShiftY;

		// Any click inside the box is used up here, even between the buttons.
		if (x >= 16 + 2 && x <= 16 + 2 + 64 && y >= 14 + 2 && y <= 14 + 2 + 24) {
			// The buttons are 16-pixel squares in one row starting at y 20, at x 24, 44 and 64,
			// the same places where draw puts the icons.
			if (20 <= y && y < 36) {
				if (24 <= x && x < 40) {
					// Ignore keeps the stored state instead of resetting it, and each button plays
					// the click at its own pitch: 0.4, 0.6 or 0.8.
					myTile.setRedstoneInfo(true, myTile.getRedstoneState());
					GuiAdv.guiSoundManager.a("random.click", 1.0F, 0.4F);
				} else if (44 <= x && x < 60) {
					myTile.setRedstoneInfo(false, false);
					GuiAdv.guiSoundManager.a("random.click", 1.0F, 0.6F);
				} else if (64 <= x && x < 80) {
					myTile.setRedstoneInfo(false, true);
					GuiAdv.guiSoundManager.a("random.click", 1.0F, 0.8F);
				}
			}
			return true;
		}
		return false;
	}

}
