/*
 * Provides a side tab that shows an engine's power output, maximum power and stored energy. The
 * tab holds the tile it was given and reads the tile's values fresh on every draw. When closed,
 * the tab shows only its icon and gives the current power as its tooltip.
 */
package thermalexpansion.energy.gui;

import cofh.core.CoreUtils;
import cofh.gui.GuiAdv;
import cofh.gui.Tab;

import thermalexpansion.energy.tileentity.TileEngineRoot;

import unnamed.ats;

public class TabEngine extends Tab {

	TileEngineRoot myTile;

	int headerColor = 14797103;
	int subheaderColor = 11186104;
	int textColor = 0;

	public TabEngine(ats gui, TileEngineRoot tile) {

		super(gui);

		myTile = tile;

		// Six text rows are drawn 12 apart, from y + 6 to y + 78, which fits inside the 92 height.
		maxHeight = 92;
		maxWidth = 100;
		backgroundColor = 13657355;
	}

	@Override
	public void draw(int x, int y) {

		drawBackground(x, y);
		drawIcon("/thermalexpansion/gfx/gui/icons.png", 3, x + 2, y + 2);

		// While the tab is opening or closed, only the background and icon are drawn.
		if (!isFullyOpened()) {
			return;
		}
		GuiAdv.guiFontRenderer.a(CoreUtils.localize("gui.energy"), x + 22, y + 6, headerColor);
		GuiAdv.guiFontRenderer.a(CoreUtils.localize("gui.powerOutput") + ":", x + 8, y + 18, subheaderColor);
		// %.1f rounds to one decimal using the default locale: a power of 2.25 may print as 2.3
		// MJ/t.
		GuiAdv.guiFontRenderer.b(String.format("%.1f", myTile.getPower()) + " MJ/t", x + 16, y + 30, textColor);
		GuiAdv.guiFontRenderer.a(CoreUtils.localize("gui.maxPower") + ":", x + 8, y + 42, subheaderColor);
		GuiAdv.guiFontRenderer.b(String.format("%.1f", myTile.getMaxPower()) + " MJ/t", x + 16, y + 54, textColor);
		GuiAdv.guiFontRenderer.a(CoreUtils.localize("gui.energyStored") + ":", x + 8, y + 66, subheaderColor);
		GuiAdv.guiFontRenderer.b(String.format("%.1f", myTile.getEnergy()) + " MJ", x + 16, y + 78, textColor);
	}

	@Override
	public String getTooltip() {

		// The tooltip appears only while the tab is not fully open; once open, null is returned
		// because the same figure is already drawn inside.
		if (!isFullyOpened()) {
			return String.format("%.1f", myTile.getPower()) + " MJ/t";
		}
		return null;
	}

}
