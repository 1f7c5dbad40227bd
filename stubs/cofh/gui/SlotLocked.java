package cofh.gui;

import unnamed.la;
import unnamed.qx;
import unnamed.sr;
import unnamed.ur;

// Stand-in for the shared library's locked slot: shows its stack, but nothing can be taken out
// or put in by the player.
public class SlotLocked extends sr {

	public SlotLocked(la inventory, int index, int x, int y) {

		super(inventory, index, x, y);
	}

	@Override
	public boolean a(ur stack) {

		return false;
	}

	@Override
	public boolean a(qx player) {

		return false;
	}
}
