/*
 * Keeps an array of ur slots plus one extra slot, myUpgrade, which a(int), a(int, int), a_(int)
 * and a(int, ur) reach through any index at or past inventory.length, while k_() reports only
 * inventory.length. a(bq) and b(bq) call super first, so TileTERoot's redstone fields are read or
 * written before the slots. The slots are then stored under "inventory" as compounds tagged
 * "slot", and the upgrade under "myUpgrade". ejectItem pushes part of a slot to a neighbour, and
 * getMyUpgrade turns the upgrade slot into an IUpgrade.
 */
package thermalexpansion.core.tileentity;

import cofh.core.CoreUtils;

import thermalexpansion.ThermalExpansionFactory;
import thermalexpansion.core.Utils;
import thermalexpansion.core.upgrades.IUpgrade;
import thermalexpansion.factory.item.ItemUpgrades;

import unnamed.bq;
import unnamed.by;
import unnamed.la;
import unnamed.qx;
import unnamed.ur;

public abstract class TileInventory extends TileTERoot implements la {
	public ur[] inventory = new ur[0];
	public ur myUpgrade;

	/**
	 * Works on a copy of the slot capped at qty. With 40 held and qty 10, it sends 10: a pipe that
	 * takes the copy removes all 10, while an adjacent inventory removes 10 minus the count
	 * addToAdjInventory returns, so a return of 3 leaves 33. Returns true on either path, and
	 * false if the slot is past the array, empty, or no neighbour matches.
	 */
	public boolean ejectItem(int slot, int qty, int side) {

		if (slot >= inventory.length || inventory[slot] == null)
			return false;

		ur stack = inventory[slot].l();
		int qtyToSend = Math.min(qty, stack.a);
		stack.a = qtyToSend;

		if (Utils.addToAdjPipe(this, side, stack)) {
			inventory[slot].a -= qtyToSend;
			if (inventory[slot].a <= 0) {
				inventory[slot] = null;
			}
			return true;
		} else if (Utils.isAdjacentInventory(this, side)) {
			inventory[slot].a -= qtyToSend - Utils.addToAdjInventory(this, side, stack);
			if (inventory[slot].a <= 0) {
				inventory[slot] = null;
			}
			return true;
		}
		return false;
	}

	public int getSizeFullInventory() {
		return inventory.length;
	}

	@Override
	public void a(bq data) {

		super.a(data);
		by list = data.m("inventory");
		// The new array's length comes from getSizeFullInventory(), which here is the current
		// length, and saved entries whose slot falls outside it are skipped.
		inventory = new ur[getSizeFullInventory()];
		for (int i = 0; i < list.c(); i++) {
			bq compound = (bq) list.b(i);
			int slot = compound.e("slot");
			if (slot >= 0 && slot < inventory.length) {
				inventory[slot] = ur.a(compound);
			}
		}
		// Without the key, the upgrade slot is left empty.
		myUpgrade = data.b("myUpgrade") ? ur.a(data.l("myUpgrade")) : null;
	}

	@Override
	public void b(bq data) {

		super.b(data);
		by list = new by();
		for (int i = 0; i < getSizeFullInventory(); i++) {
			if (inventory[i] != null) {
				bq compound = new bq();
				compound.a("slot", i);
				inventory[i].b(compound);
				list.a(compound);
			}
		}
		data.a("inventory", list);
		if (myUpgrade != null) {
			bq comp = new bq();
			myUpgrade.b(comp);
			data.a("myUpgrade", comp);
		}
	}

	// IInventory; the slot past the inventory holds the upgrade
	@Override
	public int k_() {

		return inventory.length;
	}

	@Override
	public ur a(int slot) {

		if (slot < inventory.length) {
			return inventory[slot];
		}
		return myUpgrade;
	}

	/**
	 * Removes up to amount from the slot. A slot holding no more is handed over whole and emptied.
	 */
	public ur a(int slot, int amount) {

		if (slot < inventory.length) {
			if (inventory[slot] != null) {
				if (inventory[slot].a <= amount) {
					ur stack = inventory[slot];
					inventory[slot] = null;
					return stack;
				} else {
					ur stack = inventory[slot].a(amount);
					if (inventory[slot].a <= 0) {
						inventory[slot] = null;
					}
					return stack;
				}
			}
		} else if (myUpgrade != null) {
			if (myUpgrade.a <= amount) {
				ur stack = myUpgrade;
				myUpgrade = null;
				return stack;
			} else {
				ur stack = myUpgrade.a(amount);
				if (myUpgrade.a <= 0) {
					myUpgrade = null;
				}
				return stack;
			}
		}
		return null;
	}

	public ur a_(int slot) {

		if (slot < inventory.length) {
			if (inventory[slot] != null) {
				ur stack = inventory[slot];
				inventory[slot] = null;
				return stack;
			}
		} else if (myUpgrade != null) {
			ur stack = myUpgrade;
			myUpgrade = null;
			return stack;
		}
		return null;
	}

	@Override
	public void a(int slot, ur stack) {

		if (slot < inventory.length) {
			inventory[slot] = stack;
		} else {
			myUpgrade = stack;
		}
		// The cap is applied after storing, to the same object, so a stack of 100 ends up stored
		// holding 64.
		if (stack != null && stack.a > c()) {
			stack.a = c();
		}
	}

	public String b() {

		return null;
	}

	public int c() {

		return 64;
	}

	/**
	 * True only while k.q at this tile's l, m, n returns this very object.
	 */
	public boolean a_(qx entityplayer) {

		return k.q(l, m, n) == this;
	}

	public void l_() {

	}

	public void f() {

	}

	/**
	 * Only myUpgrade is passed to dropItemIntoWorld, and the field is not cleared here.
	 */
	public void dropExcessInventory() {

		CoreUtils.dropItemIntoWorld(myUpgrade, k, l, m, n);
	}

	public IUpgrade getMyUpgrade() {

		// Only values of j() from 100 to ItemUpgrades.metaEnd inclusive resolve to an upgrade;
		// anything else, or an empty slot, gives null.
		if (myUpgrade != null && myUpgrade.c == ThermalExpansionFactory.itemFactory.cj && myUpgrade.j() >= 100
				&& myUpgrade.j() <= ItemUpgrades.metaEnd) {
			return ((ItemUpgrades.UpgradeItemEntry) ThermalExpansionFactory.itemFactory.itemMap.get(myUpgrade.j())).myUpgrade;
		}
		return null;
	}
}
