/*
 * Energy tab for a powered machine. When fully open it lists the tile's current power use, maximum
 * power and stored energy, each formatted to one decimal place, in label and value rows 12 pixels
 * apart starting at y + 18.
 */
package thermalexpansion.factory.gui;

import cofh.core.CoreUtils;
import cofh.gui.GuiAdv;
import cofh.gui.Tab;

import thermalexpansion.factory.tileentity.TileMachinePower;

import unnamed.ats;

public class TabMachineEnergy extends Tab
{
    TileMachinePower myTile;
    int headerColor = (0xe1c92f);
    int subheaderColor = (0xAAAFB8);
    int textColor = 0x000000;
    
	public TabMachineEnergy(ats gui, TileMachinePower theTile) 
	{
		super(gui);
		myTile = theTile;

		maxHeight = 92;
		maxWidth = 100;
		backgroundColor = 0x0a76d0;
	}

    public void draw(int x, int y)
    {
		drawBackground(x, y);
		drawIcon("/thermalexpansion/gfx/gui/icons.png", 3, x + 2, y + 2);
		// Values are read from the tile on every draw, so the figures track the machine as it
		// runs.
		if(! isFullyOpened()) {  return; }
		
		GuiAdv.guiFontRenderer.a(CoreUtils.localize("gui.energy"),               x + 22, y + 6,  headerColor);
		GuiAdv.guiFontRenderer.a(CoreUtils.localize("gui.powerUsage") + ":",     x + 8, y + 18,  subheaderColor);
		GuiAdv.guiFontRenderer.b(String.format("%.1f", myTile.getPower()) + " MJ/t", x + 16, y + 30, textColor);
		GuiAdv.guiFontRenderer.a(CoreUtils.localize("gui.maxPower") + ":",       x + 8, y + 42,  subheaderColor);
		GuiAdv.guiFontRenderer.b(String.format("%.1f", myTile.getMaxPower()) + " MJ/t", x + 16, y + 54, textColor);
		GuiAdv.guiFontRenderer.a(CoreUtils.localize("gui.energyStored") + ":",   x + 8, y + 66,  subheaderColor);
		GuiAdv.guiFontRenderer.b(String.format("%.1f", myTile.getEnergy()) + " MJ", x + 16, y + 78, textColor);
    }
    
    /**
     * While the tab is not fully open, the tooltip is the current power alone, so 2.36 becomes
     * "2.4 MJ/t". Once the tab is open the tooltip is null.
     */
    public String getTooltip()
    {
        if (!isFullyOpened()) {
            return String.format("%.1f", myTile.getPower()) + " MJ/t";
        } else {
            return null;
        }
    }
}
