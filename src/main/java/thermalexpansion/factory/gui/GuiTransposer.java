/*
 * Draws the transposer's screen and handles its mode button. The background pass colours the slots
 * and tank by side group. Only while the tank holds a liquid, it also draws the liquid's level and
 * a flow strip with an arrow chosen by mode. The tank overlay, mode icon, speed and energy bars
 * follow. A click in the 16-pixel square at MODE_X, MODE_Y asks the tile to toggle between fill
 * and extract, and the tooltip there names the current mode.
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
import thermalexpansion.factory.tileentity.TileTransposer;

import unnamed.any;
import unnamed.bm;
import unnamed.qw;

/**
 * The button right of the slots switches between filling items from the tank and extracting
 * liquid from items into the tank.
 */
public class GuiTransposer extends GuiAdv {

	public static String TEXTURE = ThermalExpansionFactory.pathGuiFactory + "transposer.png";
	public static final String INFO = "Fills items with liquids, or extracts liquids from them.\n\nClick the mode button to switch.";
	/**
	 * Shared by the drawing, click and tooltip code, so the button's icon, hit box and tooltip
	 * area stay aligned.
	 */
	public static final int MODE_X = 112;
	public static final int MODE_Y = 53;
	TileTransposer myTile;

	public GuiTransposer(qw inventoryPlayer, any tileEntity) {

		super(new ContainerTransposer(inventoryPlayer, tileEntity));
		myTile = (TileTransposer) tileEntity;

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

		// Side groups: 1 input (blue), 2 output (red), 3 the tank (yellow).
		ForgeHooksClient.bindTexture(PropsCore.textureGuiCommon, 0);

		if (myTile.hasSide(1))
			drawColoredSlot(n + 80, o + 19, SlotColor.BLUE, SlotType.SINGLE, SlotRender.FULL);
		if (myTile.hasSide(2))
			drawColoredSlot(n + 80, o + 49, SlotColor.RED, SlotType.SINGLE, SlotRender.FULL);
		if (myTile.hasSide(3))
			drawColoredLiquidSlot(n + 152, o + 9, SlotColor.YELLOW);

		int l;

		// Both the level and the flow strip need the liquid's itemID and itemMeta, so with an
		// empty tank neither is drawn, even if progress is above zero.
		if (myTile.getTankLiquid() != null) {
			l = myTile.getScaledLiquid(SCALE_LIQUID);

			if (l > 0) {
				drawLiquid(n + 152, o + 9 + SCALE_LIQUID - l, myTile.getTankLiquid().itemID, myTile.getTankLiquid().itemMeta, 16, l);
			}
			// The liquid runs between the slots and the tank; the overlay arrow points the way
			// it flows in the current mode.
			l = myTile.getScaledProgress(SCALE_PROGRESS);

			if (l > 0) {
				// The strip is l wide and grows left to right with progress. The liquid is drawn
				// first, then TEXTURE is bound again so the arrow lies over it.
				drawLiquid(n + 112, o + 34, myTile.getTankLiquid().itemID, myTile.getTankLiquid().itemMeta, l, 16);
				ForgeHooksClient.bindTexture(TEXTURE, 0);
				// The arrow's sheet row is 96 + 16 * mode, so each mode value picks the 16-pixel
				// row below the one before it.
				b(n + 112, o + 34, 192, 96 + myTile.mode * 16, l, 16);
			}
		}
		ForgeHooksClient.bindTexture(TEXTURE, 0);
		b(n + 152, o + 9, 176, 98, 16, SCALE_LIQUID);

		// The mode button: its icon row follows the mode.
		b(n + MODE_X, o + MODE_Y, 216, 20 + myTile.mode * 16, 16, 16);

		l = myTile.getScaledSpeed(SCALE_SPEED);
		// The speed bar is drawn only while the tile is active.
		if (l > 0 && myTile.isActive)
			b(n + 56, o + 34 + SCALE_SPEED - l, 176, SCALE_SPEED - l, 16, l);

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

	/**
	 * A click on the mode button switches the mode and tells the server; the tile refuses while an
	 * item is in process.
	 */
	@Override
	protected void a(int x, int y, int button) {

		int mX = x - n;
		int mY = y - o;

		if (mX >= MODE_X && mX < MODE_X + 16 && mY >= MODE_Y && mY < MODE_Y + 16) {
			// The old mode is kept because the tile may refuse the change. The mode is compared
			// again afterwards, so the click sounds only on a real switch, at pitch 0.8 into fill
			// and 0.6 into extract.
			int oldMode = myTile.mode;
			// Any mode other than MODE_FILL switches to MODE_FILL, so an unexpected value falls
			// back to fill.
			myTile.setMode(myTile.mode == TileTransposer.MODE_FILL ? TileTransposer.MODE_EXTRACT : TileTransposer.MODE_FILL);

			if (myTile.mode != oldMode) {
				GuiAdv.guiSoundManager.a("random.click", 1.0F, myTile.mode == TileTransposer.MODE_FILL ? 0.8F : 0.6F);
			}
			return;
		}
		super.a(x, y, button);
	}

	@Override
	protected void drawTooltips() {

		if (mouseX >= 10 && mouseX < 22 && mouseY >= 9 && mouseY < 49) {
			drawTooltip("" + (int) myTile.getEnergy() + " / " + (int) myTile.getMaxEnergy() + " MJ");
		}
		if (mouseX >= 152 && mouseX < 168 && mouseY >= 9 && mouseY < 69) {
			// Scaled to MAX_LIQUID, the liquid value is the amount in mB.
			drawTooltip("" + myTile.getScaledLiquid(TileTransposer.MAX_LIQUID) + " / " + TileTransposer.MAX_LIQUID + " mB");
		}
		if (mouseX >= MODE_X && mouseX < MODE_X + 16 && mouseY >= MODE_Y && mouseY < MODE_Y + 16) {
			drawTooltip(CoreUtils.localize("gui.mode") + ": " + CoreUtils.localize(myTile.mode == TileTransposer.MODE_FILL ? "gui.modeFill" : "gui.modeExtract"));
		}
	}
}
