package cofh.gui;

import unnamed.la;
import unnamed.sr;
import unnamed.ur;

// Stand-in for the shared library's output slot: stacks can be taken out, nothing can be put in.
public class SlotOutput extends sr {

	public SlotOutput(la inventory, int index, int x, int y) {

		super(inventory, index, x, y);
	}

	@Override
	public boolean a(ur stack) {

		return false;
	}
}
