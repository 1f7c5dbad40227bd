/*
 * Builds the slot layout for a TileRockGen screen and passes data between this container and that
 * tile. Slot 0 is plain and slots 1 to 3 are SlotLocked, followed by the player's 27 grid slots
 * and 9 row slots. b() hands each element of e to the tile's sendGuiNetworkData and b(int, int)
 * passes id/value pairs to receiveGuiNetworkData. b(qx, int) moves the stack of one slot between
 * ranges that start at tile.inventory.length.
 */
package thermalexpansion.factory.gui;

import cofh.gui.SlotLocked;

import thermalexpansion.factory.tileentity.TileRockGen;

import unnamed.any;
import unnamed.qw;
import unnamed.qx;
import unnamed.rq;
import unnamed.rw;
import unnamed.sr;
import unnamed.ur;

public class ContainerRockGen extends rq {

	TileRockGen tile;

	public ContainerRockGen(qw inventory, any entity) {
		// Throws ClassCastException if the entity is not a TileRockGen.
		tile = (TileRockGen) entity;
		a(new sr(tile, 0, 80, 49));
		a(new SlotLocked(tile, 1, 50, 19));
		a(new SlotLocked(tile, 2, 80, 19));
		a(new SlotLocked(tile, 3, 110, 19));
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 9; j++) {
				// Index j + i * 9 + 9 covers 9 to 35; for example i = 2, j = 8 gives index 35 at x
				// 152, y 120.
				a(new sr(inventory, j + i * 9 + 9, 8 + j * 18, 84 + i * 18));
			}
		}
		for (int i = 0; i < 9; i++) {
			a(new sr(inventory, i, 8 + i * 18, 142));
		}
	}

	@Override
	public boolean a(qx player) {

		return tile.a_(player);
	}

	@Override
	public void b() {

		super.b();
		// The tile sends its values to each element of e after super.b() on every call.
		for (int i = 0; i < e.size(); i++) {
			tile.sendGuiNetworkData(this, (rw) e.get(i));
		}
	}

	@Override
	public void b(int id, int value) {

		tile.receiveGuiNetworkData(id, value);
	}

	@Override
	public ur b(qx player, int slotIndex) {

		ur itemstack = null;
		sr slot = (sr) c.get(slotIndex);
		// If tile.inventory.length is 4, the grid range is [4, 31) and the row range [31, 40).
		int invTile = tile.inventory.length;
		int invPlayer = invTile + 27;
		int invFull = invTile + 36;

		if (slot != null && slot.d()) {
			ur stackInSlot = slot.c();
			itemstack = stackInSlot.l();

			// Only slot 0 is sent to the player range, with true; stacks in slots 1 to 3 match no
			// branch, keep their count, and end in a null return.
			if (slotIndex == 0) {
				if (!a(stackInSlot, invTile, invFull, true)) {
					return null;
				}
			} else if (slotIndex >= invTile && slotIndex < invPlayer) {
				// Player stacks only move between grid and row; nothing here routes them into tile
				// slots.
				if (!a(stackInSlot, invPlayer, invFull, false)) {
					return null;
				}
			} else if (slotIndex >= invPlayer && slotIndex < invFull) {
				if (!a(stackInSlot, invTile, invPlayer, false)) {
					return null;
				}
			}
			// A count of zero empties the slot; any other count calls slot.e() instead.
			if (stackInSlot.a == 0) {
				slot.c((ur) null);
			} else {
				slot.e();
			}
			// itemstack holds the count from before the move, so an equal count returns null and
			// skips slot.a(player, ...).
			if (stackInSlot.a == itemstack.a) {
				return null;
			}
			slot.a(player, stackInSlot);
		}
		return itemstack;
	}

}
