/*
 * Backs the cell's screen with the player's 27 grid and 9 hotbar slots only. b passes each
 * listener to the tile's sendGuiNetworkData every time it runs, and the transfer method moves a
 * clicked stack between the two player sections.
 */
package thermalexpansion.energy.gui;

import thermalexpansion.energy.tileentity.TileEnergyCell;

import unnamed.any;
import unnamed.qw;
import unnamed.qx;
import unnamed.rq;
import unnamed.rw;
import unnamed.sr;
import unnamed.ur;

/**
 * The cell has no slots, so player slots start at index 0.
 */
public class ContainerEnergyCell extends rq {

	TileEnergyCell tile;

	public ContainerEnergyCell(qw inventory, any entity) {

		tile = (TileEnergyCell) entity;

		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 9; j++) {
				// The grid takes inventory indices 9..35 (i 2, j 8 gives 35) and the row below
				// takes 0..8; the last two arguments step by 18 per column and per row.
				this.a(new sr(inventory, j + i * 9 + 9, 8 + j * 18, 84 + i * 18));
			}
		}
		for (int i = 0; i < 9; i++) {
			this.a(new sr(inventory, i, 8 + i * 18, 142));
		}
	}

	@Override
	public boolean a(qx player) {

		// isUseableByPlayer checks only that the tile is still in place.
		return tile.isUseableByPlayer(player);
	}

	@Override
	public void b() {

		super.b();

		for (int i = 0; i < this.e.size(); i++) {
			// Each entry of e goes to the tile, which, on the server, sends it the current charge.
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
		// Indices 0..26 are the grid and 27..35 the hotbar; each upper bound is passed as one past
		// the last index.
		int invPlayer = 27;
		int invFull = 36;

		if (slot != null && slot.d()) {
			ur stackInSlot = slot.c();
			itemstack = stackInSlot.l();

			// Grid stacks go to the hotbar, hotbar stacks to the grid.
			if (slotIndex < invPlayer) {
				if (!this.a(stackInSlot, invPlayer, invFull, false)) {
					return null;
				}
			} else if (!this.a(stackInSlot, 0, invPlayer, false)) {
				return null;
			}

			// An emptied slot is cleared; otherwise e() is still called on it.
			if (stackInSlot.a == 0) {
				slot.c((ur) null);
			} else {
				slot.e();
			}

			// itemstack came from l() before the move, so an a field equal to the one before means
			// nothing moved, and null is returned.
			if (stackInSlot.a == itemstack.a) {
				return null;
			}
			slot.a(player, stackInSlot);
		}
		return itemstack;
	}
}
