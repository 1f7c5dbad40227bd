/*
 * Fills a water tank by transferRate on each g() call while redstoneControlOrDisable allows it. It
 * then offers the whole tank to the neighbours on sides set to 1 through Utils.addToAdjTank and
 * takes off what they accept. When it stops, it marks wasActive and tracker before updateIfChanged
 * compares against the old flag. Only the tank amount is saved and synced, since the liquid is
 * always water. Outside fills are refused, and draining is allowed from UNKNOWN and from sides set
 * to 1.
 */
package thermalexpansion.factory.tileentity;

import cofh.core.CoreUtils;
import cofh.core.LiquidRegistry;
import cofh.core.LiquidTankAdv;

import net.minecraftforge.common.ForgeDirection;
import net.minecraftforge.liquids.ILiquidTank;
import net.minecraftforge.liquids.ITankContainer;
import net.minecraftforge.liquids.LiquidStack;

import thermalexpansion.core.Utils;
import thermalexpansion.factory.Machines;

import unnamed.bq;
import unnamed.rq;
import unnamed.rw;

/**
 * Makes water with no power and pushes it into the tanks on its sides set to 1, which also let
 * it be drained. It has no inventory.
 */
public class TileWaterGen extends TileMachineRoot implements ITankContainer {

	public static final int ID = Machines.Types.WATER_GEN.ordinal();

	/**
	 * mB made every 40 ticks; transferRate is the same per tick. The config keeps genRate / 40.
	 */
	public static int genRate = 1000;
	/**
	 * This is computed once when the class loads: 1000 / 40 gives 25. Integer division means a
	 * genRate below 40 gives 0.
	 */
	public static int transferRate = genRate / 40;

	public static final int MAX_LIQUID = 4000;

	LiquidTankAdv myTank;

	public TileWaterGen() {

		// The tank is built with water's id and an amount of 0, so later only the amount changes.
		myTank = new LiquidTankAdv(LiquidRegistry.WATER_ID, 0, MAX_LIQUID);
		myTank.setLocked(true);
		// All six sides start as outputs.
		sideConfig = new byte[] { 1, 1, 1, 1, 1, 1 };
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
	public void g() {

		if (CoreUtils.isClientWorld(k)) {
			return;
		}
		// The old flag is kept so updateIfChanged can compare it at the end of this call.
		boolean curActive = isActive;

		if (redstoneControlOrDisable()) {
			// Water is added before the sides are served, so water made in this call can be
			// offered in the same call.
			myTank.fill(new LiquidStack(LiquidRegistry.WATER_ID, transferRate), true);
			isActive = true;

			// Each output side is offered what is in the tank.
			for (int side = 0; side < 6 && myTank.getLiquidAmount() > 0; side++) {
				if (sideConfig[side] == 1) {
					int quantity = Utils.addToAdjTank(this, side, new LiquidStack(LiquidRegistry.WATER_ID, myTank.getLiquidAmount()), true);
					if (quantity > 0) {
						// Only the quantity the neighbour accepted is taken off.
						myTank.adjustLiquid(-quantity);
					}
				}
			}
		} else {
			// wasActive and tracker.markTime are set only on the change from active to inactive.
			if (isActive) {
				wasActive = true;
				tracker.markTime(k);
			}
			isActive = false;
		}
		updateIfChanged(curActive);
	}

	public int getScaledLiquid(int scale) {

		// Example: 1000 of 4000 at scale 60 gives 15.
		return myTank.getLiquidAmount() * scale / MAX_LIQUID;
	}

	@Override
	public void receiveGuiNetworkData(int index, int value) {

		// sendGuiNetworkData sends only index 0.
		if (index == 0) {
			myTank.setLiquidAmount(value);
		}
	}

	@Override
	public void sendGuiNetworkData(rq container, rw iCrafting) {

		iCrafting.a(container, 0, myTank.getLiquidAmount());
	}

	/* NBT METHODS */
	@Override
	public void a(bq data) {

		super.a(data);
		// The liquid is fixed, so only the amount is saved, under tank.water.
		myTank.setLiquidAmount(data.e("tank.water"));
	}

	@Override
	public void b(bq data) {

		super.b(data);
		data.a("tank.water", myTank.getLiquidAmount());
	}

	/* ITankContainer */
	@Override
	public int fill(ForgeDirection from, LiquidStack resource, boolean doFill) {

		// Water only leaves this tank, so every fill is refused.
		return 0;
	}

	@Override
	public int fill(int tankIndex, LiquidStack resource, boolean doFill) {

		return 0;
	}

	@Override
	public LiquidStack drain(ForgeDirection from, int maxDrain, boolean doDrain) {

		if (from != ForgeDirection.UNKNOWN && sideConfig[from.ordinal()] != 1) {
			return null;
		}
		return myTank.drain(maxDrain, doDrain);
	}

	public LiquidStack drain(int tankIndex, int maxDrain, boolean doDrain) {

		// The index form drains with no side check.
		return myTank.drain(maxDrain, doDrain);
	}

	@Override
	public ILiquidTank[] getTanks(ForgeDirection direction) {

		// Uses the same side rule as drain: UNKNOWN or a side set to 1.
		if (direction != ForgeDirection.UNKNOWN && sideConfig[direction.ordinal()] != 1) {
			return new ILiquidTank[0];
		}
		return new ILiquidTank[] { myTank };
	}

	public ILiquidTank getTank(ForgeDirection direction, LiquidStack type) {

		if (direction != ForgeDirection.UNKNOWN && sideConfig[direction.ordinal()] != 1) {
			return null;
		}
		return myTank;
	}

}
