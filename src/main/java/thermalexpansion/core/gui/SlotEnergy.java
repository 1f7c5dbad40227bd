/*
 * Slot subclass whose a(itemstack) override returns false for every argument.
 */
package thermalexpansion.core.gui;

import unnamed.la;
import unnamed.sr;
import unnamed.ur;

public class SlotEnergy extends sr {

	public SlotEnergy(la inventory, int index, int x, int y) {

		super(inventory, index, x, y);
	}

	public boolean a(ur itemstack) {

		return false;
	}
}
