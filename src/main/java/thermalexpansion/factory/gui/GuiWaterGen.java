/*
 * Draws the water generator's window around a single water gauge at x 80, y 9, and adds redstone
 * and side-configuration tabs plus optional info and tutorial tabs. The constructor casts the tile
 * once into myTile. The drawing and tooltip overrides then read myTile on every frame for its side
 * groups and scaled water level, so nothing here caches tile state.
 */
package thermalexpansion.factory.gui;

import cofh.core.CoreUtils;
import cofh.core.LiquidRegistry;
import cofh.gui.GuiAdv;
import cofh.gui.TabInfo;
import cofh.gui.TabTutorial;

import net.minecraftforge.client.ForgeHooksClient;

import org.lwjgl.opengl.GL11;

import thermalexpansion.ThermalExpansionFactory;
import thermalexpansion.core.PropsCore;
import thermalexpansion.core.gui.TabRedstone;
import thermalexpansion.factory.tileentity.TileWaterGen;

import unnamed.any;
import unnamed.bm;
import unnamed.qw;

/**
 * Unpowered and without slots: it shows only the water level.
 */
public class GuiWaterGen extends GuiAdv {

	public static String TEXTURE = ThermalExpansionFactory.pathGuiFactory + "water_gen.png";
	public static final String INFO = "Makes water from thin air.\n\nPushes it into tanks and pipes on its output sides.";
	/**
	 * The same tile object that was handed to the container; a tile of any other class fails the
	 * cast in the constructor with ClassCastException.
	 */
	TileWaterGen myTile;

	public GuiWaterGen(qw inventoryPlayer, any tileEntity) {

		super(new ContainerWaterGen(inventoryPlayer, tileEntity));
		myTile = (TileWaterGen) tileEntity;

		addTab(new TabRedstone(this, myTile));
		addTab(new TabMachineConfig(this, myTile));

		// enableInfoTabs and enableTutorialTabs are inherited flags; when either is false, that
		// tab is left out entirely rather than hidden.
		if (enableInfoTabs) {
			addTab(new TabInfo(this, INFO, 1));
		}
		if (enableTutorialTabs) {
			// One tutorial tab covers both tabs above by joining the redstone text with
			// TabMachineConfig.TUTORIAL_MACHINE_CONFIG.
			addTab(new TabTutorial(this, "The Redstone Control tab configures how this device reacts to redstone signals.\n\n" + TabMachineConfig.TUTORIAL_MACHINE_CONFIG));
		}
	}

	@Override
	protected void a(float f, int x, int y) {

		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		ForgeHooksClient.bindTexture(TEXTURE, 0);
		b(n, o, 0, 0, b, c);

		// Side group 1 is the water output (orange).
		ForgeHooksClient.bindTexture(PropsCore.textureGuiCommon, 0);

		// The orange outline appears only while hasSide(1) reports a side in group 1; the liquid
		// column below is drawn either way.
		if (myTile.hasSide(1))
			drawColoredLiquidSlot(n + 80, o + 9, SlotColor.ORANGE);

		// The level is in gauge pixels, and 0 skips the liquid draw. The draw starts at o + 9 +
		// SCALE_LIQUID - l with height l, so the column rises from the gauge bottom: with l at
		// half of SCALE_LIQUID it begins halfway down.
		int l = myTile.getScaledLiquid(SCALE_LIQUID);
		if (l > 0)
			drawLiquid(n + 80, o + 9 + SCALE_LIQUID - l, LiquidRegistry.WATER_ID, 0, 16, l);

		// TEXTURE is bound again because the liquid step left the common texture bound; the last
		// call at the gauge position comes after the liquid, so it lands on top of it.
		ForgeHooksClient.bindTexture(TEXTURE, 0);
		b(n + 80, o + 9, 176, 98, 16, SCALE_LIQUID);
	}

	@Override
	protected void b(int x, int y) {

		l.b(CoreUtils.localize(myTile.b()), getCenteredOffset(CoreUtils.localize(myTile.b())), 6, 4210752);
		l.b(bm.a("container.inventory"), 8, c - 96 + 2, 0x404040);
		super.b(x, y);
	}

	@Override
	protected void drawTooltips() {

		// The bounds are half-open, so x runs from 80 to 95 and y from 9 to 68 over the gauge.
		if (mouseX >= 80 && mouseX < 96 && mouseY >= 9 && mouseY < 69) {
			// Passing MAX_LIQUID as the scale puts the level on a 0 to MAX_LIQUID range, so the
			// text reads as stored over capacity in mB.
			drawTooltip("" + myTile.getScaledLiquid(TileWaterGen.MAX_LIQUID) + " / " + TileWaterGen.MAX_LIQUID + " mB");
		}
	}
}
