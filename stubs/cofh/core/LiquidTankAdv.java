// Stand-in for the liquid tank of the mod maker's shared library (cofh.core), written from its callers.
package cofh.core;

import net.minecraftforge.liquids.ILiquidTank;
import net.minecraftforge.liquids.LiquidStack;

/**
 * A tank of one liquid with a capacity in mB. It may hold a liquid type at amount 0. An unlocked
 * tank forgets its type when drained empty; a locked one keeps it.
 */
public class LiquidTankAdv implements ILiquidTank {

	LiquidStack liquid;
	int capacity;
	int tankPressure;
	boolean locked;

	public LiquidTankAdv(int capacity) {

		this.capacity = capacity;
	}

	/** A tank set to the given liquid at amount 0. */
	public LiquidTankAdv(int liquidID, int liquidMeta, int capacity) {

		this(capacity);
		liquid = new LiquidStack(liquidID, 0, liquidMeta);
	}

	/* ILiquidTank */
	/** A copy of the liquid held, or null when empty. */
	@Override
	public LiquidStack getLiquid() {

		if (liquid == null || liquid.amount <= 0) {
			return null;
		}
		return liquid.copy();
	}

	@Override
	public int getCapacity() {

		return capacity;
	}

	@Override
	public int fill(LiquidStack resource, boolean doFill) {

		if (resource == null || resource.amount <= 0) {
			return 0;
		}
		if (liquid == null) {
			int filled = Math.min(resource.amount, capacity);

			if (doFill) {
				liquid = new LiquidStack(resource.itemID, filled, resource.itemMeta);
			}
			return filled;
		}
		if (!liquid.isLiquidEqual(resource)) {
			return 0;
		}
		int filled = Math.min(resource.amount, capacity - liquid.amount);

		if (filled < 0) {
			filled = 0;
		}
		if (doFill) {
			liquid.amount += filled;
		}
		return filled;
	}

	@Override
	public LiquidStack drain(int maxDrain, boolean doDrain) {

		if (liquid == null || liquid.amount <= 0 || maxDrain <= 0) {
			return null;
		}
		int drained = Math.min(maxDrain, liquid.amount);
		LiquidStack result = new LiquidStack(liquid.itemID, drained, liquid.itemMeta);

		if (doDrain) {
			liquid.amount -= drained;

			if (liquid.amount <= 0 && !locked) {
				liquid = null;
			}
		}
		return result;
	}

	@Override
	public int getTankPressure() {

		return tankPressure;
	}

	/* TANK */
	/** The liquid held itself (not a copy); may be at amount 0, or null. */
	public LiquidStack getLiquidNoCopy() {

		return liquid;
	}

	/** Holds a copy of the given liquid (or nothing for null). */
	public void setLiquid(LiquidStack stack) {

		liquid = stack == null ? null : stack.copy();
	}

	public int getLiquidID() {

		return liquid == null ? 0 : liquid.itemID;
	}

	public int getLiquidMeta() {

		return liquid == null ? 0 : liquid.itemMeta;
	}

	public int getLiquidAmount() {

		return liquid == null ? 0 : liquid.amount;
	}

	/** Sets the liquid type, keeping amount and meta; an id of 0 or less empties the tank. */
	public void setLiquidID(int id) {

		if (id <= 0) {
			liquid = null;
		} else if (liquid == null) {
			liquid = new LiquidStack(id, 0, 0);
		} else {
			liquid.itemID = id;
		}
	}

	public void setLiquidMeta(int meta) {

		if (liquid != null) {
			liquid.itemMeta = meta;
		}
	}

	/** Sets the amount of the liquid held; does nothing while the tank has no liquid type. */
	public void setLiquidAmount(int amount) {

		if (liquid != null) {
			liquid.amount = amount;
		}
	}

	/** Adds (or, negative, removes) liquid of the type held, kept within 0 and the capacity. */
	public void adjustLiquid(int amount) {

		if (liquid == null) {
			return;
		}
		liquid.amount = Math.max(0, Math.min(capacity, liquid.amount + amount));
	}

	public void setTankPressure(int pressure) {

		tankPressure = pressure;
	}

	public void setLocked(boolean locked) {

		this.locked = locked;
	}
}
