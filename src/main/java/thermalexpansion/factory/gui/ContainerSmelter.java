/*
 * Builds the slot layout for a TileSmelter screen and passes data between this container and that
 * tile. Slots 0 and 1 are plain input slots and 2 to 4 are SlotOutput; the 36 player slots come
 * after. b() and b(int, int) send and take GUI values through the tile's sendGuiNetworkData and
 * receiveGuiNetworkData. b(qx, int) routes one slot's stack by its index, and player stacks by
 * SmelterManager.isItemValid before falling back to moving between grid and row.
 */
package thermalexpansion.factory.gui;

import cofh.gui.SlotOutput;

import thermalexpansion.factory.crafting.SmelterManager;
import thermalexpansion.factory.tileentity.TileSmelter;

import unnamed.any;
import unnamed.qw;
import unnamed.qx;
import unnamed.rq;
import unnamed.rw;
import unnamed.sr;
import unnamed.ur;

public class ContainerSmelter extends rq {

	TileSmelter tile;

	public ContainerSmelter(qw inventory, any entity) {
		// Throws ClassCastException if the entity is not a TileSmelter.
		tile = (TileSmelter) entity;
		a(new sr(tile, 0, 32, 26));
		a(new sr(tile, 1, 56, 26));
		a(new SlotOutput(tile, 2, 116, 26));
		a(new SlotOutput(tile, 3, 134, 26));
		a(new SlotOutput(tile, 4, 116, 53));

		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 9; j++) {
				// Player grid indexes 9 to 35 sit three rows deep from y 84; the row indexes 0 to
				// 8 go at y 142.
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
		// The tile sends its values to each element of e after super.b() has run.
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
		// With tile.inventory.length of 5, matching the five tile slots above, the player grid is
		// 5 to 31 and the row 32 to 40.
		int invTile = tile.inventory.length;
		int invPlayer = invTile + 27;
		int invFull = invTile + 36;

		if (slot != null && slot.d()) {
			ur stackInSlot = slot.c();
			itemstack = stackInSlot.l();

			// Output slots 2 to 4 go to the full player range with the true flag.
			if (slotIndex == 2 || slotIndex == 3 || slotIndex == 4) {
				if (!a(stackInSlot, invTile, invFull, true)) {
					return null;
				}
			} else {
				// Input slots 0 and 1 go to the same player range but with false.
				if (slotIndex == 0 || slotIndex == 1) {
					if (!a(stackInSlot, invTile, invFull, false)) {
						return null;
					}
				} else {
					// Player stacks accepted by isItemValid are only tried against both input
					// slots, range [0, 2); if that fails null is returned and the grid/row move is
					// not tried.
					if (SmelterManager.isItemValid(stackInSlot)){
						if (!a(stackInSlot, 0, 2, false)) {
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
				}
			}
			// Zero count clears the slot; otherwise slot.e() is called.
			if (stackInSlot.a == 0) {
				slot.c((ur) null);
			} else {
				slot.e();
			}
			// Equal counts mean nothing moved, so null is returned before slot.a(player, ...).
			if (stackInSlot.a == itemstack.a) {
				return null;
			}
			slot.a(player, stackInSlot);
		}
		return itemstack;
	}

}
