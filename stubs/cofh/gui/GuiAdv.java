package cofh.gui;

import cofh.core.BlockUtils;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraftforge.client.ForgeHooksClient;

import unnamed.FontRenderer;
import unnamed.SoundManager;
import unnamed.ats;
import unnamed.rq;

// Stand-in for the shared library's container screen with side tabs (client). It keeps the tabs,
// the mouse position relative to the GUI and the gauge scales, and hands clicks to the tabs.
// Drawing is not rebuilt beyond plain textured quads.
public abstract class GuiAdv extends ats {

	public static boolean enableGuiBorders = true;
	public static boolean enableInfoTabs = true;
	public static boolean enableTutorialTabs = true;

	public static FontRenderer guiFontRenderer = Minecraft.x().fontRenderer;
	public static SoundManager guiSoundManager = Minecraft.x().A;

	/** Gauge sizes in pixels: energy bar, liquid tank, progress arrow, speed flame. */
	public static final int SCALE_ENERGY = 40;
	public static final int SCALE_LIQUID = 60;
	public static final int SCALE_PROGRESS = 24;
	public static final int SCALE_SPEED = 16;

	public static enum SlotColor {
		BLUE, RED, YELLOW, ORANGE, GREEN, PURPLE
	}

	public static enum SlotType {
		SINGLE, OUTPUT, DOUBLE, AUTOCRAFT
	}

	public static enum SlotRender {
		TOP, BOTTOM, FULL
	}

	/** Mouse position relative to the GUI's top-left corner. */
	public int mouseX;
	public int mouseY;

	public List<Tab> tabs = new ArrayList<Tab>();
	/** Tooltips asked for in the last drawing (tests may read them). */
	public List<String> tooltips = new ArrayList<String>();

	public GuiAdv(rq container) {

		super(container);
	}

	public Tab addTab(Tab tab) {

		tabs.add(tab);
		return tab;
	}

	/** The x offset that centres the text in the GUI. */
	public int getCenteredOffset(String text) {

		return (b - guiFontRenderer.a(text)) / 2;
	}

	@Override
	public void a(int x, int y, float partialTick) {

		mouseX = x - n;
		mouseY = y - o;
		tooltips.clear();
		super.a(x, y, partialTick);
		drawTooltips();
	}

	/** Foreground: the tabs, stacked down the right edge. */
	@Override
	protected void b(int x, int y) {

		int tabY = 4;
		for (Tab tab : tabs) {
			tab.update();
			tab.currentShiftX = b;
			tab.currentShiftY = tabY;
			tab.draw(tab.currentShiftX, tab.currentShiftY);
			tabY += tab.currentHeight;
		}
	}

	/** A click goes to the tab under the mouse; a tab that does not use it opens or closes. */
	@Override
	protected void a(int x, int y, int button) {

		mouseX = x - n;
		mouseY = y - o;
		for (Tab tab : tabs) {
			if (tab.intersectsWith(mouseX, mouseY)) {
				if (!tab.handleMouseClicked(mouseX, mouseY, button)) {
					tab.toggleOpen();
				}
				return;
			}
		}
		super.a(x, y, button);
	}

	/**
	 * In this stub this method is empty and drawTooltip only adds the text to tooltips, so no
	 * tooltip is ever drawn, unlike the library's GUI, which draws the tooltip text over the
	 * screen.
	 */
	protected void drawTooltips() {

	}

	protected void drawTooltip(String text) {

		tooltips.add(text);
	}

	/** Fills the area with the liquid's icon, in 16-pixel tiles. */
	public void drawLiquid(int x, int y, int liquidId, int liquidMeta, int width, int height) {

		int icon = BlockUtils.getBlockOrItemTexture(liquidId, liquidMeta);
		ForgeHooksClient.bindTexture(BlockUtils.getBlockOrItemTextureFile(liquidId), 0);
		int u = icon % 16 * 16;
		int v = icon / 16 * 16;
		for (int i = 0; i < width; i += 16) {
			for (int j = 0; j < height; j += 16) {
				b(x + i, y + j, u, v, Math.min(16, width - i), Math.min(16, height - j));
			}
		}
	}

	/** A coloured slot frame from the common GUI texture that the caller bound. */
	public void drawColoredSlot(int x, int y, SlotColor color, SlotType type, SlotRender render) {

		int size = type == SlotType.SINGLE ? 18 : type == SlotType.AUTOCRAFT ? 16 : 26;
		int offset = type == SlotType.SINGLE || type == SlotType.AUTOCRAFT ? 0 : -4;
		b(x + offset, y + offset, type.ordinal() * 32, color.ordinal() * 32, size, render == SlotRender.FULL ? size : size / 2);
	}

	/** A coloured frame around a 16x60 tank, from the common GUI texture. */
	public void drawColoredLiquidSlot(int x, int y, SlotColor color) {

		b(x - 1, y - 1, 192 + color.ordinal() % 3 * 20, color.ordinal() / 3 * 64, 18, 62);
	}
}
