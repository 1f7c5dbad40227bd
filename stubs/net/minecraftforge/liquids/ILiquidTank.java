// Stand-in for the modding layer's liquid tank.
package net.minecraftforge.liquids;

public interface ILiquidTank {

	LiquidStack getLiquid();

	int getCapacity();

	/** Returns the amount taken (or that would be taken if !doFill). */
	int fill(LiquidStack resource, boolean doFill);

	/** Returns what was (or would be) drained, or null. */
	LiquidStack drain(int maxDrain, boolean doDrain);

	int getTankPressure();
}
