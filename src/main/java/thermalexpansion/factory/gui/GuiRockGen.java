/*
 * Draws the rock generator's screen and handles choosing its product. There is no energy tab,
 * energy bar or energy tooltip, and the tutorial leaves out the powered-machine text. The
 * background pass fills the lava tank on the left and the water tank on the right from the tile.
 * It then draws both tank overlays, the frame for the tile's mode and progress. Clicks on a
 * product slot set the mode, and the tooltips give each tank's amount.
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
import thermalexpansion.factory.tileentity.TileRockGen;

import unnamed.any;
import unnamed.bm;
import unnamed.qw;

/**
 * Unpowered: the lava tank is on the left, where powered machines show their energy. The three
 * locked slots along the top show the products; clicking one chooses it.
 */
public class GuiRockGen extends GuiAdv {

	public static String TEXTURE = ThermalExpansionFactory.pathGuiFactory + "rock_gen.png";
	public static final String INFO = "Makes cobblestone, stone or obsidian from lava and water.\n\nClick a product above to choose it.";
	TileRockGen myTile;

	public GuiRockGen(qw inventoryPlayer, any tileEntity) {

		super(new ContainerRockGen(inventoryPlayer, tileEntity));
		myTile = (TileRockGen) tileEntity;

		addTab(new TabRedstone(this, myTile));
		addTab(new TabMachineConfig(this, myTile));

		if (enableInfoTabs) {
			addTab(new TabInfo(this, INFO, 1));
		}
		if (enableTutorialTabs) {
			addTab(new TabTutorial(this, "The Redstone Control tab configures how this device reacts to redstone signals.\n\n" + TabMachineConfig.TUTORIAL_MACHINE_CONFIG));
		}
	}

	@Override
	protected void a(float f, int x, int y) {

		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		ForgeHooksClient.bindTexture(TEXTURE, 0);
		b(n, o, 0, 0, b, c);

		// Side groups: 1 the liquid inputs (blue), 2 the output (orange).
		ForgeHooksClient.bindTexture(PropsCore.textureGuiCommon, 0);

		// Group 1 marks both tanks at once; neither liquid has a group of its own.
		if (myTile.hasSide(1)) {
			drawColoredLiquidSlot(n + 8, o + 9, SlotColor.BLUE);
			drawColoredLiquidSlot(n + 152, o + 9, SlotColor.BLUE);
		}
		if (myTile.hasSide(2))
			drawColoredSlot(n + 80, o + 49, SlotColor.ORANGE, SlotType.SINGLE, SlotRender.FULL);

		// Each tank is scaled on its own, so one can be full while the other is empty. Both use
		// SCALE_LIQUID and rise from the bottom edge.
		int l = myTile.getScaledLava(SCALE_LIQUID);
		if (l > 0)
			drawLiquid(n + 8, o + 9 + SCALE_LIQUID - l, LiquidRegistry.LAVA_ID, 0, 16, l);

		l = myTile.getScaledWater(SCALE_LIQUID);
		if (l > 0)
			drawLiquid(n + 152, o + 9 + SCALE_LIQUID - l, LiquidRegistry.WATER_ID, 0, 16, l);

		// Both overlays are drawn after both liquids, from the same sheet region.
		ForgeHooksClient.bindTexture(TEXTURE, 0);
		b(n + 8, o + 9, 176, 98, 16, SCALE_LIQUID);
		b(n + 152, o + 9, 176, 98, 16, SCALE_LIQUID);

		// The frame around the chosen product.
		b(n + 49 + myTile.mode * 30, o + 18, 216, 0, 18, 18);

		l = myTile.getScaledProgress(SCALE_PROGRESS);
		if (l > 0)
			b(n + 52, o + 49, 176, 80, l, 16);
	}

	@Override
	protected void b(int x, int y) {

		l.b(CoreUtils.localize(myTile.b()), getCenteredOffset(CoreUtils.localize(myTile.b())), 6, 4210752);
		l.b(bm.a("container.inventory"), 8, c - 96 + 2, 0x404040);
		super.b(x, y);
	}

	/**
	 * A click on one of the product slots (1 to 3, at x 50, 80 and 110) chooses that product and
	 * tells the server.
	 */
	@Override
	protected void a(int x, int y, int button) {

		int mX = x - n;
		int mY = y - o;

		for (int i = 0; i < 3; i++) {
			// Product i is hit from x 50 + 30i to 66 + 30i and y 19 to 35, matching the frame
			// drawn at 49 + 30 * mode.
			if (mX >= 50 + i * 30 && mX < 66 + i * 30 && mY >= 19 && mY < 35) {
				if (myTile.mode != i) {
					myTile.setMode(i);
					GuiAdv.guiSoundManager.a("random.click", 1.0F, 0.8F);
				}
				// Any hit on a product slot returns here, so it never reaches super.a, even when
				// the mode is unchanged.
				return;
			}
		}
		super.a(x, y, button);
	}

	@Override
	protected void drawTooltips() {

		if (mouseX >= 8 && mouseX < 24 && mouseY >= 9 && mouseY < 69) {
			drawTooltip("" + myTile.getScaledLava(TileRockGen.MAX_LIQUID) + " / " + TileRockGen.MAX_LIQUID + " mB");
		}
		if (mouseX >= 152 && mouseX < 168 && mouseY >= 9 && mouseY < 69) {
			drawTooltip("" + myTile.getScaledWater(TileRockGen.MAX_LIQUID) + " / " + TileRockGen.MAX_LIQUID + " mB");
		}
	}
}
