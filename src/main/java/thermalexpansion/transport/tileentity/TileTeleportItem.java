/*
 * Moves item stacks from one teleport block to the linked item teleports, which place them into
 * adjacent pipes or inventories. A stack put into the slot through a(int, ur) goes straight to
 * sendItem. sendItem offers it to each valid output starting at outputTrackerRemote and wrapping,
 * and each output's receiveItem tries its six sides starting at outputTrackerAdjacent. Whatever no
 * output takes is held in inventory[0], and g() retries it whenever k.G() is a multiple of 40.
 * getSizeInventorySide reports no slot while a leftover is held.
 */
package thermalexpansion.transport.tileentity;

import cofh.core.BlockUtils;

import java.util.LinkedList;
import java.util.List;

import net.minecraftforge.common.ForgeDirection;
import net.minecraftforge.common.ISidedInventory;

import thermalexpansion.ThermalExpansionTransport;
import thermalexpansion.core.Utils;
import thermalexpansion.transport.TeleportRegistry;
import thermalexpansion.transport.Teleporters;

import unnamed.ur;
import unnamed.bq;
import unnamed.by;
import unnamed.any;

public class TileTeleportItem extends TileTeleportRoot implements ISidedInventory {

	/**
	 * Single slot holding only the remainder of a send that the outputs did not fully accept.
	 */
	public ur[] inventory = new ur[1];

	public TileTeleportItem() {

		super("item");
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
			TileTeleportItem curTile = (TileTeleportItem) theTeleports.get(i);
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
			TileTeleportItem curTile = (TileTeleportItem) theTeleports.get(i);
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

		// Moves the tracker to the next side after the current one that has an adjacent pipe or
		// inventory, wrapping past 5 to 0, or resets it to 0 when no side has one.
		int theSide = ++outputTrackerAdjacent;
		while (theSide < 6) {
			if (Utils.isAdjacentPipe(this, theSide) || Utils.isAdjacentInventory(this, theSide)) {
				outputTrackerAdjacent = theSide;
				return;
			}
			theSide++;
		}
		for (theSide = 0; theSide < outputTrackerAdjacent && theSide < 6; theSide++) {
			if (Utils.isAdjacentPipe(this, theSide) || Utils.isAdjacentInventory(this, theSide)) {
				outputTrackerAdjacent = theSide;
				return;
			}
		}
		outputTrackerAdjacent = 0;
	}

	public void sendItem(ur theStack) {

		List validOutputs = getValidOutputs();
		int i = outputTrackerRemote;
		// Each output returns what it could not place, and the next output is offered only that
		// remainder. The two passes start at outputTrackerRemote and wrap, so each output is tried
		// at most once.
		while (i < validOutputs.size() && theStack != null && theStack.a > 0) {
			theStack = ((TileTeleportItem) validOutputs.get(i)).receiveItem(theStack);
			i++;
		}
		for (i = 0; i < validOutputs.size() && i < outputTrackerRemote && theStack != null && theStack.a > 0; i++) {
			theStack = ((TileTeleportItem) validOutputs.get(i)).receiveItem(theStack);
		}
		incrementOutputTrackerRemote(validOutputs.size() - 1);

		// Anything still left becomes the held stack, and a block change is notified at this
		// position.
		if (theStack != null && theStack.a > 0) {
			inventory[0] = theStack;
			k.notifyBlockChange(this.l, this.m, this.n,
					ThermalExpansionTransport.blockTeleport.cm);
		}

	}

	public ur receiveItem(ur theStack) {

		// A successful pipe insert counts as taking the whole stack. Otherwise the inventory's
		// returned count becomes the new size, with a refused stack returning its full count.
		// Example: 64 items of which an inventory takes 40 leaves 24 to offer to the next side.
		int theSide = outputTrackerAdjacent;
		while (theSide < 6 && theStack != null && theStack.a > 0) {
			if (Utils.addToAdjPipe(this, theSide, theStack.l())) {
				theStack.a = 0;
			} else if (Utils.isAdjacentInventory(this, theSide)) {
				theStack.a = addToAdjInventory(this, theSide, theStack.l());
			}
			theSide++;
		}
		for (theSide = 0; theSide < outputTrackerAdjacent && theStack != null && theStack.a > 0; theSide++) {
			if (Utils.addToAdjPipe(this, theSide, theStack.l())) {
				theStack.a = 0;
			} else if (Utils.isAdjacentInventory(this, theSide)) {
				theStack.a = addToAdjInventory(this, theSide, theStack.l());
			}
		}
		incrementOutputTrackerAdjacent();
		return theStack;
	}

	@Override
	public void g() {

		// The held stack is retried only on multiples of 40. Once delivery drops its size to zero
		// or below, the slot is cleared and the change is notified.
		if (k.G() % 40 == 0)
			if (inventory[0] != null) {
				sendItem(inventory[0]);
				if (inventory[0].a <= 0) {
					inventory[0] = null;
					k.notifyBlockChange(this.l, this.m, this.n,
							ThermalExpansionTransport.blockTeleport.cm);
				}
			}
	}

	/**
	 * Returns the full count, meaning nothing was placed, when the neighbour is another item
	 * teleport, so items are not bounced between teleports; other neighbours go through
	 * Utils.addToAdjInventory on this tile.
	 */
	public int addToAdjInventory(any tile, int from, ur theStack) {

		int[] coords = BlockUtils.getAdjacentCoordinatesForSide(tile.l, tile.m, tile.n, from);
		any tileInventory = tile.k.q(coords[0], coords[1], coords[2]);
		if (tileInventory instanceof TileTeleportItem) {
			return theStack.a;
		} else {
			return Utils.addToAdjInventory(this, from, theStack);
		}
	}

	@Override
	public int getId() {

		return Teleporters.Types.ITEM.ordinal();
	}

	@Override
	public void a(bq data) {

		super.a(data);

		by list = data.m("inventory");
		// Every entry is read into slot 0, so with several entries the last one wins; an empty
		// list leaves inventory[0] unchanged.
		for (int i = 0; i < list.c(); i++) {
			bq compound = (bq) list.b(i);
			inventory[0] = ur.a(compound);
		}
	}

	@Override
	public void b(bq data) {

		super.b(data);

		by list = new by();
		// Writes one entry when a stack is held and an empty list otherwise.
		if (inventory[0] != null) {
			bq compound = new bq();
			inventory[0].b(compound);
			list.a(compound);
		}
		data.a("inventory", list);
	}

	// ISIDEDINVENTORY

	@Override
	public int k_() {

		return 1;
	}

	@Override
	public ur a(int i) {

		return null;
	}

	public ur a(int i, int j) {

		return null;
	}

	public ur a_(int i) {

		return null;
	}

	@Override
	public void a(int i, ur stack) {

		// A stack placed here is sent on at once, and only a remainder stays in inventory[0].
		sendItem(stack);
	}

	@Override
	public String b() {

		return "teleport.item";
	}

	public int c() {

		return 64;
	}

	public void l_() {

	}

	public void f() {

	}

	@Override
	public int getStartInventorySide(ForgeDirection side) {

		return 0;
	}

	@Override
	public int getSizeInventorySide(ForgeDirection side) {

		// Exposes one slot only while the tile is registered, able to send, enabled and holding no
		// leftover; otherwise it exposes none.
		return frequency == -1 || !canSend() || !redstoneControlOrDisable() ? 0
				: inventory[0] == null ? 1 : 0;
	}

}
