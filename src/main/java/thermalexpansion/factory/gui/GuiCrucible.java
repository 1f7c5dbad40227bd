/*
 * Client screen for the crucible tile, which the info text describes as melting solids into
 * liquid. The constructor builds a ContainerCrucible and adds the energy, redstone and config
 * tabs, plus optional info and tutorial tabs. Each background pass draws the base texture, colored
 * frames for configured sides, the output tank and the progress arrow in the tank's liquid, a
 * speed gauge shown only while the tile is active, and the energy bar. The foreground pass prints
 * two labels, and drawTooltips shows energy and tank contents when the mouse is over those bars.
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
import thermalexpansion.factory.tileentity.TileCrucible;

import unnamed.any;
import unnamed.bm;
import unnamed.qw;

public class GuiCrucible extends GuiAdv {

	public static String TEXTURE = ThermalExpansionFactory.pathGuiFactory + "crucible.png";
	public static final String INFO = "Turns solid material into liquids!\n\nVery useful for building advanced devices.\n\nKeep away from small children and pets.";
	TileCrucible myTile;

	public GuiCrucible(qw inventoryPlayer, any tileEntity) {

		super(new ContainerCrucible(inventoryPlayer, tileEntity));
		myTile = (TileCrucible) tileEntity;

		addTab(new TabMachineEnergy(this, myTile));
		addTab(new TabRedstone(this, myTile));
		addTab(new TabMachineConfig(this, myTile));

		if (enableInfoTabs) {
			addTab(new TabInfo(this, INFO, 1));
		}
		if (enableTutorialTabs) {
			addTab(new TabTutorial(this, "The Redstone Control tab configures how this device reacts to redstone signals.\n\n" + TabMachineConfig.TUTORIAL_MACHINE_CONFIG + "\n\n" + TabMachineConfig.TUTORIAL_MACHINE_POWERED));
		}
	}

	@Override
	protected void a(float f, int x, int y) {

		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		ForgeHooksClient.bindTexture(TEXTURE, 0);
		// Unlike the auto-crafter screen, this method does not compute its origin; every position
		// is offset from the n and o fields.
		b(n, o, 0, 0, b, c);

		ForgeHooksClient.bindTexture(PropsCore.textureGuiCommon, 0);

		// Side 1 turns on the blue input slot frame and side 2 the orange tank frame, each on its
		// own.
		if (myTile.hasSide(1))
			drawColoredSlot(n + 56, o + 26, SlotColor.BLUE, SlotType.SINGLE, SlotRender.FULL);
		if (myTile.hasSide(2))
			drawColoredLiquidSlot(n + 152, o + 9, SlotColor.ORANGE);

		int l;

		// The null check guards all itemID and itemMeta reads below. With an empty tank, neither
		// the liquid nor the progress arrow is drawn.
		if (myTile.getTankLiquid() != null) {
			l = myTile.getScaledLiquid(myTile.getTankLiquid().itemID, SCALE_LIQUID);

			if (l > 0) {
				// The tank fills upward inside a 60-pixel area, so l = 15 starts the liquid at o +
				// 54.
				drawLiquid(n + 152, o + 9 + 60 - l, myTile.getTankLiquid().itemID, myTile.getTankLiquid().itemMeta, 16, l);
			}
			l = myTile.getScaledProgress(SCALE_PROGRESS);

			if (l > 0) {
				drawLiquid(n + 103, o + 34, myTile.getTankLiquid().itemID, myTile.getTankLiquid().itemMeta, l, 16);
				// TEXTURE is bound again so the arrow mask at u 192, v 96 is sampled from this
				// screen's image and laid over the liquid.
				ForgeHooksClient.bindTexture(TEXTURE, 0);
				b(n + 103, o + 34, 192, 96, l, 16);
			}
		}
		ForgeHooksClient.bindTexture(TEXTURE, 0);
		b(n + 152, o + 9, 176, 98, 16, SCALE_LIQUID);

		// The speed gauge grows upward from below the input slot and is skipped while isActive is
		// false, even if the scaled value is positive.
		l = myTile.getScaledSpeed(SCALE_SPEED);
		if (l > 0 && myTile.isActive) {
			b(n + 56, o + 44 + SCALE_SPEED - l, 176, SCALE_SPEED - l, 16, l);
		}

		// The energy bar uses the same upward fill as the other gauges and is drawn last in this
		// pass.
		l = myTile.getScaledEnergyStored(SCALE_ENERGY);
		if (l > 0)
			b(n + 8, o + 8 + SCALE_ENERGY - l, 176, 32 + SCALE_ENERGY - l, 16, l);
	}

	@Override
	protected void b(int x, int y) {

		l.b(CoreUtils.localize(myTile.b()), getCenteredOffset(CoreUtils.localize(myTile.b())), 6, 4210752);
		// The second label uses the localized "container.inventory" key at x 8, with its y taken
		// from c minus 94.
		l.b(bm.a("container.inventory"), 8, c - 96 + 2, 0x404040);
		super.b(x, y);
	}

	@Override
	protected void drawTooltips() {

		if (mouseX >= 10 && mouseX < 22 && mouseY >= 9 && mouseY < 49) {
			drawTooltip("" + (int) myTile.getEnergy() + " / " + (int) myTile.getMaxEnergy() + " MJ");
		}

		// The tank hover box is 16 by 60. The amount is getScaledLiquid at a scale of 10000 over a
		// fixed 10000, and an empty tank shows "0 / 10000 mB".
		if (mouseX >= 152 && mouseX < 168 && mouseY >= 9 && mouseY < 69) {
			if (myTile.getTankLiquid() != null) {
				drawTooltip("" + myTile.getScaledLiquid(myTile.getTankLiquid().itemID, 10000) + " / " + 10000 + " mB");
			} else {
				drawTooltip("0 / 10000 mB");
			}
		}
	}
}
