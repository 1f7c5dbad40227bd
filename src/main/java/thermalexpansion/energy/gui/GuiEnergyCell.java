/*
 * Draws the cell's screen from the tile's fields and turns clicks on four buttons into new rates.
 * Drawing reads energySend, energyReceive and the stored energy straight from myTile, so it shows
 * whatever the last packet set. Clicks go through setRates, which clamps the values, writes the
 * tile fields and calls setEnergyConfig.
 */
package thermalexpansion.energy.gui;

import cofh.core.CoreUtils;
import cofh.gui.GuiAdv;
import cofh.gui.TabInfo;
import cofh.gui.TabTutorial;

import net.minecraftforge.client.ForgeHooksClient;

import org.lwjgl.opengl.GL11;

import thermalexpansion.ThermalExpansionEnergy;
import thermalexpansion.core.gui.TabRedstone;
import thermalexpansion.energy.tileentity.TileEnergyCell;

import unnamed.GuiScreen;
import unnamed.any;
import unnamed.bm;
import unnamed.qw;

/**
 * Shows the cell's charge and its receive (left) and send (right) rates. The - and + buttons
 * under each rate change it by 10 MJ/t, or by 1 with shift held, and send the new settings to the
 * server.
 */
public class GuiEnergyCell extends GuiAdv {

	static final String NAME = "energy.cell";
	static final String TEXTURE = ThermalExpansionEnergy.pathGuiEnergy + "energy_cell.png";
	static final String INFO = "Stores up to 600000 MJ.\n\nSet how fast it takes in and gives out energy below.";

	/** The rates can be set from 0 to this. */
	public static final int MAX_RATE = 100;

	/** The left edges of the buttons; all are 16x16 at y BUTTON_Y. */
	static final int RECEIVE_DOWN_X = 8;
	static final int RECEIVE_UP_X = 44;
	static final int SEND_DOWN_X = 116;
	static final int SEND_UP_X = 152;
	static final int BUTTON_Y = 52;

	TileEnergyCell myTile;

	public GuiEnergyCell(qw inventory, any theTile) {

		super(new ContainerEnergyCell(inventory, theTile));

		myTile = (TileEnergyCell) theTile;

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

		// l is the bar height. Drawn at y 18 + SCALE_ENERGY - l, with the texture source shifted
		// by the same amount, the bar keeps its bottom at 18 + SCALE_ENERGY and grows upward.
		int l = myTile.getScaledEnergyStored(SCALE_ENERGY);
		if (l > 0) {
			b(n + 80, o + 18 + SCALE_ENERGY - l, 176, 32 + SCALE_ENERGY - l, 16, l);
		}
		// The -, +, -, + buttons.
		b(n + RECEIVE_DOWN_X, o + BUTTON_Y, 176, 0, 16, 16);
		b(n + RECEIVE_UP_X, o + BUTTON_Y, 192, 0, 16, 16);
		b(n + SEND_DOWN_X, o + BUTTON_Y, 176, 0, 16, 16);
		b(n + SEND_UP_X, o + BUTTON_Y, 192, 0, 16, 16);
	}

	@Override
	protected void b(int i, int j) {

		l.b(CoreUtils.localize(NAME), getCenteredOffset(CoreUtils.localize(NAME)), 6, 0x404040);

		l.b(CoreUtils.localize("gui.modeRecv"), 8, 22, 0x404040);
		l.b(myTile.energyReceive + " MJ/t", 8, 36, 0x404040);
		l.b(CoreUtils.localize("gui.modeSend"), 116, 22, 0x404040);
		l.b(myTile.energySend + " MJ/t", 116, 36, 0x404040);

		l.b(bm.a("container.inventory"), 8, c - 96 + 2, 0x404040);

		super.b(i, j);
	}

	@Override
	protected void a(int x, int y, int button) {

		// n and o are the same offsets the drawing adds, so mX and mY are relative to the screen's
		// own origin, like the button constants.
		int mX = x - n;
		int mY = y - o;

		// Only a click in the 16-pixel row at BUTTON_Y can hit a button; every other click goes on
		// to super.a.
		if (mY >= BUTTON_Y && mY < BUTTON_Y + 16) {
			// Decreases play at pitch 0.6 and increases at 0.8.
			int step = GuiScreen.isShiftKeyDown() ? 1 : 10;

			if (mX >= RECEIVE_DOWN_X && mX < RECEIVE_DOWN_X + 16) {
				setRates(myTile.energySend, myTile.energyReceive - step, 0.6F);
				// Returning keeps super.a from also handling a click on a button.
				return;
			} else if (mX >= RECEIVE_UP_X && mX < RECEIVE_UP_X + 16) {
				setRates(myTile.energySend, myTile.energyReceive + step, 0.8F);
				return;
			} else if (mX >= SEND_DOWN_X && mX < SEND_DOWN_X + 16) {
				setRates(myTile.energySend - step, myTile.energyReceive, 0.6F);
				return;
			} else if (mX >= SEND_UP_X && mX < SEND_UP_X + 16) {
				setRates(myTile.energySend + step, myTile.energyReceive, 0.8F);
				return;
			}
		}
		super.a(x, y, button);
	}

	/**
	 * Keeps both rates in 0..MAX_RATE and, if either changed, tells the server.
	 */
	void setRates(int send, int receive, float pitch) {

		// With receive at 95, a + click asks for 105, which clamps to 100; at 100, the same click
		// changes nothing.
		send = Math.max(0, Math.min(MAX_RATE, send));
		receive = Math.max(0, Math.min(MAX_RATE, receive));

		// When clamping leaves both rates as they were, nothing is sent and no sound plays.
		if (send == myTile.energySend && receive == myTile.energyReceive) {
			return;
		}
		// Both fields are set before setEnergyConfig, so the update it sends carries the new
		// rates.
		myTile.energySend = send;
		myTile.energyReceive = receive;
		myTile.setEnergyConfig();
		GuiAdv.guiSoundManager.a("random.click", 1.0F, pitch);
	}

	@Override
	protected void drawTooltips() {

		// The area matches the charge bar's 16-pixel width and its SCALE_ENERGY height starting at
		// y 18; the shown values are truncated to whole MJ.
		if (mouseX >= 80 && mouseX < 96 && mouseY >= 18 && mouseY < 18 + SCALE_ENERGY) {
			drawTooltip("" + (int) myTile.getEnergy() + " / " + (int) myTile.getMaxEnergy() + " MJ");
		}
	}

}
