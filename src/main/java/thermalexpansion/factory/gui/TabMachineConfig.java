/*
 * Side-configuration tab for a machine GUI. While collapsed it shows only an icon and a tooltip.
 * Once fully open it draws the machine's six faces as a cross of 16x16 block textures placed
 * relative to the machine's facing. Clicks are mapped back to the same cells, turned into a block
 * side and passed to handleSideChange, which changes the tile's setting for that side. Drawing and
 * hit testing share the same offsets, so a cell moved in one must be moved in the other.
 */
package thermalexpansion.factory.gui;

import cofh.core.BlockUtils;
import cofh.core.CoreUtils;
import cofh.gui.GuiAdv;
import cofh.gui.Tab;

import net.minecraftforge.client.ForgeHooksClient;

import org.lwjgl.opengl.GL11;

import thermalexpansion.core.PropsCore;
import thermalexpansion.factory.tileentity.TileMachineRoot;

import unnamed.ats;
import unnamed.GuiScreen;

public class TabMachineConfig extends Tab
{
	public static String TUTORIAL_MACHINE_CONFIG = "The Configuration tab determines how items enter and leave this device.";
	public static String TUTORIAL_MACHINE_POWERED = "Requires Minecraft Joules to operate.";

    /**
     * Facing is read from this tile on every draw and every click, so the layout follows the
     * machine's current rotation.
     */
    TileMachineRoot myTile;
    int headerColor = (0xe1c92f);
    int subheaderColor = (0xAAAFB8);
    int textColor = 0x000000;

	public TabMachineConfig(ats gui, TileMachineRoot theTile) 
	{
		super(gui);
		myTile = theTile;
		
		maxHeight = 92;
		maxWidth = 100;
		backgroundColor = 0x089E4C;
	}

    public void draw(int x, int y)
    {
		drawBackground(x, y);
		drawIcon("/thermalexpansion/gfx/gui/icons.png", 4, x + 2, y + 2);
		if(! isFullyOpened()) {  return; }

		GuiAdv.guiFontRenderer.a(CoreUtils.localize("gui.configuration"),       x + 20, y + 6,     headerColor);
		GuiAdv.guiFontRenderer.b("", x, y, 0xFFFFFF);

		ForgeHooksClient.bindTexture(PropsCore.textureBlocks, 0);
		int texIndex = 0;

		texIndex = myTile.getBlockTexture(1); // TOP
		// The index is split over a grid 16 cells wide, each cell 16 pixels square. For example,
		// index 35 gives u = 35 % 16 * 16 = 48 and v = 35 / 16 * 16 = 32. The six cells form a
		// cross: top above front, left and right on either side of it, bottom below it, and back
		// to the right of bottom.
		myGui.b(x + 40, y + 24, ((texIndex % 16) * 16), ((texIndex / 16) * 16), 16, 16);

		texIndex = myTile.getBlockTexture(BlockUtils.SIDE_LEFT[myTile.getFacing()]); // LEFT
		myGui.b(x + 20, y + 44, ((texIndex % 16) * 16), ((texIndex / 16) * 16), 16, 16);

		texIndex = myTile.getBlockTexture(myTile.getFacing()); // FRONT
		myGui.b(x + 40, y + 44, ((texIndex % 16) * 16), ((texIndex / 16) * 16), 16, 16);

		texIndex = myTile.getBlockTexture(BlockUtils.SIDE_RIGHT[myTile.getFacing()]); // RIGHT
		myGui.b(x + 60, y + 44, ((texIndex % 16) * 16), ((texIndex / 16) * 16), 16, 16);

		texIndex = myTile.getBlockTexture(0); // BOTTOM
		myGui.b(x + 40, y + 64, ((texIndex % 16) * 16), ((texIndex / 16) * 16), 16, 16);

		texIndex = myTile.getBlockTexture(BlockUtils.SIDE_OPPOSITE[myTile.getFacing()]); // BACK
		myGui.b(x + 60, y + 64, ((texIndex % 16) * 16), ((texIndex / 16) * 16), 16, 16);

    }


    
	@Override
	protected void drawBackground(int x, int y) 
	{
		super.drawBackground(x, y);
		
		if(isFullyOpened()) 
		{
			// CONFIG GRID

			float colorR = ((backgroundColor >> 16) & 255) / 255.0F * 0.6F;
			float colorG = ((backgroundColor >> 8) & 255) / 255.0F * 0.6F;
			float colorB = (backgroundColor & 255) / 255.0F * 0.6F;
			
			GL11.glColor4f(colorR, colorG, colorB, 1.0F);
			
			// The tint is the tab colour with each channel scaled to 60%. For example, green 0x9E
			// = 158 gives 158 / 255 * 0.6 ≈ 0.37. This 64x64 area at offset (16, 20) is the same
			// rectangle that handleMouseClicked tests before it looks for a cell.
			myGui.b(x + 16, y + 20, 16, 20, 64, 64);
		}
	}
    
    public String getTooltip()
    {
        if (!isFullyOpened())
        { // we are closed
            return CoreUtils.localize("gui.configuration");
        }
        else
        {
            return null;
        }
    }

	public boolean handleMouseClicked(int x, int y, int button)
	{
		if (!isFullyOpened()) { return false; }
		
		// Makes x and y relative to the tab's corner, the same frame that draw uses for its
		// offsets.
		x -= currentShiftX;
		y -= currentShiftY;
		
		// Any click inside the grid rectangle is consumed and returns true, even one that lands
		// between cells, while clicks outside it return false. The rectangle is inclusive at 80
		// and 84, but each cell excludes its right and bottom edge, so x = 56 hits no cell.
		if (16 <= x && x <= 80 && 20 <= y && y <= 84)
		{
            if      (40 <= x && x < 56 && 24 <= y && y < 40)
            {
                handleSideChange(1, button);
            }
            else if (20 <= x && x < 36 && 44 <= y && y < 60)
            {
                handleSideChange(BlockUtils.SIDE_LEFT[myTile.getFacing()], button);
            }
            else if (40 <= x && x < 56 && 44 <= y && y < 60)
            {
                handleSideChange(myTile.getFacing(), button);
            }
            else if (60 <= x && x < 76 && 44 <= y && y < 60)
            {
                handleSideChange(BlockUtils.SIDE_RIGHT[myTile.getFacing()], button);
            }
            else if (40 <= x && x < 56 && 64 <= y && y < 80)
            {
                handleSideChange(0, button);
            }
            else if (60 <= x && x < 76 && 64 <= y && y < 80)
            {
                handleSideChange(BlockUtils.SIDE_OPPOSITE[myTile.getFacing()], button);
            }

            return true;
		}

        return false;
	}

    /**
     * Shift takes precedence over the button. Shift-clicking the front calls resetSides, and
     * shift-clicking any other face calls setSide(side, 0). Without shift, left click increments
     * the side and right click decrements it; other buttons do nothing. A sound plays only when
     * the tile returns true, with pitch 0.2, 0.4, 0.8 or 0.6 telling the four actions apart.
     */
    void handleSideChange(int side, int button)
    {
        if (GuiScreen.isShiftKeyDown())
        {
            if (side == myTile.getFacing())
            {
                if (myTile.resetSides())
                {
                    GuiAdv.guiSoundManager.a("random.click", 1.0F, 0.2F);
                }
            }
            else
            {
                if (myTile.setSide(side, 0))
                {
                    GuiAdv.guiSoundManager.a("random.click", 1.0F, 0.4F);
                }
            }
        }
        else if (button == 0) // left mouse
        {
            if (myTile.incrSide(side))
            {
                GuiAdv.guiSoundManager.a("random.click", 1.0F, 0.8F);
            }
        }
        else if (button == 1) // right mouse
        {
            if (myTile.decrSide(side))
            {
                GuiAdv.guiSoundManager.a("random.click", 1.0F, 0.6F);
            }
        }
    }
}
