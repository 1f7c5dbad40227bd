/*
 * Draws the pulverizer's screen and serves as the base for the sawmill's. The public constructor
 * passes the pulverizer's container, TEXTURE and INFO to the protected one, which stores the
 * texture and adds the tabs. The drawing code then always binds that stored texture, never the
 * static one. Slot overlays show the tile's side groups, with a slot in two groups split between
 * two colours, followed by the progress, speed and energy bars.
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
import thermalexpansion.factory.tileentity.TilePulverizer;

import unnamed.any;
import unnamed.bm;
import unnamed.qw;
import unnamed.rq;

public class GuiPulverizer extends GuiAdv {

	public static String TEXTURE = ThermalExpansionFactory.pathGuiFactory + "pulverizer.png";
	public static final String INFO = "Grinds ores and other things into dust.\n\nOres give two dusts, and sometimes a bonus.";
	TilePulverizer myTile;
	/**
	 * Set once in the constructor; binding this instead of TEXTURE lets a subclass that hides
	 * TEXTURE show its own sheet.
	 */
	String texture;

	public GuiPulverizer(qw inventoryPlayer, any tileEntity) {

		this(new ContainerPulverizer(inventoryPlayer, tileEntity), tileEntity, TEXTURE, INFO);
	}

	/**
	 * The sawmill's screen is this one with its own container, texture and info text.
	 */
	protected GuiPulverizer(rq container, any tileEntity, String texture, String info) {

		super(container);
		// The cast requires every tile passed here, the sawmill's included, to be a
		// TilePulverizer; anything else throws a ClassCastException.
		myTile = (TilePulverizer) tileEntity;
		this.texture = texture;

		addTab(new TabMachineEnergy(this, myTile));
		addTab(new TabRedstone(this, myTile));
		addTab(new TabMachineConfig(this, myTile));

		if (enableInfoTabs) {
			addTab(new TabInfo(this, info, 1));
		}
		if (enableTutorialTabs) {
			addTab(new TabTutorial(this, "The Redstone Control tab configures how this device reacts to redstone signals.\n\n" + TabMachineConfig.TUTORIAL_MACHINE_CONFIG + "\n\n" + TabMachineConfig.TUTORIAL_MACHINE_POWERED));
		}
	}

	@Override
	protected void a(float f, int x, int y) {

		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		ForgeHooksClient.bindTexture(texture, 0);
		b(n, o, 0, 0, b, c);

		// Side groups: 1 input (blue), 2 primary outputs (red), 3 secondary output (yellow), 4 all
		// outputs (orange). A slot in two groups shows one colour on each half.
		ForgeHooksClient.bindTexture(PropsCore.textureGuiCommon, 0);

		if (myTile.hasSide(1))
			drawColoredSlot(n + 56, o + 26, SlotColor.BLUE, SlotType.SINGLE, SlotRender.FULL);
		// Worked case: with groups 2 and 4 both set, the upper output gets red on its TOP half
		// here and orange on its BOTTOM half below. With only one of them set, that colour fills
		// the whole slot.
		if (myTile.hasSide(2))
			drawColoredSlot(n + 116, o + 26, SlotColor.RED, SlotType.DOUBLE, myTile.hasSide(4) ? SlotRender.TOP : SlotRender.FULL);
		if (myTile.hasSide(3))
			drawColoredSlot(n + 116, o + 53, SlotColor.YELLOW, SlotType.SINGLE, myTile.hasSide(4) ? SlotRender.TOP : SlotRender.FULL);
		if (myTile.hasSide(4)) {
			drawColoredSlot(n + 116, o + 26, SlotColor.ORANGE, SlotType.DOUBLE, myTile.hasSide(2) ? SlotRender.BOTTOM : SlotRender.FULL);
			drawColoredSlot(n + 116, o + 53, SlotColor.ORANGE, SlotType.SINGLE, myTile.hasSide(3) ? SlotRender.BOTTOM : SlotRender.FULL);
		}

		// Binds the stored texture again after the common sheet, before the bars.
		ForgeHooksClient.bindTexture(texture, 0);
		int l;

		l = myTile.getScaledProgress(SCALE_PROGRESS);
		if (l > 0)
			b(n + 79, o + 34, 176, 80, l, 16);

		l = myTile.getScaledSpeed(SCALE_SPEED);
		if (l > 0 && myTile.isActive)
			b(n + 56, o + 44 + SCALE_SPEED - l, 176, SCALE_SPEED - l, 16, l);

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

		if (mouseX >= 10 && mouseX < 22 && mouseY >= 9 && mouseY < 49) {
			drawTooltip("" + (int) myTile.getEnergy() + " / " + (int) myTile.getMaxEnergy() + " MJ");
		}
	}
}
