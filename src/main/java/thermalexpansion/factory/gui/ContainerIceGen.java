/*
 * Builds the slot layout for a TileIceGen screen and passes data between this container and that
 * tile. The constructor adds four tile slots first (index 0 plain, 1 to 3 SlotLocked), then the 27
 * grid and 9 row slots of the player inventory, so player slots follow the tile's. b() hands each
 * element of e to the tile's sendGuiNetworkData, and b(int, int) passes id/value pairs to
 * receiveGuiNetworkData. b(qx, int) moves the stack of one slot into a range of indexes worked out
 * from tile.inventory.length.
 */
package thermalexpansion.factory.gui;

import cofh.gui.SlotLocked;

import thermalexpansion.factory.tileentity.TileIceGen;

import unnamed.any;
import unnamed.qw;
import unnamed.qx;
import unnamed.rq;
import unnamed.rw;
import unnamed.sr;
import unnamed.ur;

public class ContainerIceGen extends rq {

	TileIceGen tile;

	public ContainerIceGen(qw inventory, any entity) {
		// The cast throws ClassCastException if the entity passed in is not a TileIceGen.
		tile = (TileIceGen) entity;
		a(new sr(tile, 0, 80, 49));
		a(new SlotLocked(tile, 1, 50, 19));
		a(new SlotLocked(tile, 2, 80, 19));
		a(new SlotLocked(tile, 3, 110, 19));

		// Player inventory indexes 9 to 35 form a 3 by 9 grid at 18-pixel spacing; for example i =
		// 1, j = 2 gives index 20 at x 44, y 102.
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 9; j++) {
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
		// Runs after super.b() so that the tile sends its values to each element of e on every
		// call.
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
		// The ranges assume tile.inventory.length matches the four tile slots added above: with 4,
		// container indexes 4 to 30 are the player grid and 31 to 39 the player row.
		int invTile = tile.inventory.length;
		int invPlayer = invTile + 27;
		int invFull = invTile + 36;

		if (slot != null && slot.d()) {
			ur stackInSlot = slot.c();
			itemstack = stackInSlot.l();

			// Only slot 0 routes into the tile-free range [invTile, invFull), and only it passes
			// true. Slots 1 to 3 match no branch, so their count stays the same and null is
			// returned below.
			if (slotIndex == 0) {
				if (!a(stackInSlot, invTile, invFull, true)) {
					return null;
				}
			} else if (slotIndex >= invTile && slotIndex < invPlayer) {
				if (!a(stackInSlot, invPlayer, invFull, false)) {
					return null;
				}
			} else if (slotIndex >= invPlayer && slotIndex < invFull) {
				if (!a(stackInSlot, invTile, invPlayer, false)) {
					return null;
				}
			}
			// Once routing has gone through, an empty count clears the slot; any other count leads
			// to slot.e() instead.
			if (stackInSlot.a == 0) {
				slot.c((ur) null);
			} else {
				slot.e();
			}
			// itemstack came from stackInSlot.l() before anything moved, so equal counts mean
			// nothing was taken and slot.a(player, ...) is skipped.
			if (stackInSlot.a == itemstack.a) {
				return null;
			}
			slot.a(player, stackInSlot);
		}
		return itemstack;
	}

}
