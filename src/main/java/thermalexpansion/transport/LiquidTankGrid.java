/*
 * Holds one liquid stack, up to a capacity, for a liquid grid. It calls grid.setLiquidData when an
 * empty tank takes in a liquid and when a drain empties it. fill and drain take a flag that either
 * moves liquid or only reports what would move. fillWithoutLoss and setLiquid write the stack
 * directly, with no capacity check.
 */
package thermalexpansion.transport;

import net.minecraftforge.liquids.ILiquidTank;
import net.minecraftforge.liquids.LiquidStack;

public class LiquidTankGrid implements ILiquidTank {

	private LiquidStack liquid;
	private int capacity;
	private int tankPressure;

	private GridLiquid grid;

	public LiquidTankGrid(int capacity, GridLiquid grid) {

		this(null, capacity, grid);
	}

	public LiquidTankGrid(LiquidStack liquid, int capacity, GridLiquid grid) {

		this.liquid = liquid;
		this.capacity = capacity;
		this.grid = grid;
	}

	@Override
	public LiquidStack getLiquid() {

		return liquid;
	}

	@Override
	public int getCapacity() {

		return capacity;
	}

	@Override
	public int fill(LiquidStack resource, boolean doFill) {

		if (resource == null || resource.itemID <= 0) {
			return 0;
		}
		int overfill = 0;
		// An empty tank accepts any liquid type. Only a real fill tells the grid which liquid it
		// now carries and stores a copy of the offer, cut down to capacity if the offer is larger.
		if (liquid == null || liquid.itemID <= 0) {
			if (doFill) {
				grid.setLiquidData(resource, true);
			}
			if (resource.amount <= capacity) {
				if (doFill) {
					liquid = resource.copy();
				}
				return resource.amount;
			} else {
				if (doFill) {
					liquid = resource.copy();
					liquid.amount = capacity;
				}
				return capacity;
			}
		} else {
			if (!liquid.isLiquidEqual(resource)) {
				return 0;
			}
			// Example: capacity 1000 holding 700, offered 500 of the same liquid. Space is 300, so
			// a real fill sets the amount to 1000 and the call returns 300.
			int space = capacity - liquid.amount;
			if (resource.amount <= space) {
				if (doFill) {
					liquid.amount += resource.amount;
				}
				return resource.amount;
			} else {
				if (doFill) {
					liquid.amount = capacity;
				}
				return space;
			}
		}
	}
	
	/**
	 * Unlike fill, this adds the whole amount with no capacity clamp and returns nothing. An offer
	 * of a different liquid is ignored.
	 */
	public void fillWithoutLoss(LiquidStack resource) {

		if (resource == null || resource.itemID <= 0) {
			return;
		}
		if (liquid == null || liquid.itemID <= 0) {
			grid.setLiquidData(resource, true);
			liquid = resource.copy();
			return;
		}
		if (!liquid.isLiquidEqual(resource)) {
			return;
		}
		liquid.amount += resource.amount;
	}

	@Override
	public LiquidStack drain(int maxDrain, boolean doDrain) {

		if (liquid == null || liquid.itemID <= 0) {
			return null;
		}
		if (liquid.amount <= 0) {
			return null;
		}

		// Example: holding 300, drain(1000, true) returns a 300 stack built from the stored itemID
		// and itemMeta.
		int used = maxDrain;
		if (liquid.amount < used) {
			used = liquid.amount;
		}
		if (doDrain) {
			liquid.amount -= used;
		}
		LiquidStack drained = new LiquidStack(liquid.itemID, used, liquid.itemMeta);
		// That drain leaves 0, so the tank resets to null and tells the grid it is empty. With
		// doDrain false the amount stays above zero, so this step is skipped.
		if (liquid.amount <= 0) {
			liquid = null;
			grid.setLiquidData(null, false);
		}
		return drained;
	}

	public int getTankPressure() {

		return tankPressure;
	}

	public void setLiquid(LiquidStack liquid) {

		grid.setLiquidData(liquid, true);
		this.liquid = liquid;
	}

	public void setCapacity(int capacity) {

		this.capacity = capacity;
		// Lowering the capacity below the stored amount cuts the amount down and the excess is
		// discarded. A capacity of 0 leaves a stack of amount 0 rather than null, which drain then
		// treats as empty.
		if (liquid != null && liquid.amount > this.capacity) {
			liquid.amount = capacity;
		}
	}

}
