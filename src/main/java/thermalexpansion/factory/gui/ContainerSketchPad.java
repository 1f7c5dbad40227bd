/*
 * Holds a 3 by 3 craftMatrix, its craftResult and a two-slot itemInv whose contents are read from
 * and written back to PlayerInv.g() under the key "inv". Slots are added in this order: itemInv 0
 * and 1, the nine matrix slots (indexes 2 to 10), the sq slot for craftResult (index 11), then 27
 * player grid and 9 player row slots. a(la) recomputes craftResult from the matrix; writeSchematic
 * spends one from itemInv slot 0 to fill slot 1 from the matrix and result. a(int, int, int, qx)
 * writes itemInv back after each click it passes to the superclass, and b(qx) hands leftover
 * matrix stacks to the player.
 */
package thermalexpansion.factory.gui;

import cofh.core.InventorySimple;
import cofh.gui.SlotOutput;
import cofh.gui.SlotSpecificItem;

import thermalexpansion.core.gui.ContainerFake;
import thermalexpansion.factory.item.helpers.SchematicHelper;

import unnamed.la;
import unnamed.qw;
import unnamed.qx;
import unnamed.rq;
import unnamed.ry;
import unnamed.sp;
import unnamed.sq;
import unnamed.sr;
import unnamed.up;
import unnamed.ur;
import unnamed.wn;

public class ContainerSketchPad extends rq {

    public ry craftMatrix = new ry(this, 3, 3);
    public la craftResult = new sp();
    public InventorySimple itemInv = new InventorySimple(2);
    public qw PlayerInv;

    public ContainerSketchPad(qw inventory) {

        PlayerInv = inventory;
        // Reads the stored itemInv contents before any slot is added, so the slots start with the
        // saved stacks.
        itemInv.readFromNBT(PlayerInv.g(), "inv");
        // 339 and -1 are passed to SlotSpecificItem as given; their meaning is set by that class.
        a(new SlotSpecificItem(itemInv, 0, 150, 15, 339, -1));
        a(new SlotOutput(itemInv, 1, 150, 55));

        int i;

        for (i = 0; i < 3; ++i) {
            for (int j = 0; j < 3; ++j) {
                a(new sr(craftMatrix, j + i * 3, 30 + j * 18, 17 + i * 18));
            }
        }

        // This sq slot is added right after the matrix, which places it at index 11 and is why
        // b(qx, int) stops matrix ranges at invCrafting - 1.
        a(new sq(inventory.d, craftMatrix, craftResult, 0, 124, 35));

        for (i = 0; i < 3; ++i) {
            for (int j = 0; j < 9; ++j) {
                a(new sr(inventory, j + i * 9 + 9, 8 + j * 18, 84 + i * 18));
            }
        }
        for (i = 0; i < 9; ++i) {
            a(new sr(inventory, i, 8 + i * 18, 142));
        }
    }

    @Override
	public void a(la inventory) {

        new ry(new ContainerFake(), 3, 3);
        // Stores in craftResult slot 0 the value returned for the current craftMatrix and
        // PlayerInv.d.p.
        craftResult.a(0, wn.a().a(craftMatrix, PlayerInv.d.p));
    }

    @Override
	public boolean a(qx player) {

        // Returns true for every player; no block or tile is checked here.
        return true;
    }

    /**
     * Called when a player shift-clicks on a slot.
     */
    @Override
	public ur b(qx player, int slotIndex) {

        ur itemstack = null;
        sr slot = (sr) c.get(slotIndex);
        // If itemInv.k_() is 2: invCrafting = 12, invPlayer = 39, invFull = 48, and [invTile,
        // invCrafting - 1) = [2, 11) covers the nine matrix slots but not the sq slot at 11.
        int invTile = itemInv.k_();
        int invCrafting = invTile + 10;
        int invPlayer = invCrafting + 27;
        int invFull = invCrafting + 36;

        if (slot != null && slot.d()) {
            ur stackInSlot = slot.c();
            itemstack = stackInSlot.l();

            // itemInv slot 1 goes to the player range with true; slots 0 and 2 to 11 go there with
            // false.
            if (slotIndex == 1) {
                if (!a(stackInSlot, invCrafting, invFull, true)) {
                    return null;
                }
            } else if (slotIndex < invCrafting) {
                if (!a(stackInSlot, invCrafting, invFull, false)) {
                    return null;
                }
            } else if (slotIndex < invPlayer) {
                // Stacks whose c equals up.aK.cj try itemInv slot 0 first; the matrix range is
                // only tried if that fails.
                if (stackInSlot.c == up.aK.cj) {
                    if (!a(stackInSlot, 0, 1, false) && !a(stackInSlot, invTile, invCrafting - 1, false)) {
                        return null;
                    }
                } else if (!a(stackInSlot, invTile, invCrafting - 1, false)) {
                    return null;
                }
            } else if (slotIndex < invFull) {
                if (stackInSlot.c == up.aK.cj) {
                    if (!a(stackInSlot, 0, 1, false) && !a(stackInSlot, invTile, invCrafting - 1, false)) {
                        return null;
                    }
                } else if (!a(stackInSlot, invTile, invCrafting - 1, false) && !a(stackInSlot, invCrafting, invPlayer, false)) {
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

    public void writeSchematic() {

        ur thePaper;

        // Runs only when slot 0 has a stack, slot 1 is empty and craftResult slot 0 is not null.
        if ((thePaper = itemInv.a(0)) != null && itemInv.a(1) == null && craftResult.a(0) != null) {
            thePaper.a--;

            // A count of 0 or below empties slot 0 so no stack with no items is left there.
            if (thePaper.a <= 0) {
                itemInv.a(0, (ur) null);
            }
            itemInv.a(1, SchematicHelper.getSchematic(SchematicHelper.getNBTForSchematic(craftMatrix, craftResult.a(0))));
            // Saves the change at once so the stored "inv" data matches the new slot contents.
            itemInv.writeToNBT(PlayerInv.g(), "inv");
        }
    }

    @Override
	public ur a(int slotIndex, int mouseButton, int clickMode, qx player) {

        // When the clicked slot holds the very stack object PlayerInv.g() returns, the superclass
        // click is skipped: PlayerInv.d.i() is called and PlayerInv.n() is returned.
        if (slotIndex >= 0 && ((sr) c.get(slotIndex)).d() && ((sr) c.get(slotIndex)).c() == PlayerInv.g()) {
            PlayerInv.d.i();
            return PlayerInv.n();
        } else {
            ur toReturn = super.a(slotIndex, mouseButton, clickMode, player);
            // Writes itemInv back after every other click, so the stored copy follows each change
            // made through the superclass.
            itemInv.writeToNBT(PlayerInv.g(), "inv");
            return toReturn;
        }
    }

    /**
     * Callback for when the crafting gui is closed.
     */
    @Override
	public void b(qx player) {

        super.b(player);

        // Each non-null matrix stack is handed to player.c; only itemInv is written under "inv",
        // so matrix contents are not saved with it.
        for (int i = 0; i < craftMatrix.k_(); ++i) {
            if (craftMatrix.a(i) != null) {
                player.c(craftMatrix.a(i));
            }
        }
    }

}
