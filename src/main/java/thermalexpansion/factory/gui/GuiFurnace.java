/*
 * Draws the furnace's screen. The constructor adds the energy, redstone and configuration tabs,
 * plus the info and tutorial tabs when those are enabled. The overridden methods then draw slot
 * colours, progress, flame and energy bars from the tile's state, and show an energy tooltip.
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
import thermalexpansion.factory.tileentity.TileFurnace;

import unnamed.any;
import unnamed.bm;
import unnamed.qw;

public class GuiFurnace extends GuiAdv {

	public static String TEXTURE = ThermalExpansionFactory.pathGuiFactory + "furnace.png";
	public static final String INFO = "Smelt things using MJ.\n\nUses very little energy to cook food.\n\nOm nom nom.";
	TileFurnace myTile;

	public GuiFurnace(qw inventoryPlayer, any tileEntity) {

		super(new ContainerFurnace(inventoryPlayer, tileEntity));
		myTile = (TileFurnace) tileEntity;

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
		b(n, o, 0, 0, b, c);

		// Side groups: 1 is the input (blue), 2 the output (orange).
		ForgeHooksClient.bindTexture(PropsCore.textureGuiCommon, 0);

		// Each overlay is drawn only while hasSide reports that group, so an unused group leaves
		// its slot plain.
		if (myTile.hasSide(1))
			drawColoredSlot(n + 56, o + 26, SlotColor.BLUE, SlotType.SINGLE, SlotRender.FULL);
		if (myTile.hasSide(2))
			drawColoredSlot(n + 112, o + 31, SlotColor.ORANGE, SlotType.OUTPUT, SlotRender.FULL);

		// Rebinds the furnace sheet after the common sheet, so the bars below come from it.
		ForgeHooksClient.bindTexture(TEXTURE, 0);
		int l;

		l = myTile.getScaledProgress(SCALE_PROGRESS);
		if (l > 0)
			b(n + 79, o + 34, 176, 80, l, 16);

		l = myTile.getScaledSpeed(SCALE_SPEED);
		// The flame needs the tile to be active as well as a speed above zero.
		if (l > 0 && myTile.isActive)
			b(n + 56, o + 44 + SCALE_SPEED - l, 176, SCALE_SPEED - l, 16, l);

		// The bar rises from the bottom: both the screen row and the sheet row start SCALE_ENERGY
		// - l down. For example, if SCALE_ENERGY were 40 and l were 10, it would draw 10 rows
		// starting 30 below the top.
		l = myTile.getScaledEnergyStored(SCALE_ENERGY);
		if (l > 0)
			b(n + 8, o + 8 + SCALE_ENERGY - l, 176, 32 + SCALE_ENERGY - l, 16, l);
	}

	@Override
	protected void b(int x, int y) {

		l.b(CoreUtils.localize(myTile.b()), getCenteredOffset(CoreUtils.localize(myTile.b())), 6, 4210752);
		l.b(bm.a("container.inventory"), 8, c - 96 + 2, 0x404040);
		super.b(x, y);
	}

	@Override
	protected void drawTooltips() {

		// Covers a 12 by 40 area over the energy bar; the values are cast to int, so fractions are
		// dropped.
		if (mouseX >= 10 && mouseX < 22 && mouseY >= 9 && mouseY < 49) {
			drawTooltip("" + (int) myTile.getEnergy() + " / " + (int) myTile.getMaxEnergy() + " MJ");
		}
	}
}
