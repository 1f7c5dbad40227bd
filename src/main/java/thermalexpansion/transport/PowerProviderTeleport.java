/*
 * Stores a teleporter's energy through the parent provider and scales only the normal receive path
 * by teleportEnergyLoss. That value is static and shared by every teleporter; the lossless path
 * keeps the full amount.
 */
package thermalexpansion.transport;

import net.minecraftforge.common.ForgeDirection;

import thermalexpansion.api.core.IPowerProviderLoss;
import thermalexpansion.core.PowerProviderAdv;

/**
 * The store of an energy teleporter. Energy received the normal way loses a fraction on entry;
 * energy received without loss is kept whole.
 */
public class PowerProviderTeleport extends PowerProviderAdv implements IPowerProviderLoss {

	/**
	 * Most energy a teleporter stores and moves per tick; preInit caps the setting at 200.
	 */
	public static int teleportMaxEnergy = 200;

	/**
	 * Fraction of received energy that is kept: 0.75 for the default loss of 25%.
	 */
	public static float teleportEnergyLoss = 0.75F;

	@Override
	public void receiveEnergy(float quantity, ForgeDirection from) {

		// With the default 0.75, receiving 100 stores 75.
		super.receiveEnergy(quantity * teleportEnergyLoss, from);
	}

	@Override
	public void receiveEnergyWithoutLoss(float quantity, ForgeDirection from) {

		// This goes straight to super.receiveEnergy, so the loss applied by this class's
		// receiveEnergy is skipped.
		super.receiveEnergy(quantity, from);
	}

}
