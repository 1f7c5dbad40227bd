/*
 * Lays out a furnace container with an input slot 0, an output slot 1 and the player's 27 main and
 * 9 hotbar slots, forwarding access checks and GUI data to the tile. The b(player, slotIndex)
 * handler sends stacks that have a FurnaceManager output to the input slot. It moves the tile's
 * stacks into the player range and swaps other stacks between the main inventory and the hotbar.
 */
package thermalexpansion.factory.gui;

import cofh.gui.SlotOutput;

import thermalexpansion.factory.crafting.FurnaceManager;
import thermalexpansion.factory.tileentity.TileFurnace;

import unnamed.any;
import unnamed.qw;
import unnamed.qx;
import unnamed.rq;
import unnamed.rw;
import unnamed.sr;
import unnamed.ur;

public class ContainerFurnace extends rq {

	TileFurnace tile;

	public ContainerFurnace(qw inventory, any entity) {

		tile = (TileFurnace) entity;

		this.a(new sr(tile, 0, 56, 26));
		this.a(new SlotOutput(tile, 1, 116, 35));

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
		int invTile = tile.inventory.length;
		int invPlayer = invTile + 27;
		int invFull = invTile + 36;

		if (slot != null && slot.d()) {
			ur stackInSlot = slot.c();
			itemstack = stackInSlot.l();

			// The output slot searches the player range with the flag true, unlike the input slot,
			// which passes false.
			if (slotIndex == 1) {
				if (!this.a(stackInSlot, invTile, invFull, true)) {
					return null;
				}
			} else if (slotIndex != 0) {
				// Items with a FurnaceManager output go only to input slot 0, with no fallback.
				// Other items swap areas: with two tile slots, a stack in 2 to 28 goes to 29 to
				// 37, and back.
				if (FurnaceManager.getOutput(stackInSlot) != null) {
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
			} else if (!this.a(stackInSlot, invTile, invFull, false)) {
				return null;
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
