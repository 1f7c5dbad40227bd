package unnamed;

// Stand-in for the game's font renderer (client; never named by the code, reached through
// GuiScreen.l and GuiAdv.guiFontRenderer). Drawing is not rebuilt: the strings drawn are recorded.
public class FontRenderer {

	/** Every string drawn, in order (tests may read it). */
	public final java.util.List<String> drawn = new java.util.ArrayList<String>();

	/** drawStringWithShadow. */
	public int a(String text, int x, int y, int color) {

		drawn.add(text);
		return x + a(text);
	}

	/** drawString. */
	public int b(String text, int x, int y, int color) {

		drawn.add(text);
		return x + a(text);
	}

	/** getStringWidth: 6 pixels a character. */
	public int a(String text) {

		// Every character counts as 6 here; the game's renderer adds up each character's own width
		// from its font sheet.
		return text == null ? 0 : text.length() * 6;
	}
}
