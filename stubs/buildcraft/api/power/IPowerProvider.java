// Stand-in for the power provider interface of the pipes mod's power API (buildcraft.api.power).
package buildcraft.api.power;

import net.minecraftforge.common.ForgeDirection;

/**
 * An energy store owned by a power receptor: it is configured once, receives energy from
 * sources and hands it out to its receptor.
 */
public interface IPowerProvider {

	public int getMaxEnergyReceived();

	public float getEnergyStored();

	public int getMaxEnergyStored();

	public void configure(int latency, int minEnergyReceived, int maxEnergyReceived, int minActivationEnergy, int maxStoredEnergy);

	/** Takes between min and max from the store; returns the amount taken (0 if less than min is stored). */
	public float useEnergy(float min, float max, boolean doUse);

	/** Adds energy arriving from the given side, up to the maximum stored. */
	public void receiveEnergy(float quantity, ForgeDirection from);
}
