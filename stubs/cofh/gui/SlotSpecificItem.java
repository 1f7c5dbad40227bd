package cofh.gui;

import unnamed.la;
import unnamed.sr;
import unnamed.ur;

// Stand-in for the shared library's slot that takes one item only: the given item id, and the
// given damage unless it is -1 (any damage).
public class SlotSpecificItem extends sr {

	public int itemID;
	public int itemDamage;

	public SlotSpecificItem(la inventory, int index, int x, int y, int itemID, int itemDamage) {

		super(inventory, index, x, y);
		this.itemID = itemID;
		this.itemDamage = itemDamage;
	}

	public SlotSpecificItem(la inventory, int index, int x, int y, int itemID, int itemDamage, int iconIndex, String textureFile) {

		this(inventory, index, x, y, itemID, itemDamage);
	}

	@Override
	public boolean a(ur stack) {

		return stack != null && stack.c == itemID && (itemDamage == -1 || stack.j() == itemDamage);
	}
}
