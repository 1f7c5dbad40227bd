// Stand-in for the modding layer's plain liquid tank: holds one liquid up to its capacity.
package net.minecraftforge.liquids;

public class LiquidTank implements ILiquidTank {

	private LiquidStack liquid;
	private int capacity;
	/**
	 * Nothing sets this in the stub, so getTankPressure always gives 0; Forge's LiquidTank also
	 * has setTankPressure.
	 */
	private int tankPressure;

	public LiquidTank(int capacity) {

		this(null, capacity);
	}

	public LiquidTank(LiquidStack liquid, int capacity) {

		this.liquid = liquid;
		this.capacity = capacity;
	}

	@Override
	public LiquidStack getLiquid() {

		return liquid;
	}

	public void setLiquid(LiquidStack liquid) {

		this.liquid = liquid;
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
		if (liquid == null || liquid.itemID <= 0) {
			int taken = Math.min(resource.amount, capacity);
			if (doFill) {
				liquid = resource.copy();
				liquid.amount = taken;
			}
			return taken;
		}
		if (!liquid.isLiquidEqual(resource)) {
			return 0;
		}
		int taken = Math.min(resource.amount, capacity - liquid.amount);
		if (doFill) {
			liquid.amount += taken;
		}
		return taken;
	}

	@Override
	public LiquidStack drain(int maxDrain, boolean doDrain) {

		if (liquid == null || liquid.itemID <= 0 || liquid.amount <= 0) {
			return null;
		}
		int used = Math.min(maxDrain, liquid.amount);
		if (doDrain) {
			liquid.amount -= used;
		}
		LiquidStack drained = new LiquidStack(liquid.itemID, used, liquid.itemMeta);
		if (liquid.amount <= 0) {
			liquid = null;
		}
		return drained;
	}

	@Override
	public int getTankPressure() {

		return tankPressure;
	}

}
