/*
 * Gate trigger that tests a neighbouring power receptor's stored energy against one of four
 * conditions fixed at construction. The state's ordinal picks the icon slot, and isTriggerActive
 * reads the receptor's power provider on every call, so the result follows the live stored amount.
 */
package thermalexpansion.energy.triggers;

import buildcraft.api.gates.ITriggerParameter;
import buildcraft.api.power.IPowerProvider;
import buildcraft.api.power.IPowerReceptor;

import unnamed.any;

import thermalexpansion.core.triggers.TriggerTE;
import thermalexpansion.energy.tileentity.TileEnergyCell;

public class TriggerEnergyStored extends TriggerTE {

	public static enum State {
		Empty, Contains, Space, Full
	}
		
	public State state;

	public TriggerEnergyStored(State state) {
		this.state = state;
	}

	@Override
	public int getIndexInTexture() {
		// Icon index follows enum order (Empty 0, Contains 1, Space 2, Full 3), so reordering
		// State shifts the icons.
		return state.ordinal();
	}

	@Override
	public boolean hasParameter() {
		return false;
	}

	@Override
	public String getDescription() {
		switch(state) {
		case Empty: return "No Energy";
		case Contains: return "Energy Stored";
		case Space: return "Can Store Energy";
		default: return "Full Energy";
		}
	}

	@Override
	public boolean isTriggerActive (any tile, ITriggerParameter parameter) {
		if(!(tile instanceof IPowerReceptor))
			return false;

		IPowerReceptor receptor = (IPowerReceptor) tile;
		IPowerProvider provider = receptor.getPowerProvider();
		// A receptor without a provider makes every state inactive.
		if(provider == null)
			return false;
		
		// Energy cells reserve their send amount when judging space and fullness
		if(tile instanceof TileEnergyCell) {
			TileEnergyCell theTile = (TileEnergyCell)tile;
			// For example, with max 1000 and energySend 100, Space holds below 900 and Full holds
			// from 900 up. Empty and Contains fall through to the general checks.
			if(state == State.Space)
				return provider.getEnergyStored() < provider.getMaxEnergyStored() - theTile.energySend;
			if(state == State.Full)
				return provider.getEnergyStored() >= provider.getMaxEnergyStored() - theTile.energySend;
		}
			
		switch(state) {
		case Empty: return provider.getEnergyStored() == 0;
		case Contains: return provider.getEnergyStored() != 0;
		case Space: return provider.getEnergyStored() < provider.getMaxEnergyStored();
		// Outside cells, Full needs an exact match with the maximum.
		case Full: return provider.getEnergyStored() == provider.getMaxEnergyStored();
		}
		return false;
	}

	@Override
	public String getTextureFile () {
		return "/thermalexpansion/gfx/gui/triggers.png";
	}

}
