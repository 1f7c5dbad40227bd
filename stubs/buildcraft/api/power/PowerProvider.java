// Stand-in for the basic power provider of the pipes mod's power API (buildcraft.api.power).
package buildcraft.api.power;

import net.minecraftforge.common.ForgeDirection;

/**
 * A plain energy store. Subclasses read and change the protected fields directly.
 */
public class PowerProvider implements IPowerProvider {

	protected int maxEnergyReceived;
	protected int maxEnergyStored;
	protected float energyStored;

	@Override
	public void configure(int latency, int minEnergyReceived, int maxEnergyReceived, int minActivationEnergy, int maxStoredEnergy) {

		// This stub drops latency, minimum received and activation energy, unlike the pipes mod's
		// provider, which stores them for its update.
		this.maxEnergyReceived = maxEnergyReceived;
		this.maxEnergyStored = maxStoredEnergy;

		if (energyStored > maxEnergyStored) {
			energyStored = maxEnergyStored;
		}
	}

	@Override
	public int getMaxEnergyReceived() {

		return maxEnergyReceived;
	}

	@Override
	public float getEnergyStored() {

		return energyStored;
	}

	@Override
	public int getMaxEnergyStored() {

		return maxEnergyStored;
	}

	@Override
	public float useEnergy(float min, float max, boolean doUse) {

		if (energyStored < min) {
			return 0;
		}
		float result = Math.min(max, energyStored);
		if (result < 0) {
			result = 0;
		}
		if (doUse) {
			energyStored -= result;
		}
		return result;
	}

	@Override
	public void receiveEnergy(float quantity, ForgeDirection from) {

		if (quantity <= 0) {
			return;
		}
		energyStored += quantity;
		if (energyStored > maxEnergyStored) {
			energyStored = maxEnergyStored;
		}
	}
}
