/*
 * Lets a player pick, name and drop the frequency of a teleporter tile. updateNames copies the
 * named frequencies from TeleportRegistry.clientTeleportNames into a numerically sorted list, and
 * it must be called again whenever that map changes. Field text, button clicks, Enter and list
 * clicks all end in setFrequency, removeName or disconnect. These pass the change to the tile
 * through addEntry, removeEntry or setTileInfo. Drawing reads myTile.frequency and the sorted list
 * every frame, so the green row follows the tile's current frequency.
 */
package thermalexpansion.transport.gui;

import cofh.core.CoreUtils;
import cofh.gui.GuiAdv;
import cofh.gui.TabInfo;
import cofh.gui.TabTutorial;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.minecraftforge.client.ForgeHooksClient;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

import thermalexpansion.ThermalExpansionTransport;
import thermalexpansion.core.gui.TabRedstone;
import thermalexpansion.transport.TeleportRegistry;
import thermalexpansion.transport.tileentity.TileTeleportRoot;

import unnamed.any;
import unnamed.atn;
import unnamed.qw;

/**
 * Tunes a teleporter. The left field takes a frequency, the right one a name for it; the list
 * below shows the named frequencies of the owner (or the public ones), as the server last sent
 * them. Clicking a row tunes to it. The buttons set the frequency (and name it), remove the name,
 * or disconnect the teleporter; Enter also sets.
 */
public class GuiTeleport extends GuiAdv {

	public static String TEXTURE = ThermalExpansionTransport.pathGuiTransport + "tesseract.png";
	public static final String INFO = "Sends energy, liquids or items to every teleporter of its kind on the same frequency.\n\nName a frequency to find it again.";

	/**
	 * The click handler subtracts n and o before comparing against these offsets, so drawing and
	 * hit tests use the same numbers.
	 */
	public static final int FREQ_X = 8;
	public static final int NAME_X = 52;
	public static final int FIELD_Y = 20;
	public static final int FIELD_HEIGHT = 12;
	public static final int FREQ_WIDTH = 40;
	public static final int NAME_WIDTH = 116;

	/** The buttons are 16x16, from the left: set, remove name, disconnect. */
	public static final int BUTTON_SET_X = 8;
	public static final int BUTTON_REMOVE_X = 28;
	public static final int BUTTON_CLEAR_X = 48;
	public static final int BUTTON_Y = 36;

	public static final int LIST_X = 8;
	public static final int LIST_Y = 58;
	public static final int LIST_WIDTH = 160;
	public static final int ROW_HEIGHT = 12;
	/**
	 * The list spans from LIST_Y 58 to 58 + 8 * 12 = 154, and only ROWS rows are drawn, starting
	 * at scroll.
	 */
	public static final int ROWS = 8;

	TileTeleportRoot myTile;
	String playerName;
	atn tbFreq;
	atn tbName;
	/** The named frequencies, in ascending order. */
	List<String> freqList = new ArrayList<String>();
	/**
	 * Index of the first shown row. It stays between 0 and freqList.size() - ROWS, and is 0 when
	 * the list is shorter than ROWS.
	 */
	int scroll = 0;

	public GuiTeleport(qw inventory, any theTile) {

		super(new ContainerTeleport(inventory, theTile));

		// The cast needs a TileTeleportRoot and fails for any other tile.
		myTile = (TileTeleportRoot) theTile;
		playerName = inventory.d.bR;

		addTab(new TabRedstone(this, myTile));
		addTab(new TabTeleportConfig(this, myTile, playerName));

		if (enableInfoTabs) {
			addTab(new TabInfo(this, INFO, 1));
		}
		if (enableTutorialTabs) {
			addTab(new TabTutorial(this, "The Redstone Control tab configures how this device reacts to redstone signals.\n\n" + TabTeleportConfig.TUTORIAL_TELEPORT_CONFIG));
		}
		// The list and fields are built here so the key and mouse handlers never meet a null
		// field.
		updateNames();
		initTextFields();
	}

	@Override
	public void A_() {

		super.A_();
		// The fields already exist by this point, so initTextFields carries their typed text into
		// the new ones.
		initTextFields();
	}

	/**
	 * (Re)builds the text fields at the current origin. They are first built by the constructor,
	 * so the screen can be used before it is laid out.
	 */
	void initTextFields() {

		// A disconnected tile (frequency -1) starts with an empty frequency field.
		String freqText = myTile.frequency >= 0 ? String.valueOf(myTile.frequency) : "";
		String nameText = "";

		// Keep what was typed when the GUI is re-initialised.
		if (tbFreq != null) {
			freqText = tbFreq.b();
			nameText = tbName.b();
		} else if (TeleportRegistry.clientTeleportNames != null && TeleportRegistry.clientTeleportNames.containsKey(freqText)) {
			// Only on the first build is the name field filled, with the name saved for the tuned
			// frequency if there is one.
			nameText = TeleportRegistry.clientTeleportNames.get(freqText);
		}
		tbFreq = new atn(l, n + FREQ_X, o + FIELD_Y, FREQ_WIDTH, FIELD_HEIGHT);
		tbFreq.f(4);
		tbFreq.a(freqText);
		tbFreq.b(true);

		tbName = new atn(l, n + NAME_X, o + FIELD_Y, NAME_WIDTH, FIELD_HEIGHT);
		tbName.f(20);
		tbName.a(nameText);
		tbName.b(false);
	}

	/**
	 * Rebuilds the list from the names the server sent.
	 */
	public void updateNames() {

		// The list is cleared first, so names removed from the map also drop out of the list.
		freqList.clear();

		if (TeleportRegistry.clientTeleportNames != null) {
			for (String freq : TeleportRegistry.clientTeleportNames.keySet()) {
				freqList.add(freq);
			}
		}
		// Keys are decimal strings, so they are sorted by parsed value, which puts "10" after "9"
		// unlike text order. Keys that don't parse count as -1 and sort first.
		Collections.sort(freqList, new Comparator<String>() {

			@Override
			public int compare(String a, String b) {

				return parseFrequency(a) - parseFrequency(b);
			}
		});
		// Clamps scroll when the list shrinks. With 20 entries and scroll 15 it becomes min(15,
		// 12) = 12. With 5 entries min(scroll, -3) is negative, and max lifts it to 0.
		scroll = Math.max(0, Math.min(scroll, freqList.size() - ROWS));
	}

	/**
	 * The frequency in the text, or -1 if there is none.
	 */
	static int parseFrequency(String text) {

		try {
			// Padded text is trimmed. Negative numbers clamp to -1, and text too large for an int
			// throws and also gives -1. So any result below 0 means no frequency.
			return Math.max(-1, Integer.parseInt(text.trim()));
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	String getName(int freq) {

		if (TeleportRegistry.clientTeleportNames == null) {
			return null;
		}
		// The map is keyed by the decimal string, so frequency 7 looks up "7". The result is null
		// when there is no map or no name.
		return TeleportRegistry.clientTeleportNames.get(String.valueOf(freq));
	}

	/**
	 * Tunes to the frequency in the field (or to the one the typed name belongs to) and names it
	 * with the typed name if that is new.
	 */
	void setFrequency() {

		int freq = parseFrequency(tbFreq.b());
		String name = tbName.b().trim();

		// A known name is used only when no usable frequency was typed. Example: with the
		// frequency field empty and "Base" saved for 12, this tunes to 12 and writes 12 into the
		// field.
		if (freq < 0 && name.length() > 0 && TeleportRegistry.clientTeleportNamesReversed != null && TeleportRegistry.clientTeleportNamesReversed.containsKey(name)) {
			freq = parseFrequency(TeleportRegistry.clientTeleportNamesReversed.get(name));
			tbFreq.a(String.valueOf(freq));
		}
		if (freq < 0) {
			// With nothing valid to tune to, no entry is added and no sound plays.
			return;
		}
		// Naming only happens when the typed name differs from the saved one, so an entry that
		// already exists is not sent again, as after a list click.
		if (name.length() > 0 && !name.equals(getName(freq))) {
			myTile.addEntry(freq, name);
		}
		// Retuning to the current frequency is skipped, but the sound below still plays.
		if (freq != myTile.frequency) {
			myTile.setTileInfo(freq);
		}
		// Each action uses its own pitch: 0.8 for set, 0.6 for remove, 0.4 for disconnect.
		GuiAdv.guiSoundManager.a("random.click", 1.0F, 0.8F);
	}

	void removeName() {

		// This works from the frequency field, not the tuned frequency. It removes whatever name
		// is saved for that frequency, regardless of the name field's text.
		int freq = parseFrequency(tbFreq.b());
		String name = getName(freq);

		if (freq < 0 || name == null) {
			return;
		}
		myTile.removeEntry(freq, name);
		// The typed name is cleared so a following set does not add it back.
		tbName.a("");
		GuiAdv.guiSoundManager.a("random.click", 1.0F, 0.6F);
	}

	void disconnect() {

		// If already disconnected, the tile is not called and no sound plays.
		if (myTile.frequency == -1) {
			return;
		}
		myTile.setTileInfo(-1);
		GuiAdv.guiSoundManager.a("random.click", 1.0F, 0.4F);
	}

	@Override
	protected void a(float f, int x, int y) {

		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		ForgeHooksClient.bindTexture(TEXTURE, 0);
		b(n, o, 0, 0, b, c);

		// The button icons come from the texture's top row at x 176, 192 and 208, in set, remove,
		// disconnect order.
		b(n + BUTTON_SET_X, o + BUTTON_Y, 176, 0, 16, 16);
		b(n + BUTTON_REMOVE_X, o + BUTTON_Y, 192, 0, 16, 16);
		b(n + BUTTON_CLEAR_X, o + BUTTON_Y, 208, 0, 16, 16);

		tbFreq.f();
		tbName.f();
	}

	@Override
	protected void b(int x, int y) {

		l.b(CoreUtils.localize(myTile.b()), getCenteredOffset(CoreUtils.localize(myTile.b())), 6, 0x404040);

		// -1 shows as "-". The label at x 72 sits to the right of the last button, which ends at
		// 48 + 16 = 64.
		String current = myTile.frequency >= 0 ? String.valueOf(myTile.frequency) : "-";
		l.b(CoreUtils.localize("gui.frequency") + ": " + current, 72, BUTTON_Y + 4, 0x404040);

		// The tuned frequency is shown in green.
		for (int i = 0; i < ROWS && scroll + i < freqList.size(); i++) {
			// Row i draws entry scroll + i at y 58 + 2 + 12i. The loop stops at ROWS or at the end
			// of the list, whichever comes first.
			String freq = freqList.get(scroll + i);
			int color = parseFrequency(freq) == myTile.frequency ? 0x00A000 : 0x404040;
			// Each name is read straight from the registry map, using the list entry as key.
			l.b(freq + ": " + TeleportRegistry.clientTeleportNames.get(freq), LIST_X + 2, LIST_Y + 2 + i * ROW_HEIGHT, color);
		}
		super.b(x, y);
	}

	@Override
	public void c() {

		tbFreq.a();
		tbName.a();
	}

	@Override
	protected void a(char typedChar, int keyCode) {

		// 1 Escape, 28 Enter, 15 Tab, 14 Backspace.
		if (keyCode == 1) {
			super.a(typedChar, keyCode);
		} else if (keyCode == 28) {
			// Enter is checked before the fields receive keys, so it sets from the fields even
			// while one is being typed in.
			setFrequency();
		} else if (keyCode == 15) {
			// Tab gives tbFreq the opposite of its l() value and gives tbName the old value, so
			// the two swap. When neither is set, tbFreq ends up true.
			boolean freqFocused = tbFreq.l();
			tbFreq.b(!freqFocused);
			tbName.b(freqFocused);
		} else if (tbFreq.l()) {
			// Only digits and Backspace reach the frequency field; other keys are dropped here and
			// never reach the superclass.
			if (Character.isDigit(typedChar) || keyCode == 14) {
				tbFreq.a(typedChar, keyCode);
			}
		} else if (tbName.l()) {
			tbName.a(typedChar, keyCode);
		} else {
			// Keys reach the superclass only when neither field takes them.
			super.a(typedChar, keyCode);
		}
	}

	@Override
	protected void a(int x, int y, int button) {

		// Subtracting n and o makes the click comparable with the layout constants.
		int mX = x - n;
		int mY = y - o;

		// Checks run in the order fields, buttons, list, and each hit returns. Only clicks outside
		// all three reach the superclass.
		if (mY >= FIELD_Y && mY < FIELD_Y + FIELD_HEIGHT) {
			if (mX >= FREQ_X && mX < FREQ_X + FREQ_WIDTH) {
				tbFreq.b(true);
				tbName.b(false);
				return;
			} else if (mX >= NAME_X && mX < NAME_X + NAME_WIDTH) {
				tbFreq.b(false);
				tbName.b(true);
				return;
			}
		}
		if (mY >= BUTTON_Y && mY < BUTTON_Y + 16) {
			if (mX >= BUTTON_SET_X && mX < BUTTON_SET_X + 16) {
				setFrequency();
				return;
			} else if (mX >= BUTTON_REMOVE_X && mX < BUTTON_REMOVE_X + 16) {
				removeName();
				return;
			} else if (mX >= BUTTON_CLEAR_X && mX < BUTTON_CLEAR_X + 16) {
				disconnect();
				return;
			}
		}
		if (mX >= LIST_X && mX < LIST_X + LIST_WIDTH && mY >= LIST_Y && mY < LIST_Y + ROWS * ROW_HEIGHT) {
			// Example: mY 70 gives (70 - 58) / 12 = 1, so the click selects entry scroll + 1.
			int row = scroll + (mY - LIST_Y) / ROW_HEIGHT;

			// A click on an empty row below the entries is still consumed by the return below.
			if (row < freqList.size()) {
				String freq = freqList.get(row);
				tbFreq.a(freq);
				tbName.a(TeleportRegistry.clientTeleportNames.get(freq));
				// Both fields are filled first, so setFrequency tunes to the row. Since the name
				// already matches, it adds no entry.
				setFrequency();
			}
			return;
		}
		super.a(x, y, button);
	}

	/**
	 * The mouse wheel scrolls the list.
	 */
	@Override
	public void d() {

		int wheelDir = Mouse.getEventDWheel();

		// A negative wheel step moves down one row, stopping at size - ROWS. With 10 entries the
		// last starting row is 2.
		if (wheelDir < 0) {
			scroll = Math.min(scroll + 1, Math.max(0, freqList.size() - ROWS));
		} else if (wheelDir > 0) {
			scroll = Math.max(scroll - 1, 0);
		}
		super.d();
	}

	@Override
	protected void drawTooltips() {

		// Tooltips cover only the button row; the fields and the list have none.
		if (mouseY >= BUTTON_Y && mouseY < BUTTON_Y + 16) {
			if (mouseX >= BUTTON_SET_X && mouseX < BUTTON_SET_X + 16) {
				drawTooltip(CoreUtils.localize("gui.frequencySet"));
			} else if (mouseX >= BUTTON_REMOVE_X && mouseX < BUTTON_REMOVE_X + 16) {
				drawTooltip(CoreUtils.localize("gui.frequencyRemove"));
			} else if (mouseX >= BUTTON_CLEAR_X && mouseX < BUTTON_CLEAR_X + 16) {
				drawTooltip(CoreUtils.localize("gui.frequencyClear"));
			}
		}
	}

}
