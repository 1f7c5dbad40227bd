/*
 * Supplies the four stored-energy gate triggers to neighbouring tiles. The triggers are built once
 * as static fields and registered under string keys when the class initialises.
 * getNeighborTriggers returns those shared instances for a tile that is a power receptor with a
 * non-null provider, and pipes get nothing from this provider.
 */
package thermalexpansion.energy.triggers;

import buildcraft.api.gates.ITriggerProvider;
import buildcraft.api.power.IPowerReceptor;
import buildcraft.api.transport.IPipe;

import java.util.LinkedList;

import unnamed.amq;
import unnamed.any;

import thermalexpansion.core.triggers.TriggerRegistry;
import thermalexpansion.core.triggers.TriggerTE;

public class TriggerProviderEnergy implements ITriggerProvider {

	public static TriggerProviderEnergy instance = new TriggerProviderEnergy();
	
	public static TriggerTE triggerEmptyEnergy = new TriggerEnergyStored(TriggerEnergyStored.State.Empty);
	public static TriggerTE triggerContainsEnergy = new TriggerEnergyStored(TriggerEnergyStored.State.Contains);
	public static TriggerTE triggerSpaceEnergy = new TriggerEnergyStored(TriggerEnergyStored.State.Space);
	public static TriggerTE triggerFullEnergy = new TriggerEnergyStored(TriggerEnergyStored.State.Full);
	
	static {
		TriggerRegistry.add(triggerEmptyEnergy, "noEnergy");
		TriggerRegistry.add(triggerContainsEnergy, "containsEnergy");
		TriggerRegistry.add(triggerSpaceEnergy, "spaceForEnergy");
		TriggerRegistry.add(triggerFullEnergy, "fullEnergy");
	}
	
	@Override
	public LinkedList getPipeTriggers(IPipe pipe) {
		// Returns null, not an empty list, for pipes.
		return null;
	}

	@Override
	public LinkedList getNeighborTriggers(amq block, any tile) {
		LinkedList triggers = new LinkedList();

		// Same two checks isTriggerActive makes, so listed triggers can be evaluated.
		if (!(tile instanceof IPowerReceptor) || ((IPowerReceptor) tile).getPowerProvider() == null)
			return triggers;

		// Added in State enum order; a fresh list is built on each call, but the trigger objects
		// are shared.
		triggers.add(triggerEmptyEnergy);
		triggers.add(triggerContainsEnergy);
		triggers.add(triggerSpaceEnergy);
		triggers.add(triggerFullEnergy);
		
		return triggers;
	}
	
}
