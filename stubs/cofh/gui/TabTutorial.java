package cofh.gui;

import unnamed.ats;

// Stand-in for the shared library's tutorial tab (client): an information tab with its own title
// and colour.
public class TabTutorial extends TabInfo {

	public TabTutorial(ats gui, String info) {

		super(gui, info);
		title = "Tutorial";
		backgroundColor = 0x5A09BB;
	}
}
