/*
 * Builds the slot layout for a TilePulverizer screen and passes data between this container and
 * that tile. Tile slot 0 is plain and slots 1 to 3 are SlotOutput; the 36 player slots come after
 * them. b() and b(int, int) pass values out and in through the tile's sendGuiNetworkData and
 * receiveGuiNetworkData. b(qx, int) routes the stack of one slot by its index, or, for a player
 * slot, by whether PulverizerManager.recipeExists accepts it.
 */
package thermalexpansion.factory.gui;

import cofh.gui.SlotOutput;

import thermalexpansion.factory.crafting.PulverizerManager;
import thermalexpansion.factory.tileentity.TilePulverizer;

import unnamed.any;
import unnamed.qw;
import unnamed.qx;
import unnamed.rq;
import unnamed.rw;
import unnamed.sr;
import unnamed.ur;

public class ContainerPulverizer extends rq {

	TilePulverizer tile;

	public ContainerPulverizer(qw inventory, any entity) {
		// Throws ClassCastException if the entity is not a TilePulverizer.
		tile = (TilePulverizer) entity;
		a(new sr(tile, 0, 56, 26));
		a(new SlotOutput(tile, 1, 116, 26));
		a(new SlotOutput(tile, 2, 134, 26));
		a(new SlotOutput(tile, 3, 116, 53));

		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 9; j++) {
				// Indexes 9 to 35 of the player inventory sit in three rows starting at y 84; the
				// last loop puts indexes 0 to 8 at y 142.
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
		// super.b() runs first; then the tile sends its GUI values to each element of e.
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
		// With tile.inventory.length equal to the 4 slots added above, player grid slots are 4 to
		// 30 and player row slots 31 to 39; a different length would shift these ranges off the
		// actual slots.
		int invTile = tile.inventory.length;
		int invPlayer = invTile + 27;
		int invFull = invTile + 36;

		if (slot != null && slot.d()) {
			ur stackInSlot = slot.c();
			itemstack = stackInSlot.l();

			// Output slots 1 to 3 go to the whole player range with the true flag, slot 0 with
			// false.
			if (slotIndex == 1 || slotIndex == 2 || slotIndex == 3) {
				if (!a(stackInSlot, invTile, invFull, true)) {
					return null;
				}
			} else if (slotIndex == 0) {
				if (!a(stackInSlot, invTile, invFull, false)) {
					return null;
				}
			} else if (PulverizerManager.recipeExists(stackInSlot)){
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
			// An empty count clears the slot; otherwise slot.e() is called on it.
			if (stackInSlot.a == 0) {
				slot.c((ur) null);
			} else {
				slot.e();
			}
			// Equal counts with the earlier itemstack mean nothing moved, so null is returned
			// before slot.a(player, ...).
			if (stackInSlot.a == itemstack.a) {
				return null;
			}
			slot.a(player, stackInSlot);
		}
		return itemstack;
	}

}
