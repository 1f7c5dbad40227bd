package unnamed;

// Stand-in for the game's text field (client; host class, obfuscated name atn). It really keeps
// the text, the maximum length and the focus, and takes typed keys; drawing is not rebuilt.
public class atn {

	private final FontRenderer font;
	public int x;
	public int y;
	public int height;
	private String text = "";
	private int maxLength = 32;
	private boolean focused;
	private int cursorCounter;

	/**
	 * The width is dropped in this stub, unlike the game's text field, which keeps it.
	 */
	public atn(FontRenderer font, int x, int y, int width, int height) {

		this.font = font;
		this.x = x;
		this.y = y;
		this.height = height;
	}

	/** setText, cut to the maximum length. */
	public void a(String newText) {

		text = newText.length() > maxLength ? newText.substring(0, maxLength) : newText;
	}

	/** getText. */
	public String b() {

		return text;
	}

	/** setMaxStringLength. */
	public void f(int length) {

		maxLength = length;
		if (text.length() > length) {
			text = text.substring(0, length);
		}
	}

	/** setFocused. */
	public void b(boolean focus) {

		focused = focus;
	}

	/** isFocused. */
	public boolean l() {

		return focused;
	}

	/** updateCursorCounter. */
	public void a() {

		cursorCounter++;
	}

	/** textboxKeyTyped: backspace removes the last character, a printable character is appended. */
	public boolean a(char typedChar, int keyCode) {

		if (!focused) {
			return false;
		}
		if (keyCode == 14) {
			if (text.length() > 0) {
				text = text.substring(0, text.length() - 1);
			}
			return true;
		}
		// The character is appended at the end with no allowed-character filter, unlike the game's
		// field, which inserts at the cursor.
		if (typedChar >= ' ' && typedChar != 127 && text.length() < maxLength) {
			text = text + typedChar;
			return true;
		}
		return false;
	}

	/** drawTextBox: the text is handed to the font. */
	public void f() {

		font.b(text, x + 4, y + (height - 8) / 2, 0xE0E0E0);
	}
}
