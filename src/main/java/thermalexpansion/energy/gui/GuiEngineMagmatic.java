/*
 * Draws the magmatic engine's screen. The constructor casts the tile, builds the container and
 * adds the engine and redstone tabs, plus the info and tutorial tabs when their flags are set.
 * Each frame the drawing override reads the tile's scaled duration and scaled lava amount to size
 * the progress mark and the lava column. The tooltip override reports the lava level while the
 * pointer is over that column.
 */
package thermalexpansion.energy.gui;

import cofh.core.CoreUtils;
import cofh.core.LiquidRegistry;
import cofh.gui.GuiAdv;
import cofh.gui.TabInfo;
import cofh.gui.TabTutorial;

import net.minecraftforge.client.ForgeHooksClient;

import org.lwjgl.opengl.GL11;

import thermalexpansion.ThermalExpansionEnergy;
import thermalexpansion.core.gui.TabRedstone;
import thermalexpansion.energy.tileentity.TileEngineMagmatic;

import unnamed.any;
import unnamed.bm;
import unnamed.qw;

public class GuiEngineMagmatic extends GuiAdv {

	static final String NAME = "engine.magmatic";
	static final String TEXTURE = ThermalExpansionEnergy.pathGuiEnergy + "engine_magmatic.png";
	static final String INFO = "Generates MJ using a lot of lava." + "\n\nWill break if the energy cannot be transferred." + "\n\nWrench to repair.";

	TileEngineMagmatic myTile;

	public GuiEngineMagmatic(qw inventory, any theTile) {

		super(new ContainerEngineMagmatic(inventory, theTile));

		// The cast throws ClassCastException if the tile is not a TileEngineMagmatic.
		myTile = (TileEngineMagmatic) theTile;

		addTab(new TabEngine(this, myTile));
		addTab(new TabRedstone(this, myTile));

		if (enableInfoTabs) {
			addTab(new TabInfo(this, INFO, 1));
		}
		if (enableTutorialTabs) {
			addTab(new TabTutorial(this, "The Redstone Control tab configures how this device reacts to redstone signals."));
		}
	}

	@Override
	protected void a(float v, int i, int j) {

		GL11.glColor4f(1, 1, 1, 1);
		ForgeHooksClient.bindTexture(TEXTURE, 0);
		b(n, o, 0, 0, b, c);

		int l = myTile.getScaledDuration(SCALE_SPEED);
		if (l > 0) {
			// The y argument and the source row both move by l, so they stay aligned to the same
			// bottom edge: with l = 4 they are o + 47 and 12.
			b(n + 98, o + 35 + 16 - l, 176, 16 - l, 16, l);
		}
		l = myTile.getScaledLiquid(LiquidRegistry.LAVA_ID, SCALE_LIQUID);
		if (l > 0) {
			// The top sits SCALE_LIQUID - l below o + 9, so the lava grows upward from a fixed
			// bottom at o + 9 + SCALE_LIQUID.
			drawLiquid(n + 152, o + 9 + SCALE_LIQUID - l, LiquidRegistry.LAVA_ID, 0, 16, l);
			// TEXTURE is bound again so the next call uses this screen's texture whatever
			// drawLiquid left bound.
			ForgeHooksClient.bindTexture(TEXTURE, 0);
			b(n + 152, o + 9, 200, 0, 16, SCALE_LIQUID);
		}
		ForgeHooksClient.bindTexture(TEXTURE, 0);
		b(n + 152, o + 9, 176, 98, 16, SCALE_LIQUID);
	}

	@Override
	protected void b(int i, int j) {

		l.b(CoreUtils.localize(NAME), getCenteredOffset(CoreUtils.localize(NAME)), 6, 0x404040);
		l.b(bm.a("container.inventory"), 8, c - 96 + 2, 0x404040);

		super.b(i, j);
	}

	@Override
	protected void drawTooltips() {

		// The hit box spans x 152 to 167 and y 9 to 68; the number shown is getScaledLiquid at a
		// scale of 4000, printed against a fixed 4000.
		if (mouseX >= 152 && mouseX < 168 && mouseY >= 9 && mouseY < 69) {
			drawTooltip("" + myTile.getScaledLiquid(LiquidRegistry.LAVA_ID, 4000) + " / " + 4000 + " mB");
		}
	}

}
