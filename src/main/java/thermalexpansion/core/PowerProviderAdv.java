/*
 * Extends PowerProvider with helpers that read and write energyStored directly instead of going
 * through receiveEnergy. addEnergy and subtractEnergy clamp the result to 0..maxEnergyStored, but
 * setEnergyStored stores the value as given.
 */
package thermalexpansion.core;

import buildcraft.api.power.PowerProvider;

/**
 * The energy store of this mod's machines, engines and energy devices: configured with only the
 * most it takes per receive and the most it holds, and with direct access to the stored energy.
 */
public class PowerProviderAdv extends PowerProvider {

	public PowerProviderAdv() {

	}

	public void configure(int maxEnergyReceived, int maxStoredEnergy) {

		// The other three configure arguments are fixed at 0.
		super.configure(0, 0, maxEnergyReceived, 0, maxStoredEnergy);
	}

	public void setEnergyStored(float energy) {

		energyStored = energy;
	}

	/**
	 * Adds energy up to the maximum stored.
	 */
	public void addEnergy(float energy) {

		energyStored = Math.min(energyStored + energy, maxEnergyStored);
	}

	/**
	 * Takes energy away, leaving at least 0.
	 */
	public void subtractEnergy(float energy) {

		energyStored = Math.max(energyStored - energy, 0);
	}

	/**
	 * Rounds the store to a thousandth, removing the drift that float sums leave behind.
	 */
	public void roundEnergyStored() {

		// For example, 12.34567 becomes 12345.67, which rounds to 12346, and 12346 / 1000 gives
		// 12.346.
		energyStored = Math.round(energyStored * 1000.0F) / 1000.0F;
	}

}
