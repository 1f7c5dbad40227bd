/*
 * Backs the steam engine's screen: one tile slot at index 0 comes first, then the player's grid
 * and hotbar, so every player index is shifted by one. The transfer method sends stacks out of the
 * fuel slot to the player, fuel from the player into slot 0, and anything else between the grid
 * and the hotbar.
 */
package thermalexpansion.energy.gui;

import thermalexpansion.energy.tileentity.TileEngineSteam;

import unnamed.any;
import unnamed.qw;
import unnamed.qx;
import unnamed.rq;
import unnamed.rw;
import unnamed.sr;
import unnamed.ur;

public class ContainerEngineSteam extends rq {

	TileEngineSteam tile;

	public ContainerEngineSteam(qw inventory, any entity) {

		tile = (TileEngineSteam) entity;

		// The fuel slot, just below the burn indicator.
		this.a(new sr(tile, 0, 98, 53));

		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 9; j++) {
				this.a(new sr(inventory, j + i * 9 + 9, 8 + j * 18, 84 + i * 18));
			}
		}
		for (int i = 0; i < 9; i++) {
			this.a(new sr(inventory, i, 8 + i * 18, 142));
		}
	}

	@Override
	public boolean a(qx player) {

		return tile.a_(player);
	}

	@Override
	public void b() {

		super.b();

		for (int i = 0; i < this.e.size(); i++) {
			tile.sendGuiNetworkData(this, (rw) this.e.get(i));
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
		// The ranges assume tile.inventory.length equals the one tile slot added above; with
		// length 1, the grid is 1..27 and the hotbar 28..36.
		int invTile = tile.inventory.length;
		int invPlayer = invTile + 27;
		int invFull = invTile + 36;

		if (slot != null && slot.d()) {
			ur stackInSlot = slot.c();
			itemstack = stackInSlot.l();

			// Slot 0 is handled first, then any stack with an energy value above 0. Fuel in the
			// grid or hotbar therefore goes only to slot 0, never between the two, and when slot 0
			// can't take it, null is returned.
			if (slotIndex == 0) {
				if (!this.a(stackInSlot, invTile, invFull, true)) {
					return null;
				}
			} else if (TileEngineSteam.getItemEnergyValue(stackInSlot) > 0) {
				// Fuel goes only to slot 0.
				if (!this.a(stackInSlot, 0, 1, false)) {
					return null;
				}
			} else if (slotIndex >= invTile && slotIndex < invPlayer) {
				if (!this.a(stackInSlot, invPlayer, invFull, false)) {
					return null;
				}
			} else if (slotIndex >= invPlayer && slotIndex < invFull) {
				if (!this.a(stackInSlot, invTile, invPlayer, false)) {
					return null;
				}
			}

			// An emptied slot is cleared; otherwise e() is called on it.
			if (stackInSlot.a == 0) {
				slot.c((ur) null);
			} else {
				slot.e();
			}

			// Equal a fields before and after the move mean nothing moved.
			if (stackInSlot.a == itemstack.a) {
				return null;
			}
			slot.a(player, stackInSlot);
		}
		return itemstack;
	}
}
