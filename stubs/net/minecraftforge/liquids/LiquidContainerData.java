// Stand-in for the modding layer's liquid container entry: the liquid a filled container holds,
// the filled container and the empty one.
package net.minecraftforge.liquids;

import unnamed.ur;

public class LiquidContainerData {

	public final LiquidStack stillLiquid;
	public final ur filled;
	public final ur container;

	public LiquidContainerData(LiquidStack stillLiquid, ur filled, ur container) {

		this.stillLiquid = stillLiquid;
		this.filled = filled;
		this.container = container;
	}
}
