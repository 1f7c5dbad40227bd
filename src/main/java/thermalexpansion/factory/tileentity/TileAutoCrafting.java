/*
 * Crafts the recipe stored on a schematic item from stocked ingredients and tank liquid, paying
 * stored energy for each craft. Slot 0 holds the schematic, slot 1 collects the output, and slots
 * 2 onward are searched for ingredients. A recipe slot that names a registered filled container
 * can be paid from the tank instead. The server tick ejects output and crafts every 40 world
 * ticks, and any slot change sets needsCraft so that the next tick crafts without waiting.
 * updateOutput calls createItem repeatedly until the output slot is full. Each createItem works on
 * a copy of the inventory and the liquid, so a failed search changes nothing.
 */
package thermalexpansion.factory.tileentity;

import cofh.core.CoreUtils;

import net.minecraftforge.common.ForgeDirection;
import net.minecraftforge.liquids.ILiquidTank;
import net.minecraftforge.liquids.ITankContainer;
import net.minecraftforge.liquids.LiquidContainerRegistry;
import net.minecraftforge.liquids.LiquidStack;
import net.minecraftforge.liquids.LiquidTank;

import thermalexpansion.core.Utils;
import thermalexpansion.factory.Machines;
import thermalexpansion.factory.item.ItemFactory;
import thermalexpansion.factory.item.helpers.SchematicHelper;

import unnamed.bq;
import unnamed.rq;
import unnamed.rw;
import unnamed.ur;

public class TileAutoCrafting extends TileMachinePower implements ITankContainer {

    public static final int ID = Machines.Types.AUTOCRAFT.ordinal();

    public static final int PROCESS_ENERGY = 2;
    public static final int MAX_LIQUID = 10000;

    /**
     * Set by both slot-changing overrides and cleared by g(), which then crafts on that tick
     * instead of waiting for the 40-tick poll.
     */
    public boolean needsCraft = false;
    /**
     * Last side that accepted ejected items, saved under "output". transferProducts starts its
     * next search on the side after this one.
     */
    int outputTracker;
    LiquidTank myTank;

    public TileAutoCrafting() {

        myTank = new LiquidTank(MAX_LIQUID);
        // Indexed by ForgeDirection ordinal: the 1 entries make down and up the liquid inputs for
        // fill, and the 2 entries make the four horizontal sides eject items, drain and expose the
        // tank.
        sideConfig = new byte[] { 1, 1, 2, 2, 2, 2 };
        // Slot 0 holds the schematic, slot 1 the output, and slots 2 to 19 the ingredients.
        inventory = new ur[20];
    }

    @Override
    public void g() {

        if (CoreUtils.isClientWorld(k)) {
            return;
        }
        boolean curActive = isActive;

        if (redstoneControlOrDisable()) {
            // Every 40 world ticks the machine ejects output and crafts. Between those ticks, it
            // crafts only when needsCraft is pending.
            if (k.G() % 40 == 0) {
                transferProducts();
                updateOutput();
            } else if (needsCraft) {
                needsCraft = false;
                updateOutput();
            }
        }
        // Passes the isActive value from before this tick, because updateOutput may have changed
        // it.
        updateIfChanged(curActive);
    }

    @Override
    public int getId() {

        return ID;
    }

    public static boolean setGuiId(int id) {

        // Only the first nonzero id is kept in the shared guiIds table. Later calls return false
        // and leave it unchanged.
        if (Machines.guiIds[ID] != 0) {
            return false;
        }
        Machines.guiIds[ID] = id;
        return true;
    }

    @Override
    public void receiveGuiNetworkData(int index, int value) {

        // Mirrors the server's tank on the client. Index 0 must arrive first because it creates
        // the stack that indices 1 and 2 modify, and those two are dropped while there is no
        // stack.
        switch (index) {
        case 0:
            if (myTank.getLiquid() != null) {
                myTank.getLiquid().itemID = value;
            } else {
                myTank.setLiquid(new LiquidStack(value, 0));
            }
            return;
        case 1:
            if (myTank.getLiquid() != null) {
                myTank.getLiquid().itemMeta = value;
            }
            return;
        case 2:
            if (myTank.getLiquid() != null) {
                myTank.getLiquid().amount = value;
            }
            return;
        }
    }

    @Override
    public void sendGuiNetworkData(rq container, rw iCrafting) {

        if (myTank.getLiquid() != null) {
            iCrafting.a(container, 0, myTank.getLiquid().itemID);
            iCrafting.a(container, 1, myTank.getLiquid().itemMeta);
            iCrafting.a(container, 2, myTank.getLiquid().amount);
        } else {
            // An empty tank is sent as zeros, so after index 0 the client holds a liquid with id 0
            // and amount 0 rather than none.
            iCrafting.a(container, 0, 0);
            iCrafting.a(container, 1, 0);
            iCrafting.a(container, 2, 0);
        }
        super.sendGuiNetworkData(container, iCrafting);
    }

    /* HELPERS */
    @Override
    protected void transferProducts() {

        // Tries all six sides in turn, starting after the last side that succeeded; with
        // outputTracker 3 the order is 4, 5, 0, 1, 2, 3. Only sides set to 2 are tried, and the
        // first success ends the pass.
        for (int i = outputTracker + 1; i <= outputTracker + 6; i++) {
            int side = i % 6;

            if (sideConfig[side] == 2) {
                if (ejectItem(1, 16, side)) {
                    outputTracker = side;
                    break;
                }
            }
        }
    }

    public void updateOutput() {

        // The machine stays active only while a schematic item sits in slot 0. Without one it goes
        // inactive and records wasActive if it had been active.
        if (inventory[0] != null && inventory[0].b() instanceof ItemFactory
                && inventory[0].j() == ItemFactory.METAS.SCHEMATIC.ordinal()) {
            isActive = true;
        } else {
            if (isActive) {
                wasActive = true;
            }
            isActive = false;
            return;
        }
        ur recipeOutput = SchematicHelper.getOutput(inventory[0], k);
        if (recipeOutput == null) {
            return;
        }
        // The output cap is the smaller of c() and the recipe output's d().
        int maxStack = Math.min(c(), recipeOutput.d());
        int startIndex = 0;
        if (inventory[1] != null) {
            // The output slot holds another item or is already at the cap, so there is nothing to
            // craft.
            if (!inventory[1].a(recipeOutput) || inventory[1].a >= maxStack) {
                return;
            }
            // otherwise start off at the existing count, and we're good to go.
            startIndex = inventory[1].a;
        }

        // Each pass crafts once. For example, with a cap of 64, an output a of 4 and 60 already in
        // slot 1, the first pass fits 60 + 4 = 64 and crafts, and the second sees 68 > 64 and
        // returns. An empty slot 1 skips this fit check on the first pass.
        for (int i = startIndex; i <= maxStack; i++) {
            // check to see if we can fit one more w/o exceeding max stack
            if (inventory[1] != null && inventory[1].a + recipeOutput.a > maxStack) {
                return;
            }
            // Stops at the first failure, whether from too little energy or a missing ingredient.
            // Crafts already made stay in slot 1.
            if (!createItem()) {
                return;
            }

            // if we get here, then we successfully crafted an item, and can
            // increment the output slot accordingly
            if (inventory[1] == null) {
                inventory[1] = recipeOutput.l();
            } else {
                inventory[1].a += recipeOutput.a;
            }
        }
    }

    /**
     * Crafts one recipe or changes nothing. Ingredients come out of invClone and liquid out of a
     * copy, and the inventory, tank and PROCESS_ENERGY cost are committed only after all nine
     * schematic slots are paid for.
     */
    public boolean createItem() {

        if (myProvider.getEnergyStored() >= PROCESS_ENERGY) {
            ur[] invClone = Utils.cloneInv(inventory);
            LiquidStack myLiquid = myTank.getLiquid() == null ? null : myTank.getLiquid().copy();
            boolean found = false;
            for (int i = 0; i < 9; i++) {
                ur recipeSlot = SchematicHelper.getSchematicSlot(inventory[0], i);

                // first check to see if we should be drawing from liquid
                LiquidStack gotStack;
                // A recipe slot holding a registered filled container is paid from the tank when
                // enough of the same liquid remains, using no item. For example, a container worth
                // 1000 with 2500 in the tank leaves 1500.
                if (myLiquid != null
                        && ((gotStack = LiquidContainerRegistry.getLiquidForFilledItem(recipeSlot)) != null && myLiquid.isLiquidEqual(gotStack) && myLiquid.amount >= gotStack.amount)) {
                    myLiquid.amount -= gotStack.amount;
                }

                // that was a null, or we don't have enough liquid. check
                // inventory.
                else if (recipeSlot != null) {
                    // The search starts at slot 2, so the schematic and the output are never
                    // consumed. A matching ingredient takes one from the first matching stack, and
                    // a stack that empties becomes null.
                    for (int slot = 2; slot < invClone.length; slot++) {
                        // find a match in the inventory
                        if (invClone[slot] != null && invClone[slot].a(recipeSlot)) {
                            invClone[slot].a--;
                            if (invClone[slot].a <= 0) {
                                invClone[slot] = null;
                            }
                            found = true;
                            break;
                        }
                    }
                    // A missing ingredient returns before anything is committed. Because found is
                    // reset after each slot, every recipe slot needs its own match.
                    if (!found) {
                        return false;
                    }
                    found = false;
                }
            }
            // at this point we've remove all slots. set the inventory and
            // return
            inventory = invClone;
            // A tank used up is left empty, so it takes any liquid again.
            myTank.setLiquid(myLiquid == null || myLiquid.amount > 0 ? myLiquid : null);
            myProvider.useEnergy((float) PROCESS_ENERGY, (float) PROCESS_ENERGY, true);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int fill(ForgeDirection from, LiquidStack resource, boolean doFill) {

        // UNKNOWN is always accepted. Otherwise only sides set to 1 take liquid.
        if (from != ForgeDirection.UNKNOWN && sideConfig[from.ordinal()] != 1) {
            return 0;
        }
        return myTank.fill(resource, doFill);
    }

    @Override
    public int fill(int tankIndex, LiquidStack resource, boolean doFill) {

        // Indexed filling is refused, so liquid enters only through the side-based fill.
        return 0;
    }

    @Override
    public LiquidStack drain(ForgeDirection from, int maxDrain, boolean doDrain) {

        // Draining works from UNKNOWN or from sides set to 2.
        if (from != ForgeDirection.UNKNOWN && sideConfig[from.ordinal()] != 2) {
            return null;
        }
        return myTank.drain(maxDrain, doDrain);
    }

    public LiquidStack drain(int tankIndex, int maxDrain, boolean doDrain) {

        return null;
    }

    @Override
    public ILiquidTank[] getTanks(ForgeDirection direction) {

        // The tank is listed only for sides set to 2. Unlike fill and drain, UNKNOWN gets no
        // tanks.
        if (direction == ForgeDirection.UNKNOWN) {
            return new ILiquidTank[0];
        }
        if (sideConfig[direction.ordinal()] != 2) {
            return new ILiquidTank[0];
        }
        return new ILiquidTank[] { myTank };
    }

    public ILiquidTank getTank(ForgeDirection direction, LiquidStack type) {

        if (direction == ForgeDirection.UNKNOWN) {
            return null;
        }
        if (sideConfig[direction.ordinal()] != 2) {
            return null;
        }
        return myTank;
    }

    public LiquidStack getTankLiquid() {

        return myTank.getLiquid();
    }

    public int getScaledLiquid(int id, int scale) {

        if (myTank.getLiquid() == null) {
            return 0;
        }
        if (id == myTank.getLiquid().itemID) {
            // Scales the amount to a gauge: 2500 of 10000 at scale 60 gives 15. Any other liquid
            // id reads 0.
            return myTank.getLiquid().amount * scale / MAX_LIQUID;
        }
        return 0;
    }

    @Override
    protected boolean canStart() {

        // Both process checks return false and the two hooks below are empty. Crafting here runs
        // through updateOutput, which g() calls without calling super.g().
        return false;
    }

    @Override
    protected boolean canFinish() {

        return false;
    }

    @Override
    protected void processStart() {

    }

    @Override
    protected void processFinish() {

    }

    /* NBT METHODS */
    @Override
    public void a(bq data) {

        super.a(data);

        // Restores the side tracker. The tank is replaced only when a "tank" entry was saved;
        // otherwise it keeps its constructed state.
        outputTracker = data.e("output");
        if (data.b("tank")) {
            LiquidStack liquid = new LiquidStack(0, 0, 0);
            liquid.readFromNBT(data.l("tank"));
            myTank.setLiquid(liquid);
        }
    }

    @Override
    public void b(bq data) {

        super.b(data);

        data.a("output", outputTracker);
        // An empty tank writes no "tank" entry.
        if (myTank.getLiquid() != null) {
            data.a("tank", myTank.getLiquid().writeToNBT(new bq()));
        }
    }

    @Override
    public ur a(int slot, int amount) {

        ur result = super.a(slot, amount);
        // Removing items from a slot flags a craft for the next tick, and setting a slot below
        // does the same.
        needsCraft = true;
        return result;
    }

    @Override
    public void a(int slot, ur stack) {

        super.a(slot, stack);
        needsCraft = true;
    }

}
