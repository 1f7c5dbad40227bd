/*
 * Draws a configuration side tab for a TileTeleportRoot and lets clicks change its access level
 * and mode. Labels and icons are drawn only once the tab is fully opened, and the tooltip is shown
 * only while it is not. A click inside the icon area cycles access (owner only) or mode, plays a
 * click sound and passes the change to setTileInfo.
 */
package thermalexpansion.transport.gui;

import cofh.core.CoreUtils;
import cofh.gui.GuiAdv;
import cofh.gui.Tab;

import org.lwjgl.opengl.GL11;

import thermalexpansion.transport.Teleporters;
import thermalexpansion.transport.tileentity.TileTeleportRoot;

import unnamed.ats;

public class TabTeleportConfig extends Tab {

	public static String TUTORIAL_TELEPORT_CONFIG = "The Configuration tab determines the privacy settings and operation mode for this device.";

	TileTeleportRoot myTile;
	String myPlayer;

	int headerColor = 0xE1C92F;
	int subheaderColor = 0xAAAFB8;
	int textColor = 0;

	public TabTeleportConfig(ats gui, TileTeleportRoot tile, String playerName) {

		super(gui);

		myPlayer = playerName;
		myTile = tile;
		maxHeight = 92;
		maxWidth = 100;
		backgroundColor = 0x089E4C;
	}

	@Override
	public void draw(int x, int y) {

		drawBackground(x, y);
		drawIcon("/thermalexpansion/gfx/gui/icons.png", 5, x + 2, y + 2);

		if (!isFullyOpened()) {
			return;
		}

		GuiAdv.guiFontRenderer.a(CoreUtils.localize("gui.configuration"), x + 20, y + 5 + 1, headerColor);
		GuiAdv.guiFontRenderer.a(CoreUtils.localize("gui.access") + ":", x + 7 + 1, y + 37 + 5, subheaderColor);
		if (myTile.isPublic()) {
			drawIcon("/thermalexpansion/gfx/gui/icons.png", 67, x + 8 + 16, y + 15 + 5);
			GuiAdv.guiFontRenderer.b(CoreUtils.localize("gui.accessPublic"), x + 8 + 8, y + 54, textColor);
		} else if (myTile.isFriends()) {
			drawIcon("/thermalexpansion/gfx/gui/icons.png", 68, x + 8 + 16, y + 15 + 5);
			GuiAdv.guiFontRenderer.b(CoreUtils.localize("gui.accessFriends"), x + 8 + 8, y + 54, textColor);
		} else {
			drawIcon("/thermalexpansion/gfx/gui/icons.png", 69, x + 8 + 16, y + 15 + 5);
			GuiAdv.guiFontRenderer.b(CoreUtils.localize("gui.accessPrivate"), x + 8 + 8, y + 54, textColor);
		}
		// Drawn after the access icon, at the same spot, so for a viewer who is not the owner icon
		// 63 lies on top of it.
		if (!myTile.owner.equals(myPlayer)) {
			drawIcon("/thermalexpansion/gfx/gui/icons.png", 63, x + 8 + 16, y + 15 + 5);
		}
		GuiAdv.guiFontRenderer.a(CoreUtils.localize("gui.mode") + ":", x + 7 + 1, y + 61 + 5, subheaderColor);
		// Modes other than SEND and RECV fall through to the third label.
		if (myTile.mode == Teleporters.SEND) {
			drawIcon("/thermalexpansion/gfx/gui/icons.png", 70, x + 8 + 52, y + 15 + 5);
			GuiAdv.guiFontRenderer.b(CoreUtils.localize("gui.modeSend"), x + 8 + 8, y + 78, textColor);
		} else if (myTile.mode == Teleporters.RECV) {
			drawIcon("/thermalexpansion/gfx/gui/icons.png", 71, x + 8 + 52, y + 15 + 5);
			GuiAdv.guiFontRenderer.b(CoreUtils.localize("gui.modeRecv"), x + 8 + 8, y + 78, textColor);
		} else {
			drawIcon("/thermalexpansion/gfx/gui/icons.png", 72, x + 8 + 52, y + 15 + 5);
			GuiAdv.guiFontRenderer.b(CoreUtils.localize("gui.modeSendRecv"), x + 8 + 8, y + 78, textColor);
		}
	}

	@Override
	protected void drawBackground(int x, int y) {

		super.drawBackground(x, y);

		if (isFullyOpened()) {
			// Each channel is scaled to 60% for a darker shade; for 0x089E4C that gives about
			// 0.019, 0.372 and 0.179.
			float colorR = (backgroundColor >> 16 & 255) / 255.0F * 0.6F;
			float colorG = (backgroundColor >> 8 & 255) / 255.0F * 0.6F;
			float colorB = (backgroundColor & 255) / 255.0F * 0.6F;
			GL11.glColor4f(colorR, colorG, colorB, 1.0F);

			// Draws the darker background behind the config icons.
			myGui.b(x + 16 + 2, y + 14 + 2, 16, 5 + 15, 64, 24);
		}
	}

	@Override
	public String getTooltip() {

		// Once open, null means no tooltip.
		if (!isFullyOpened()) {
			return CoreUtils.localize("gui.configuration");
		}
		return null;
	}

	@Override
	public boolean handleMouseClicked(int x, int y, int mouseButton) {

		if (!isFullyOpened()) {
			return false;
		}

		// Turns the click into tab-local coordinates so it can be compared with the offsets used
		// in draw.
		x = x - currentShiftX;
		y = y - currentShiftY;

		// This box (x 18 to 82, y 16 to 40) matches the darker background; any click inside it is
		// consumed, even between the two buttons.
		if (x >= 16 + 2 && x <= 16 + 2 + 64 && y >= 14 + 2 && y <= 14 + 2 + 24) {
			// Access button, the 16x16 square where the access icon is drawn at x+24, y+20.
			if (24 <= x && x < 40 && 20 <= y && y < 36) {
				// Only the owner may change access; other players' clicks here still return true.
				if (myTile.owner.equals(myPlayer)) {
					if (mouseButton == 0) {
						// Left adds 2 and right subtracts 2; the wrap below turns 4 into 0 and -2
						// into 2.
						myTile.access += 2;
						GuiAdv.guiSoundManager.a("random.click", 1.0F, 0.8F);
					} else if (mouseButton == 1) {
						myTile.access -= 2;
						GuiAdv.guiSoundManager.a("random.click", 1.0F, 0.6F);
					}
					if (myTile.access > 2) {
						myTile.access = 0;
					} else if (myTile.access < 0) {
						myTile.access = 2;
					}
					// Access changes pass -1 here, while mode changes pass the tile's current
					// frequency.
					myTile.setTileInfo(-1);
				}
			} else if (60 <= x && x < 76 && 20 <= y && y < 36) {
				if (mouseButton == 0) {
					myTile.mode++;
					GuiAdv.guiSoundManager.a("random.click", 1.0F, 0.8F);
				} else if (mouseButton == 1) {
					myTile.mode--;
					GuiAdv.guiSoundManager.a("random.click", 1.0F, 0.6F);
				}
				// Keeps mode in 0 to 2: 3 wraps to 0 and -1 wraps to 2.
				if (myTile.mode > 2) {
					myTile.mode = 0;
				} else if (myTile.mode < 0) {
					myTile.mode = 2;
				}
				myTile.setTileInfo(myTile.frequency);
			}
			return true;
		}
		return false;
	}

}
