/*
 * Lays out a crucible container with one tile slot followed by the player's 27 main and 9 hotbar
 * slots, and forwards access checks and GUI data to the tile. The b(player, slotIndex) handler
 * sends stacks that CrucibleManager accepts to the tile slot. It moves everything else between the
 * main inventory and the hotbar.
 */
package thermalexpansion.factory.gui;

import thermalexpansion.factory.crafting.CrucibleManager;
import thermalexpansion.factory.tileentity.TileCrucible;

import unnamed.any;
import unnamed.qw;
import unnamed.qx;
import unnamed.rq;
import unnamed.rw;
import unnamed.sr;
import unnamed.ur;

public class ContainerCrucible extends rq {

	TileCrucible tile;

	public ContainerCrucible(qw inventory, any entity) {

		tile = (TileCrucible) entity;

		this.a(new sr(tile, 0, 56, 26));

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
		// With one tile slot, the main inventory spans 1 to 27 and the hotbar 28 to 36.
		int invTile = tile.inventory.length;
		int invPlayer = invTile + 27;
		int invFull = invTile + 36;

		if (slot != null && slot.d()) {
			ur stackInSlot = slot.c();
			itemstack = stackInSlot.l();

			if (slotIndex == 0) {
				if (!this.a(stackInSlot, invTile, invFull, true)) {
					return null;
				}
			} else if (CrucibleManager.recipeExists(stackInSlot)) {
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

			if (stackInSlot.a == 0) {
				slot.c((ur) null);
			} else {
				slot.e();
			}

			if (stackInSlot.a == itemstack.a) {
				return null;
			}
			slot.a(player, stackInSlot);
		}
		return itemstack;
	}
}
