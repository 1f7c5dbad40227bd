package unnamed;

// Stand-in for the game's container screen (client; host class, obfuscated name ats). It shows a
// container: b/c are the GUI's width and height, n/o its left and top on the screen, d the
// container. Drawing is not rebuilt beyond the two layers the subclasses draw.
public abstract class ats extends GuiScreen {

	/** xSize, ySize. */
	public int b = 176;
	public int c = 166;
	/** guiLeft, guiTop. */
	public int n;
	public int o;
	/** The container shown. */
	public rq d;

	public ats(rq container) {

		d = container;
	}

	@Override
	public void A_() {

		super.A_();
		n = (g - b) / 2;
		o = (h - c) / 2;
	}

	/** drawScreen: the background layer, then the foreground layer. */
	@Override
	public void a(int mouseX, int mouseY, float partialTick) {

		a(partialTick, mouseX, mouseY);
		b(mouseX, mouseY);
	}

	/** drawGuiContainerBackgroundLayer. */
	protected abstract void a(float partialTick, int mouseX, int mouseY);

	/** drawGuiContainerForegroundLayer. */
	protected void b(int mouseX, int mouseY) {

	}

	/** drawSlotInventory. */
	protected void a(sr slot) {

	}

	/** isPointInRegion: whether the point (screen coordinates) lies in the area given relative to the GUI. */
	protected boolean c(int left, int top, int width, int height, int x, int y) {

		x -= n;
		y -= o;
		return x >= left - 1 && x < left + width + 1 && y >= top - 1 && y < top + height + 1;
	}

	/** keyTyped: Escape or the inventory key closes the screen. */
	@Override
	protected void a(char typedChar, int keyCode) {

		// Key 18 is fixed here, where the game's screen uses the bound inventory key.
		if ((keyCode == 1 || keyCode == 18) && f != null) {
			f.g.i();
		}
	}
}
