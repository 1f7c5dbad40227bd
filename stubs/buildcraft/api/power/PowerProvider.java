// Stand-in for the basic power provider of the pipes mod's power API (buildcraft.api.power).
package buildcraft.api.power;

import net.minecraftforge.common.ForgeDirection;

/**
 * A plain energy store. Subclasses read and change the protected fields directly.
 */
public class PowerProvider implements IPowerProvider {

	protected int latency;
	protected int minEnergyReceived;
	protected int maxEnergyReceived;
	protected int activationEnergy;
	protected int maxEnergyStored;
	protected float energyStored;

	/** Updates since the receptor last worked; compared with the latency. */
	protected int ticksSinceWork;

	@Override
	public void configure(int latency, int minEnergyReceived, int maxEnergyReceived, int minActivationEnergy, int maxStoredEnergy) {

		this.latency = latency;
		this.minEnergyReceived = minEnergyReceived;
		this.maxEnergyReceived = maxEnergyReceived;
		this.activationEnergy = minActivationEnergy;
		this.maxEnergyStored = maxStoredEnergy;

		if (energyStored > maxEnergyStored) {
			energyStored = maxEnergyStored;
		}
	}

	@Override
	public int getLatency() {

		return latency;
	}

	@Override
	public int getMinEnergyReceived() {

		return minEnergyReceived;
	}

	@Override
	public int getMaxEnergyReceived() {

		return maxEnergyReceived;
	}

	@Override
	public int getActivationEnergy() {

		return activationEnergy;
	}

	@Override
	public float getEnergyStored() {

		return energyStored;
	}

	@Override
	public int getMaxEnergyStored() {

		return maxEnergyStored;
	}

	/** True when at least the activation energy is stored and the latency has passed. */
	public boolean preConditions(IPowerReceptor receptor) {

		return energyStored >= activationEnergy && ticksSinceWork >= latency;
	}

	@Override
	public boolean update(IPowerReceptor receptor) {

		ticksSinceWork++;
		if (!preConditions(receptor)) {
			return false;
		}
		ticksSinceWork = 0;
		receptor.doWork();
		return true;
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

	@Override
	public boolean isPowerSource(ForgeDirection from) {

		return false;
	}
}
