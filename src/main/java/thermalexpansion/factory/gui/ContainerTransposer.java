/*
 * Builds the slot layout for a TileTransposer screen and passes data between this container and
 * that tile. Slot 0 is a plain tile slot at the top and slot 1 a SlotOutput below it, followed by
 * the 36 player slots. b() and b(int, int) pass GUI values through the tile's sendGuiNetworkData
 * and receiveGuiNetworkData. b(qx, int) routes one slot's stack by its index, and player stacks by
 * TransposerManager.isItemValid first.
 */
package thermalexpansion.factory.gui;

import cofh.gui.SlotOutput;

import thermalexpansion.factory.crafting.TransposerManager;
import thermalexpansion.factory.tileentity.TileTransposer;

import unnamed.any;
import unnamed.qw;
import unnamed.qx;
import unnamed.rq;
import unnamed.rw;
import unnamed.sr;
import unnamed.ur;

public class ContainerTransposer extends rq {

	TileTransposer tile;

	public ContainerTransposer(qw inventory, any entity) {
		// Throws ClassCastException if the entity is not a TileTransposer.
		tile = (TileTransposer) entity;
		a(new sr(tile, 0, 80, 19));
		a(new SlotOutput(tile, 1, 80, 49));

		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 9; j++) {
				// Index j + i * 9 + 9 spans 9 to 35; for example i = 0, j = 4 gives index 13 at x
				// 80, y 84.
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
		// super.b() runs first, then the tile sends its values to each element of e.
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
		// If tile.inventory.length is 2, as the two tile slots above need, the grid is 2 to 28 and
		// the row 29 to 37.
		int invTile = tile.inventory.length;
		int invPlayer = invTile + 27;
		int invFull = invTile + 36;

		if (slot != null && slot.d()) {
			ur stackInSlot = slot.c();
			itemstack = stackInSlot.l();

			// The output slot goes to the full player range with true; input slot 0 uses false.
			if (slotIndex == 1) {
				if (!a(stackInSlot, invTile, invFull, true)) {
					return null;
				}
			} else if (slotIndex == 0) {
				if (!a(stackInSlot, invTile, invFull, false)) {
					return null;
				}
			} else if (TransposerManager.isItemValid(stackInSlot)){
				if (!a(stackInSlot, 0, 1, false)) {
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
			// Zero count clears the slot; any other count leads to slot.e().
			if (stackInSlot.a == 0) {
				slot.c((ur) null);
			} else {
				slot.e();
			}
			// An unchanged count means nothing moved, so null is returned and slot.a(player, ...)
			// is skipped.
			if (stackInSlot.a == itemstack.a) {
				return null;
			}
			slot.a(player, stackInSlot);
		}
		return itemstack;
	}

}
