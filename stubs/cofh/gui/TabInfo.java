package cofh.gui;

import java.util.ArrayList;
import java.util.List;

import unnamed.ats;

// Stand-in for the shared library's information tab (client): shows a text, wrapped to the tab.
public class TabInfo extends Tab {

	public static final int LINE_HEIGHT = 10;

	public String title = "Information";
	public List<String> lines;
	int headerColor = 0xE1C92F;
	int textColor = 0x000000;

	public TabInfo(ats gui, String info) {

		this(gui, info, 0);
	}

	/** extraLines makes the open tab that many lines taller. */
	public TabInfo(ats gui, String info, int extraLines) {

		super(gui);
		backgroundColor = 0x555555;
		maxWidth = 100;
		lines = wrap(info, 16);
		maxHeight = 24 + (lines.size() + extraLines) * LINE_HEIGHT;
	}

	/** Splits the text at its line breaks and at spaces so no line is longer than width characters. */
	static List<String> wrap(String text, int width) {

		List<String> result = new ArrayList<String>();
		for (String paragraph : text.split("\n", -1)) {
			String line = "";
			for (String word : paragraph.split(" ")) {
				if (line.length() > 0 && line.length() + 1 + word.length() > width) {
					result.add(line);
					line = word;
				} else {
					line = line.length() == 0 ? word : line + " " + word;
				}
			}
			result.add(line);
		}
		return result;
	}

	@Override
	public void draw(int x, int y) {

		drawBackground(x, y);
		if (!isFullyOpened()) {
			return;
		}
		GuiAdv.guiFontRenderer.a(title, x + 20, y + 6, headerColor);
		for (int i = 0; i < lines.size(); i++) {
			GuiAdv.guiFontRenderer.b(lines.get(i), x + 6, y + 20 + i * LINE_HEIGHT, textColor);
		}
	}
}
