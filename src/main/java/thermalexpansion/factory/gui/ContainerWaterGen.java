/*
 * Builds a screen for a TileWaterGen that holds only the player's 36 inventory slots and passes
 * GUI values between it and the tile. Because no tile slots are added, the player grid takes
 * container indexes 0 to 26 and the row 27 to 35. b() hands each element of e to the tile's
 * sendGuiNetworkData, and b(int, int) passes id/value pairs to receiveGuiNetworkData. b(qx, int)
 * only moves a stack between grid and row.
 */
package thermalexpansion.factory.gui;

import thermalexpansion.factory.tileentity.TileWaterGen;

import unnamed.any;
import unnamed.qw;
import unnamed.qx;
import unnamed.rq;
import unnamed.rw;
import unnamed.sr;
import unnamed.ur;

public class ContainerWaterGen extends rq {

	TileWaterGen tile;

	public ContainerWaterGen(qw inventory, any entity) {
		// Throws ClassCastException if the entity is not a TileWaterGen.
		tile = (TileWaterGen) entity;
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 9; j++) {
				// These are the first slots added, so player index 9 becomes container index 0;
				// for example i = 1, j = 0 is player index 18 at container index 9.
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
		// The tile sends its values to each element of e after super.b().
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
		// Fixed at 27 and 36 because the layout has no tile slots; tile.inventory plays no part
		// here.
		int invPlayer = 27;
		int invFull = 36;

		if (slot != null && slot.d()) {
			ur stackInSlot = slot.c();
			itemstack = stackInSlot.l();

			// Grid slots 0 to 26 go to the row [27, 36), row slots to the grid [0, 27).
			if (slotIndex < invPlayer) {
				if (!a(stackInSlot, invPlayer, invFull, false)) {
					return null;
				}
			} else if (slotIndex >= invPlayer && slotIndex < invFull) {
				if (!a(stackInSlot, 0, invPlayer, false)) {
					return null;
				}
			}
			// Zero count clears the slot; otherwise slot.e() is called.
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
