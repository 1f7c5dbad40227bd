/*
 * Client screen for the auto-crafting tile. The constructor builds a ContainerAutoCrafting and
 * adds energy, redstone and config tabs, plus info and tutorial tabs when those switches are on.
 * Each background pass draws the base texture and then overlays from the tile's scaled getters:
 * the energy bar, colored slot and tank frames for configured sides, the tank liquid, and a
 * progress arrow drawn in the tank's liquid. The foreground pass prints the localized text of
 * myTile.b(), and drawTooltips shows stored and maximum energy when the mouse is over the energy
 * bar.
 */
package thermalexpansion.factory.gui;

import cofh.core.CoreUtils;
import cofh.gui.GuiAdv;
import cofh.gui.TabInfo;
import cofh.gui.TabTutorial;

import net.minecraftforge.client.ForgeHooksClient;

import org.lwjgl.opengl.GL11;

import thermalexpansion.ThermalExpansionFactory;
import thermalexpansion.core.PropsCore;
import thermalexpansion.core.gui.TabRedstone;
import thermalexpansion.factory.tileentity.TileAutoCrafting;

import unnamed.any;
import unnamed.qw;

public class GuiAutoCrafting extends GuiAdv {

	public static String TEXTURE = ThermalExpansionFactory.pathGuiFactory + "autocrafter.png";
	public static final String INFO = "Crafts recipes saved in Schematics\n\nUses 2MJ/Item";
	TileAutoCrafting myTile;
	qw thePlayer;

	public GuiAutoCrafting(qw inventoryPlayer, any tileEntity) {

		super(new ContainerAutoCrafting(inventoryPlayer, tileEntity));
		// The cast requires a TileAutoCrafting; any other tile type throws ClassCastException when
		// the screen is built.
		myTile = (TileAutoCrafting) tileEntity;
		thePlayer = inventoryPlayer;

		addTab(new TabMachineEnergy(this, myTile));
		addTab(new TabRedstone(this, myTile));
		addTab(new TabMachineConfig(this, myTile));

		if (enableInfoTabs) {
			addTab(new TabInfo(this, INFO));
		}
		if (enableTutorialTabs) {
			addTab(new TabTutorial(this, "The Redstone Control tab configures how this device reacts to redstone signals.\n\n" + TabMachineConfig.TUTORIAL_MACHINE_CONFIG + "\n\n" + TabMachineConfig.TUTORIAL_MACHINE_POWERED));
		}
		this.c = 196;
	}

	@Override
	protected void a(float f, int x, int y) {

		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		ForgeHooksClient.bindTexture(TEXTURE, 0);
		// j and k are half of each difference and form the origin for every draw in this method.
		int j = (this.g - this.b) / 2;
		int k = (this.h - this.c) / 2;
		b(j, k, 0, 0, this.b, this.c);
		int l;

		// The energy bar grows upward from its bottom edge. If SCALE_ENERGY were 40 and l were 10,
		// the strip would start 30 pixels down at k + 38, sample from v = 62, and be 10 pixels
		// tall.
		l = myTile.getScaledEnergyStored(SCALE_ENERGY);
		if (l > 0)
			b(j + 8, k + 8 + SCALE_ENERGY - l, 176, 32 + SCALE_ENERGY - l, 16, l);

		ForgeHooksClient.bindTexture(PropsCore.textureGuiCommon, 0);

		// Side 1 turns on the blue overlays for both the autocraft slot and the tank, while side 2
		// turns on the orange output slot.
		if (myTile.hasSide(1)) {
			drawColoredSlot(j + 8, k + 74, SlotColor.BLUE, SlotType.AUTOCRAFT, SlotRender.FULL);
			drawColoredLiquidSlot(j + 152, k + 9, SlotColor.BLUE);
		}
		if (myTile.hasSide(2))
			drawColoredSlot(j + 112, k + 31, SlotColor.ORANGE, SlotType.OUTPUT, SlotRender.FULL);

		// The null check guards every itemID and itemMeta read below, so with an empty tank
		// neither the liquid nor the progress arrow is drawn.
		if (myTile.getTankLiquid() != null) {
			l = myTile.getScaledLiquid(myTile.getTankLiquid().itemID, SCALE_LIQUID);

			if (l > 0) {
				// The tank area is 60 pixels tall and fills from the bottom, so l = 20 starts the
				// liquid at k + 49.
				drawLiquid(j + 152, k + 9 + 60 - l, myTile.getTankLiquid().itemID, myTile.getTankLiquid().itemMeta, 16, l);

			}

			l = myTile.getScaledProgress(SCALE_PROGRESS);

			if (l > 0) {
				drawLiquid(j + 103, k + 34, myTile.getTankLiquid().itemID, myTile.getTankLiquid().itemMeta, l, 16);
				// TEXTURE is bound again so the arrow mask at u 192, v 96 is sampled from this
				// screen's image and laid over the liquid drawn just before.
				ForgeHooksClient.bindTexture(TEXTURE, 0);
				b(j + 103, k + 34, 192, 96, l, 16);
			}
		}
		ForgeHooksClient.bindTexture(TEXTURE, 0);
		// The tank frame is drawn last, whatever the tank holds, so it always sits on top of the
		// liquid.
		b(j + 152, k + 9, 176, 98, 16, SCALE_LIQUID);
	}

	@Override
	protected void b(int x, int y) {

		this.l.b(CoreUtils.localize(myTile.b()), this.getCenteredOffset(CoreUtils.localize(myTile.b())), 6, 4210752);
		super.b(x, y);
	}

	@Override
	protected void drawTooltips() {

		// The hover box is 12 by 40 in screen-relative mouse coordinates, and both energy values
		// are cut to whole numbers before printing.
		if (mouseX >= 10 && mouseX < 22 && mouseY >= 9 && mouseY < 49) {
			drawTooltip("" + (int) myTile.getEnergy() + " / " + (int) myTile.getMaxEnergy() + " MJ");
		}

	}

}
