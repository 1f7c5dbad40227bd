/*
 * Carries liquid from one teleport block to the linked liquid teleports, which pour it into
 * adjacent tanks; the teleport keeps no liquid of its own. On the non-client side, fill passes a
 * copy of the offered stack to sendLiquid. sendLiquid offers it to the valid outputs starting at
 * outputTrackerRemote, and each output's receiveLiquid tries its six sides starting at
 * outputTrackerAdjacent. The doFill flag is passed unchanged down this chain, so a call with
 * doFill false measures what the linked tanks would accept. The tank getters return
 * Utils.dummyTank, and both drain methods return null.
 */
package thermalexpansion.transport.tileentity;

import cofh.core.BlockUtils;
import cofh.core.CoreUtils;

import java.util.LinkedList;
import java.util.List;

import net.minecraftforge.common.ForgeDirection;
import net.minecraftforge.liquids.ILiquidTank;
import net.minecraftforge.liquids.ITankContainer;
import net.minecraftforge.liquids.LiquidStack;

import thermalexpansion.core.Utils;
import thermalexpansion.transport.TeleportRegistry;
import thermalexpansion.transport.Teleporters;

import unnamed.any;

public class TileTeleportLiquid extends TileTeleportRoot implements ITankContainer {

	public TileTeleportLiquid() {

		super("liquid");
	}

	@Override
	public String b() {

		return "teleport.liquid";
	}

	@Override
	public List getValidInputs() {

		List theTeleports = TeleportRegistry.getLinkedInputs(this);
		List validInputs = new LinkedList();
		// Returns an empty list when the registry has no entry or this tile is disabled; otherwise
		// keeps the enabled linked tiles other than this one.
		if (theTeleports == null || !redstoneControlOrDisable())
			return validInputs;
		for (int i = 0; i < theTeleports.size(); i++) {
			TileTeleportLiquid curTile = (TileTeleportLiquid) theTeleports.get(i);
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
		// Uses the same filtering as getValidInputs, applied to the linked outputs.
		if (theTeleports == null || !redstoneControlOrDisable())
			return validOutputs;
		for (int i = 0; i < theTeleports.size(); i++) {
			TileTeleportLiquid curTile = (TileTeleportLiquid) theTeleports.get(i);
			if (curTile.equals(this) || !curTile.redstoneControlOrDisable())
				continue;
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

		// Moves the tracker to the next side after the current one that has an adjacent tank,
		// wrapping to 0, or resets it to 0 when no side has one.
		int theSide = ++outputTrackerAdjacent;
		while (theSide < 6) {
			if (Utils.isAdjacentTank(this, theSide)) {
				outputTrackerAdjacent = theSide;
				return;
			}
			theSide++;
		}
		for (theSide = 0; theSide < outputTrackerAdjacent && theSide < 6; theSide++) {
			if (Utils.isAdjacentTank(this, theSide)) {
				outputTrackerAdjacent = theSide;
				return;
			}
		}
		outputTrackerAdjacent = 0;
	}

	public int sendLiquid(LiquidStack theStack, boolean doFill) {

		List validOutputs = getValidOutputs();
		int startAmount = theStack.amount;
		// Returns 0 without touching the trackers when there are no outputs or the offered amount
		// is not positive.
		if (validOutputs.size() > 0 && startAmount > 0) {

		} else {
			return 0;
		}
		int i = outputTrackerRemote;
		// Each receiveLiquid lowers the same stack's amount in place and returns it. The two
		// passes start at outputTrackerRemote and wrap, so each output is tried once.
		while (i < validOutputs.size() && theStack != null && theStack.amount > 0) {
			theStack = ((TileTeleportLiquid) validOutputs.get(i)).receiveLiquid(theStack, doFill);
			i++;
		}
		for (i = 0; i < validOutputs.size() && i < outputTrackerRemote && theStack != null && theStack.amount > 0; i++) {
			theStack = ((TileTeleportLiquid) validOutputs.get(i)).receiveLiquid(theStack, doFill);
		}
		// The trackers advance even when doFill is false.
		incrementOutputTrackerRemote(validOutputs.size() - 1);
		// Gives the amount removed, e.g. 1000 offered with 250 left returns 750.
		return startAmount - theStack.amount;
	}

	public LiquidStack receiveLiquid(LiquidStack theStack, boolean doFill) {

		int theSide = outputTrackerAdjacent;
		while (theSide < 6 && theStack != null && theStack.amount > 0) {
			// Each side is offered a copy of what remains, and the amount it reports filled is
			// subtracted from theStack.
			theStack.amount -= addToAdjTank(this, theSide, theStack.copy(), doFill);
			theSide++;
		}
		for (theSide = 0; theSide < outputTrackerAdjacent && theSide < 6 && theStack != null && theStack.amount > 0; theSide++) {
			theStack.amount -= addToAdjTank(this, theSide, theStack.copy(), doFill);
		}
		incrementOutputTrackerAdjacent();
		return theStack;
	}

	/**
	 * Reports 0 filled for a neighbouring liquid teleport, so liquid is not routed back into
	 * another teleport; other neighbours are filled through Utils.addToAdjTank on this tile.
	 */
	public int addToAdjTank(any tile, int from, LiquidStack theLiquid, boolean doFill) {

		int[] coords = BlockUtils.getAdjacentCoordinatesForSide(tile.l, tile.m, tile.n, from);
		any tileTank = tile.k.q(coords[0], coords[1], coords[2]);
		if (tileTank instanceof TileTeleportLiquid) {
			return 0;
		} else {
			return Utils.addToAdjTank(this, from, theLiquid, doFill);
		}
	}

	@Override
	public int getId() {

		return Teleporters.Types.LIQUID.ordinal();
	}

	// ITANKCONTAINER

	@Override
	public int fill(ForgeDirection from, LiquidStack resource, boolean doFill) {

		// Refuses when unregistered, unable to send, or on the client side. The resource is copied
		// so that sendLiquid's in-place reductions never reach the caller's stack.
		if (frequency == -1 || !canSend() || CoreUtils.isClientWorld(k)) {
			return 0;
		}
		if (redstoneControlOrDisable()) {
			return sendLiquid(resource.copy(), doFill);
		}
		return 0;
	}

	@Override
	public LiquidStack drain(ForgeDirection from, int maxDrain, boolean doDrain) {

		return null;
	}

	@Override
	public ILiquidTank[] getTanks(ForgeDirection direction) {

		// Reports Utils.dummyTank as the only tank.
		return new ILiquidTank[] { Utils.dummyTank };
	}

	public ILiquidTank getTank(ForgeDirection direction, LiquidStack type) {

		return Utils.dummyTank;
	}

	@Override
	public int fill(int tankIndex, LiquidStack resource, boolean doFill) {

		// Filling by index is refused; only the direction-based fill sends liquid.
		return 0;
	}

	public LiquidStack drain(int tankIndex, int maxDrain, boolean doDrain) {

		return null;
	}

}
