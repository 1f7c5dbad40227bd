/*
 * Stores a conduit grid's energy through the parent provider and scales only the normal receive
 * path by conduitEnergyLoss. The lossless path hands the full amount on. conduitEnergyLoss is
 * static, so one setting applies to every grid at once.
 */
package thermalexpansion.transport;

import net.minecraftforge.common.ForgeDirection;

import thermalexpansion.api.core.IPowerProviderLoss;
import thermalexpansion.core.PowerProviderAdv;

/**
 * The shared store of an energy conduit grid. Energy received the normal way loses a fraction on
 * entry; energy received without loss is kept whole.
 */
public class PowerProviderGrid extends PowerProviderAdv implements IPowerProviderLoss {

	/**
	 * Fraction of received energy that is kept: 0.95 for the default loss of 5%.
	 */
	public static float conduitEnergyLoss = 0.95F;

	/**
	 * Storage each node adds to its grid, and the most a node requests per tick.
	 */
	public static int maxNodeStorage = 1000;

	@Override
	public void receiveEnergy(float quantity, ForgeDirection from) {

		// With the default 0.95, receiving 100 stores 95.
		super.receiveEnergy(quantity * conduitEnergyLoss, from);
	}

	@Override
	public void receiveEnergyWithoutLoss(float quantity, ForgeDirection from) {

		// This calls super.receiveEnergy rather than this.receiveEnergy, which would apply the
		// loss a second time.
		super.receiveEnergy(quantity, from);
	}

}
