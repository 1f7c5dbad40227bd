/*
 * Moves energy from one teleport block to the other energy teleports linked to it through
 * TeleportRegistry, and those teleports push it into adjacent power tiles. Energy collects in
 * myProvider through the IPowerReceptor methods, and powerRequest sizes how much is asked for. On
 * the non-client side, g() refills tickEnergyLimit and calls sendEnergy while energy is stored.
 * sendEnergy offers the energy to each linked output's receiveEnergy, starting at
 * outputTrackerRemote, and each output tries its six sides starting at outputTrackerAdjacent.
 * Linked tiles are cast to this class, so a link to any other type throws ClassCastException.
 */
package thermalexpansion.transport.tileentity;

import buildcraft.api.power.IPowerProvider;
import buildcraft.api.power.IPowerReceptor;

import cofh.core.BlockUtils;
import cofh.core.CoreUtils;

import java.util.LinkedList;
import java.util.List;

import thermalexpansion.core.Utils;
import thermalexpansion.transport.PowerProviderTeleport;
import thermalexpansion.transport.TeleportRegistry;
import thermalexpansion.transport.Teleporters;

import unnamed.bq;
import unnamed.any;

public class TileTeleportEnergy extends TileTeleportRoot implements IPowerReceptor {

	/**
	 * Holds incoming energy until sendEnergy passes it on; the constructor configures it with
	 * teleportMaxEnergy for both arguments.
	 */
	public PowerProviderTeleport myProvider = new PowerProviderTeleport();
	/**
	 * Energy this tile may still hand to its neighbours through receiveEnergy; g() refills it and
	 * receiveEnergy counts it down, refusing everything once it reaches zero or below.
	 */
	int tickEnergyLimit;

	public TileTeleportEnergy() {

		super("energy");
		myProvider.configure(PowerProviderTeleport.teleportMaxEnergy, PowerProviderTeleport.teleportMaxEnergy);
	}

	@Override
	public String b() {

		return "teleport.energy";
	}

	@Override
	public List getValidInputs() {

		List theTeleports = TeleportRegistry.getLinkedInputs(this);
		List validInputs = new LinkedList();
		// Returns an empty list when the registry has no entry or this tile's
		// redstoneControlOrDisable() is false; otherwise keeps the linked tiles other than this
		// one whose own check passes.
		if (theTeleports == null || !redstoneControlOrDisable())
			return validInputs;
		for (int i = 0; i < theTeleports.size(); i++) {
			TileTeleportEnergy curTile = (TileTeleportEnergy) theTeleports.get(i);
			if (curTile.equals(this) || !curTile.redstoneControlOrDisable())
				continue;

			validInputs.add(curTile);
		}
		return validInputs;
	}

	@Override
	public List getValidOutputs() {

		List theTeleports = TeleportRegistry.getLinkedOutputs(this);
		List validOutputs = new LinkedList();
		// Applies the same filtering to the linked outputs; sendEnergy and powerRequest both
		// depend on this list.
		if (theTeleports == null || !redstoneControlOrDisable())
			return validOutputs;
		for (int i = 0; i < theTeleports.size(); i++) {
			TileTeleportEnergy curTile = (TileTeleportEnergy) theTeleports.get(i);
			if (curTile.equals(this) || !curTile.redstoneControlOrDisable()) {
				continue;
			}
			validOutputs.add(curTile);
		}
		return validOutputs;
	}

	@Override
	public void addToRegistry() {

		// A frequency of -1 keeps the tile out of the registry.
		if (frequency == -1) {
			return;
		}
		TeleportRegistry.add(this);
	}

	@Override
	public void removeFromRegistry() {

		TeleportRegistry.remove(this);
	}

	@Override
	public void incrementOutputTrackerAdjacent() {

		// Moves to the next side after the current one that has a powered neighbour, wrapping to
		// 0; e.g. tracker 3 with power only on side 1 checks 4, 5, 0, then stops at 1. With no
		// powered side the tracker resets to 0.
		int theSide = ++outputTrackerAdjacent;
		while (theSide < 6) {
			if (Utils.isAdjacentPoweredTile(this, theSide)) {
				outputTrackerAdjacent = theSide;
				return;
			}
			theSide++;
		}
		for (theSide = 0; theSide < outputTrackerAdjacent && theSide < 6; theSide++) {
			if (Utils.isAdjacentPoweredTile(this, theSide)) {
				outputTrackerAdjacent = theSide;
				return;
			}
		}
		outputTrackerAdjacent = 0;
	}

	public void sendEnergy() {

		List validOutputs = getValidOutputs();
		int i = outputTrackerRemote;
		// The first pass covers outputs from outputTrackerRemote to the end and the second covers
		// 0 up to the tracker, so each output is offered energy at most once per call.
		while (i < validOutputs.size() && myProvider.getEnergyStored() > 0f) {
			// receiveEnergy returns only what the neighbours actually took, and only that much
			// leaves myProvider.
			myProvider.subtractEnergy(((TileTeleportEnergy) validOutputs.get(i)).receiveEnergy(myProvider.getEnergyStored()));
			i++;
		}
		for (i = 0; i < validOutputs.size() && i < outputTrackerRemote && myProvider.getEnergyStored() > 0f; i++) {
			myProvider.subtractEnergy(((TileTeleportEnergy) validOutputs.get(i)).receiveEnergy(myProvider.getEnergyStored()));
		}
		// Passes the last valid index, which is -1 when there are no outputs.
		incrementOutputTrackerRemote(validOutputs.size() - 1);
	}

	/**
	 * Caps the offer at tickEnergyLimit and returns how much the sides took. Example: an offer of
	 * 100 against a limit of 60, with one side taking 25 and another taking 35, drops maxAdd from
	 * 60 to 35 to 0 and returns 60. The float is narrowed back to int by the compound subtraction.
	 */
	public float receiveEnergy(float maxAdd) {

		if (tickEnergyLimit <= 0)
			return 0;
		if (maxAdd > tickEnergyLimit) {
			maxAdd = tickEnergyLimit;
		}
		float energyUsed = 0;
		float wasMax = maxAdd;
		int theSide = outputTrackerAdjacent;
		while (theSide < 6 && maxAdd > 0) {
			energyUsed = addToAdjPowerProvider(this, theSide, maxAdd);
			maxAdd -= energyUsed;
			tickEnergyLimit -= energyUsed;
			theSide++;
		}
		for (theSide = 0; theSide < outputTrackerAdjacent && maxAdd > 0; theSide++) {
			energyUsed = addToAdjPowerProvider(this, theSide, maxAdd);
			maxAdd -= energyUsed;
			tickEnergyLimit -= energyUsed;
		}
		// Advances even when nothing was delivered.
		incrementOutputTrackerAdjacent();
		return wasMax - maxAdd;
	}

	@Override
	public void g() {

		// Returns at once when CoreUtils.isClientWorld reports k as a client world.
		if (CoreUtils.isClientWorld(k)) {
			return;
		}

		// While canReceive() is false the budget is not refilled and receiveEnergy keeps whatever
		// remains.
		if (canReceive())
			tickEnergyLimit = PowerProviderTeleport.teleportMaxEnergy;
		if (redstoneControlOrDisable() && myProvider.getEnergyStored() > 0f)
			sendEnergy();
	}

	/**
	 * Returns 0 for a neighbouring energy teleport, so energy is not handed straight back into
	 * another teleport. tile only supplies coordinates, because the Utils call always uses this.
	 */
	public float addToAdjPowerProvider(any tile, int from, float maxAdd) {

		int[] coords = BlockUtils.getAdjacentCoordinatesForSide(tile.l, tile.m, tile.n, from);
		any tileReceptor = tile.k.q(coords[0], coords[1], coords[2]);
		if (tileReceptor instanceof TileTeleportEnergy) {
			return 0;
		} else {
			return Utils.addToAdjPowerProvider(this, from, maxAdd);
		}
	}

	@Override
	public int getId() {

		return Teleporters.Types.ENERGY.ordinal();
	}

	@Override
	public void a(bq data) {

		super.a(data);

		try {
			// A NaN value or any exception while reading leaves the buffer at 0.
			myProvider.setEnergyStored(data.g("energy.stored"));
			if(Float.isNaN(myProvider.getEnergyStored()))
				myProvider.setEnergyStored(0.0f);
		} catch (Exception e) {
			myProvider.setEnergyStored(0f);
		}
	}

	@Override
	public void b(bq data) {

		super.b(data);

		data.a("energy.stored", myProvider.getEnergyStored());
	}

	@Override
	public void setPowerProvider(IPowerProvider provider) {

	}

	@Override
	public IPowerProvider getPowerProvider() {

		// While redstoneControlOrDisable() is false, callers receive Utils.dummyProvider instead
		// of the real buffer.
		return redstoneControlOrDisable() ? myProvider : Utils.dummyProvider;
	}

	@Override
	public void doWork() {

	}

	@Override
	public int powerRequest() {

		// Requests nothing when unregistered, disabled, unable to send, full, or without outputs.
		// Otherwise requests the smaller of the receive limit and the free space, rounded up:
		// limit 100, capacity 1000 and stored 950.5 give min(100, 49.5), which rounds up to 50.
		if (frequency == -1 || !redstoneControlOrDisable() || !canSend()) {
			return 0;
		}
		if (myProvider.getEnergyStored() == myProvider.getMaxEnergyStored() || getValidOutputs().size() == 0)
			return 0;
		return  (int) Math.ceil( Math.min(myProvider.getMaxEnergyReceived(),
				myProvider.getMaxEnergyStored() - myProvider.getEnergyStored()) );
	}

}
