// Stand-in for the simple inventory of the mod maker's shared library (cofh.core), written from its callers.
package cofh.core;

import unnamed.bq;
import unnamed.by;
import unnamed.la;
import unnamed.qx;
import unnamed.ur;

/**
 * A plain inventory of a fixed number of slots. Its contents can be kept in an item stack's
 * tag, under a given key.
 */
public class InventorySimple implements la {

	public ur[] inventory;

	public InventorySimple(int size) {

		inventory = new ur[size];
	}

	/** Replaces the contents with those stored under key in the stack's tag (empty if none). */
	public void readFromNBT(ur stack, String key) {

		for (int i = 0; i < inventory.length; i++) {
			inventory[i] = null;
		}
		if (stack == null || stack.d == null || !stack.d.b(key)) {
			return;
		}
		by list = stack.d.m(key);

		for (int i = 0; i < list.c(); i++) {
			bq compound = (bq) list.b(i);
			int slot = compound.c("Slot");

			if (slot >= 0 && slot < inventory.length) {
				inventory[slot] = ur.a(compound);
			}
		}
	}

	/** Stores the contents under key in the stack's tag (a tag is made if the stack has none). */
	public void writeToNBT(ur stack, String key) {

		if (stack == null) {
			return;
		}
		if (stack.d == null) {
			stack.d = new bq();
		}
		by list = new by();

		for (int i = 0; i < inventory.length; i++) {
			if (inventory[i] != null) {
				bq compound = new bq();
				compound.a("Slot", (byte) i);
				inventory[i].b(compound);
				list.a(compound);
			}
		}
		stack.d.a(key, list);
	}

	/* IInventory */
	@Override
	public int k_() {

		return inventory.length;
	}

	@Override
	public ur a(int slot) {

		return inventory[slot];
	}

	@Override
	public ur a(int slot, int count) {

		if (inventory[slot] == null) {
			return null;
		}
		if (inventory[slot].a <= count) {
			ur stack = inventory[slot];
			inventory[slot] = null;
			return stack;
		}
		ur stack = inventory[slot].a(count);

		if (inventory[slot].a <= 0) {
			inventory[slot] = null;
		}
		return stack;
	}

	@Override
	public ur a_(int slot) {

		ur stack = inventory[slot];
		inventory[slot] = null;
		return stack;
	}

	@Override
	public void a(int slot, ur stack) {

		inventory[slot] = stack;

		if (stack != null && stack.a > c()) {
			stack.a = c();
		}
	}

	@Override
	public String b() {

		return "inventory.simple";
	}

	@Override
	public int c() {

		return 64;
	}

	@Override
	public void d() {

	}

	@Override
	public boolean a_(qx player) {

		return true;
	}

	@Override
	public void l_() {

	}

	@Override
	public void f() {

	}
}
