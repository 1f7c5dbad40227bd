/*
 * Utils.isPoweredTileLoss looks for providers that implement this, so callers can tell lossy
 * providers from plain ones.
 */
package thermalexpansion.api.core;

import buildcraft.api.power.IPowerProvider;

import net.minecraftforge.common.ForgeDirection;

/**
 * A power provider that loses part of the energy it receives, with a way to give it energy
 * without that loss.
 */
public interface IPowerProviderLoss extends IPowerProvider {

	public void receiveEnergyWithoutLoss(float quantity, ForgeDirection from);

}
