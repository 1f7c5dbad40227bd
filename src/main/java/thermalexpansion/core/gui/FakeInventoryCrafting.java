/*
 * Crafting-grid inventory whose slots are stored row by row in one array sized width times height.
 * Reads through a() past the end yield null, b(column, row) maps a cell to its slot, and the split
 * method hands back the whole stack when the request covers it.
 */
package thermalexpansion.core.gui;

import unnamed.qx;
import unnamed.ry;
import unnamed.ur;

public class FakeInventoryCrafting extends ry {

	// Crafting grid that keeps its own stacks and has no container behind it.
	public ur[] stackList;
	public int inventoryWidth;

	public FakeInventoryCrafting(int width, int height) {

		super(null, width, height);
		int size = width * height;
		stackList = new ur[size];
		inventoryWidth = width;
	}

	@Override
	public int k_() {

		return stackList.length;
	}

	@Override
	public ur a(int slot) {

		return slot >= k_() ? null : stackList[slot];
	}

	public ur b(int column, int row) {

		if (column >= 0 && column < inventoryWidth) {
			// With width 3, column 1 and row 2 map to slot 7; row is not range-checked, so a row
			// past the last gives a slot past the end and a() returns null.
			int slot = column + row * inventoryWidth;
			return a(slot);
		} else {
			return null;
		}
	}

	public String b() {

		return "container.crafting";
	}

	public ur a_(int slot) {

		if (stackList[slot] != null) {
			ur stack = stackList[slot];
			stackList[slot] = null;
			return stack;
		} else {
			return null;
		}
	}

	public ur a(int slot, int amount) {

		if (stackList[slot] != null) {
			// A request of at least the stack's count takes the whole stack. A smaller one splits
			// off that amount, so a count of 10 with a request of 4 leaves 6 behind.
			if (stackList[slot].a <= amount) {
				ur stack = stackList[slot];
				stackList[slot] = null;
				return stack;
			}
			ur stack = stackList[slot].a(amount);

			if (stackList[slot].a == 0) {
				stackList[slot] = null;
			}
			return stack;
		} else {
			return null;
		}
	}

	@Override
	public void a(int slot, ur stack) {

		stackList[slot] = stack;
	}

	public int c() {

		return 64;
	}

	public void d() {

	}

	public boolean a_(qx player) {

		return true;
	}

	public void l_() {

	}

	public void f() {

	}

}
