/*
 * Lays out the container slots for an auto-crafting tile: a schematic slot 0, an output slot 1 and
 * 18 tile slots, followed by the player's 27 main and 9 hotbar slots. The b(player, slotIndex)
 * handler routes stacks between these index ranges. The tile supplies the access check and
 * receives the GUI data through sendGuiNetworkData and receiveGuiNetworkData.
 */
package thermalexpansion.factory.gui;

import cofh.gui.SlotOutput;
import cofh.gui.SlotSpecificItem;

import thermalexpansion.ThermalExpansionFactory;
import thermalexpansion.factory.item.helpers.SchematicHelper;
import thermalexpansion.factory.tileentity.TileAutoCrafting;

import unnamed.any;
import unnamed.qw;
import unnamed.qx;
import unnamed.rq;
import unnamed.rw;
import unnamed.sr;
import unnamed.ur;

public class ContainerAutoCrafting extends rq {

	TileAutoCrafting tile;

	public ContainerAutoCrafting(qw inventory, any entity) {

		tile = (TileAutoCrafting) entity;

		this.a(new SlotSpecificItem(tile, 0, 56, 34, ThermalExpansionFactory.schematic.c, ThermalExpansionFactory.schematic.j(), ThermalExpansionFactory.schematic.c() + 1, ThermalExpansionFactory.schematic.b().getTextureFile()));
		this.a(new SlotOutput(tile, 1, 116, 35));

		// The index j + i * 9 + 2 starts after slots 0 and 1, so two rows of nine cover tile slots
		// 2 to 19.
		for (int i = 0; i < 2; i++)
			for (int j = 0; j < 9; j++)
				this.a(new sr(tile, j + i * 9 + 2, 8 + j * 18, 74 + i * 18));

		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 9; j++) {
				this.a(new sr(inventory, j + i * 9 + 9, 8 + j * 18, 114 + i * 18));
			}
		}

		for (int i = 0; i < 9; i++) {
			this.a(new sr(inventory, i, 8 + i * 18, 172));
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
		// Container indices put the tile's slots first. With 20 tile slots, the main inventory is
		// 20 to 46 and the hotbar, starting at invPlayer, is 47 to 55.
		int invTile = tile.inventory.length;
		int invPlayer = invTile + 27;
		int invFull = invTile + 36;

		if (slot != null && slot.d()) {
			ur stackInSlot = slot.c();
			itemstack = stackInSlot.l();

			if (slotIndex == 1) {
				if (!this.a(stackInSlot, invTile, invFull, true)) {
					return null;
				}
			} else if (slotIndex != 0) {
				// Other tile slots try the main inventory first and fall back to the whole player
				// range.
				if (slotIndex < invTile) {
					if (!this.a(stackInSlot, invTile, invPlayer, true)) {
						if (!this.a(stackInSlot, invTile, invFull, true)) {
							return null;
						}
					}
				} else if (slotIndex >= invTile && slotIndex < invPlayer) {
					// Schematics from the main inventory may only go to slot 0; anything else goes
					// to tile slots 2 and up.
					if (SchematicHelper.isSchematic(stackInSlot)) {
						if (!this.a(stackInSlot, 0, 1, false)) {
							return null;
						}
					} else if (!this.a(stackInSlot, 2, invTile, false)) {
						return null;
					}
				} else if (slotIndex >= invPlayer && slotIndex < invFull) {
					if (SchematicHelper.isSchematic(stackInSlot)) {
						if (!this.a(stackInSlot, 0, 1, false)) {
							if (!this.a(stackInSlot, invTile, invPlayer, false)) {
								return null;
							}
						}
					} else if (!this.a(stackInSlot, invTile, invPlayer, false)) {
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

			// itemstack was copied with l() before any call, so an unchanged a field means nothing
			// moved, and null is returned.
			if (stackInSlot.a == itemstack.a) {
				return null;
			}
			slot.a(player, stackInSlot);
		}
		return itemstack;
	}
}
