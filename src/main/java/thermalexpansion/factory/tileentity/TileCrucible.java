/*
 * Melts the item in its single input slot into liquid, using a CrucibleManager recipe and paying
 * that recipe's energy, and pushes the liquid to adjacent tank containers. canStart, processStart,
 * canFinish and processFinish are the inherited process hooks; g() pushes liquid first and then
 * calls super.g(). Starting a run moves the input into processInv and sets the run length to the
 * recipe's energy, and finishing adds the whole output to the tank. Outside code can only drain
 * the tank. An empty tank is primed with the recipe's liquid at amount 0, so that filling it later
 * matches that liquid.
 */
package thermalexpansion.factory.tileentity;

import cofh.core.BlockUtils;
import cofh.core.CoreUtils;
import cofh.core.LiquidTankAdv;

import net.minecraftforge.common.ForgeDirection;
import net.minecraftforge.liquids.ILiquidTank;
import net.minecraftforge.liquids.ITankContainer;
import net.minecraftforge.liquids.LiquidStack;

import thermalexpansion.factory.Machines;
import thermalexpansion.factory.crafting.CrucibleManager;

import unnamed.any;
import unnamed.bq;
import unnamed.rq;
import unnamed.rw;
import unnamed.ur;

public class TileCrucible extends TileMachinePower implements ITankContainer {

    public static final int ID = Machines.Types.CRUCIBLE.ordinal();

    /**
     * The most liquid offered to a neighbour in one transferLiquid call.
     */
    static final int RATE = 100;
    public static final int MAX_LIQUID = 10000;

    LiquidTankAdv myTank;
    /**
     * Last side that accepted liquid, saved as "output.liquid".
     */
    int outputTrackerLiquid;

    public TileCrucible() {

        myTank = new LiquidTankAdv(MAX_LIQUID);
        // Sides set to 2, the four horizontal ones, drain, expose the tank and receive pushed
        // liquid.
        sideConfig = new byte[] { 1, 1, 2, 2, 2, 2 };
        inventory = new ur[1];
        processInv = new ur[1];
        myTank.setTankPressure(1);
    }

    @Override
    public int getId() {

        return ID;
    }

    public static boolean setGuiId(int id) {

        if (Machines.guiIds[ID] != 0) {
            return false;
        }
        Machines.guiIds[ID] = id;
        return true;
    }

    @Override
    public boolean canStart() {

        // A run starts only with an input, a known recipe and at least the recipe's energy stored.
        // A tank with no liquid ID accepts anything; otherwise a simulated fill must take the
        // whole output, so a different liquid or a nearly full tank blocks the start.
        if (inventory[0] == null) {
            return false;
        }

        CrucibleManager.CrucibleRecipe recipe = CrucibleManager.getRecipe(inventory[0]);
        if (recipe == null) {
            return false;
        }
        int energy = recipe.getEnergy();
        if (myProvider.getEnergyStored() < energy) {
            return false;
        }

        if (myTank.getLiquidID() <= 0) {
            return true;
        }
        LiquidStack output = recipe.getOutput();
        return myTank.fill(output, false) == output.amount;
    }

    @Override
    public boolean canFinish() {

        // If the item in processInv no longer has a recipe, progress is reset and the machine goes
        // inactive. Otherwise the run waits at its end until the whole output fits.
        if (processCur < processEnd) {
            return false;
        }
        CrucibleManager.CrucibleRecipe recipe = CrucibleManager.getRecipe(processInv[0]);
        if (recipe == null) {
            processCur = 0;
            isActive = false;
            return false;
        }
        LiquidStack output = recipe.getOutput();
        return myTank.fill(output, false) == output.amount;
    }

    @Override
    protected void processStart() {

        // canFinish and processFinish later look up the recipe from processInv[0], because
        // inventory[0] is reduced below.
        processInv[0] = inventory[0].l();
        CrucibleManager.CrucibleRecipe recipe = CrucibleManager.getRecipe(processInv[0]);
        processEnd = recipe.getEnergy();

        // Priming at amount 0 makes the fills of this liquid in canFinish and processFinish match
        // the tank.
        if (myTank.getLiquidID() <= 0) {
            myTank.setLiquid(recipe.getOutput());
            myTank.setLiquidAmount(0);
        }

        // Consumes the recipe's input count; for example, holding 3 with 1 needed leaves 2, and
        // reaching 0 clears the slot.
        inventory[0].a -= recipe.getInput().a;
        if (inventory[0].a <= 0) {
            inventory[0] = null;
        }
    }

    @Override
    protected void processFinish() {

        // Within this class, processFinish is the only place that really fills the tank. canFinish
        // has already checked that the whole output fits.
        LiquidStack output = CrucibleManager.getRecipe(processInv[0]).getOutput();
        processInv[0] = null;
        myTank.fill(output, true);
    }

    public LiquidStack getTankLiquid() {

        return myTank.getLiquidNoCopy();
    }

    protected void transferLiquid() {

        if (myTank.getLiquidAmount() == 0) {
            return;
        }

        for (int i = outputTrackerLiquid + 1; i <= outputTrackerLiquid + 6; i++) {
            int side = i % 6;

            if (sideConfig[side] == 2) {
                int[] coords = BlockUtils.getAdjacentCoordinatesForSide(l, m, n, side);
                any tile = k.q(coords[0], coords[1], coords[2]);
                if (tile instanceof ITankContainer) {
                    int fillQty = Math.min(myTank.getLiquidAmount(), RATE);
                    // Offers at most RATE, entering the neighbour through the side facing this
                    // block, and drains only what the neighbour accepted. With 250 stored, 100 is
                    // offered.
                    int quantity = ((ITankContainer) tile).fill(ForgeDirection.VALID_DIRECTIONS[side].getOpposite(),
                            new LiquidStack(myTank.getLiquidID(), fillQty, myTank.getLiquidMeta()), true);

                    if (quantity > 0) {
                        myTank.drain(quantity, true);
                        outputTrackerLiquid = side;
                        break;
                    }
                }
            }
        }
        // If draining left no liquid ID while a run is in progress, the tank is primed again with
        // that run's liquid at 0.
        if (myTank.getLiquidID() > 0) {
            return;
        }

        if (isActive && processInv[0] != null) {
            CrucibleManager.CrucibleRecipe recipe = CrucibleManager.getRecipe(processInv[0]);
            if (recipe == null) {
                return;
            }
            myTank.setLiquid(recipe.getOutput());
            myTank.setLiquidAmount(0);
        }
    }

    @Override
    protected void transferProducts() {

    }

    @Override
    public void g() {

        if (CoreUtils.isClientWorld(k)) {
            return;
        }

        // Liquid is pushed out before super.g() runs, and only while the tank has a liquid ID.
        if (myTank.getLiquidID() > 0) {
            transferLiquid();
        }
        super.g();
    }

    @Override
    public void receiveGuiNetworkData(int index, int value) {

        // Each index sets one tank field directly, so the order in which they arrive does not
        // matter.
        switch (index) {
        case 0:
            myTank.setLiquidID(value);
            return;
        case 1:
            myTank.setLiquidMeta(value);
            return;
        case 2:
            myTank.setLiquidAmount(value);
            return;
        }
    }

    @Override
    public void sendGuiNetworkData(rq container, rw iCrafting) {

        iCrafting.a(container, 0, myTank.getLiquidID());
        iCrafting.a(container, 1, myTank.getLiquidMeta());
        iCrafting.a(container, 2, myTank.getLiquidAmount());
        super.sendGuiNetworkData(container, iCrafting);
    }

    /* NBT METHODS */
    @Override
    public void a(bq data) {

        super.a(data);

        outputTrackerLiquid = data.e("output.liquid");

        if (data.b("tank")) {
            LiquidStack liquid = new LiquidStack(0, 0, 0);
            liquid.readFromNBT(data.l("tank"));
            myTank.setLiquid(liquid);
        }
    }

    @Override
    public void b(bq data) {

        super.b(data);

        data.a("output.liquid", outputTrackerLiquid);

        // A tank without a liquid ID writes no "tank" entry, so on load it keeps its constructed
        // state.
        if (myTank.getLiquidID() > 0) {
            data.a("tank", myTank.getLiquidNoCopy().writeToNBT(new bq()));
        }
    }

    public int getScaledLiquid(int id, int scale) {

        if (myTank.getLiquidID() <= 0) {
            return 0;
        }
        if (id == myTank.getLiquidID()) {
            // For example, 5000 of 10000 at scale 42 gives 21. Another liquid id reads 0.
            return myTank.getLiquidAmount() * scale / MAX_LIQUID;
        }
        return 0;
    }

    @Override
    public int fill(ForgeDirection from, LiquidStack resource, boolean doFill) {

        // Outside filling is refused on every side and index.
        return 0;
    }

    @Override
    public int fill(int tankIndex, LiquidStack resource, boolean doFill) {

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

        // The tank is listed only for sides set to 2. UNKNOWN gets no tanks.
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

}
