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

import unnamed.ItemStack;
import unnamed.NBTTagCompound;
import unnamed.NBTTagList;
import unnamed.TileEntity;

/**
 * Item teleporter with a one-slot buffer. Inserted stacks are sent at once; whatever no output
 * takes waits in inventory[0] and is retried every 40 ticks.
 */
public class TileTeleportItem extends TileTeleportRoot implements ISidedInventory {

	public ItemStack[] inventory = new ItemStack[1];

	public TileTeleportItem() {

		super("item");
	}

	@Override
	public List getValidInputs() {

		List theTeleports = TeleportRegistry.getLinkedInputs(this);
		List validInputs = new LinkedList();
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

		// Same round-robin as the other teleporters, counting sides that have a pipe or an
		// inventory.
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

	public void sendItem(ItemStack theStack) {

		List validOutputs = getValidOutputs();
		int i = outputTrackerRemote;
		// Walk outputs from the remote tracker, wrapping to the front, until the stack is used up.
		while (i < validOutputs.size() && theStack != null && theStack.stackSize > 0) {
			theStack = ((TileTeleportItem) validOutputs.get(i)).receiveItem(theStack);
			i++;
		}
		for (i = 0; i < validOutputs.size() && i < outputTrackerRemote && theStack != null && theStack.stackSize > 0; i++) {
			theStack = ((TileTeleportItem) validOutputs.get(i)).receiveItem(theStack);
		}
		incrementOutputTrackerRemote(validOutputs.size() - 1);

		// Leftovers become the buffer. A fully delivered stack is left for updateEntity to clear.
		if (theStack != null && theStack.stackSize > 0) {
			inventory[0] = theStack;
			worldObj.notifyBlockChange(this.xCoord, this.yCoord, this.zCoord,
					ThermalExpansionTransport.blockTeleport.blockID);
		}

	}

	public ItemStack receiveItem(ItemStack theStack) {

		int theSide = outputTrackerAdjacent;
		while (theSide < 6 && theStack != null && theStack.stackSize > 0) {
			// Neighbours get copies, and the passed stack's own size is updated in place, which is
			// how callers see what was delivered. An accepting pipe takes the whole stack; an
			// inventory returns the count it left.
			if (Utils.addToAdjPipe(this, theSide, theStack.copy())) {
				theStack.stackSize = 0;
			} else if (Utils.isAdjacentInventory(this, theSide)) {
				theStack.stackSize = addToAdjInventory(this, theSide, theStack.copy());
			}
			theSide++;
		}
		for (theSide = 0; theSide < outputTrackerAdjacent && theStack != null && theStack.stackSize > 0; theSide++) {
			if (Utils.addToAdjPipe(this, theSide, theStack.copy())) {
				theStack.stackSize = 0;
			} else if (Utils.isAdjacentInventory(this, theSide)) {
				theStack.stackSize = addToAdjInventory(this, theSide, theStack.copy());
			}
		}
		incrementOutputTrackerAdjacent();
		return theStack;
	}

	@Override
	public void updateEntity() {

		// Retry only every 40 world ticks. A stackSize of 0 after sendItem means everything was
		// delivered.
		if (worldObj.getWorldTime() % 40 == 0)
			if (inventory[0] != null) {
				sendItem(inventory[0]);
				if (inventory[0].stackSize <= 0) {
					inventory[0] = null;
					worldObj.notifyBlockChange(this.xCoord, this.yCoord, this.zCoord,
							ThermalExpansionTransport.blockTeleport.blockID);
				}
			}
	}

	public int addToAdjInventory(TileEntity tile, int from, ItemStack theStack) {

		int[] coords = BlockUtils.getAdjacentCoordinatesForSide(tile.xCoord, tile.yCoord, tile.zCoord, from);
		TileEntity tileInventory = tile.worldObj.getBlockTileEntity(coords[0], coords[1], coords[2]);
		// An item teleporter next door gets nothing, and the whole count is reported as left over.
		if (tileInventory instanceof TileTeleportItem) {
			return theStack.stackSize;
		} else {
			return Utils.addToAdjInventory(this, from, theStack);
		}
	}

	@Override
	public int getId() {

		return Teleporters.Types.ITEM.ordinal();
	}

	@Override
	public void readFromNBT(NBTTagCompound data) {

		super.readFromNBT(data);

		NBTTagList list = data.getTagList("inventory");
		// Each entry overwrites slot 0, so the last one wins; an empty list leaves the slot as it
		// was.
		for (int i = 0; i < list.tagCount(); i++) {
			NBTTagCompound compound = (NBTTagCompound) list.tagAt(i);
			inventory[0] = ItemStack.loadItemStackFromNBT(compound);
		}
	}

	@Override
	public void writeToNBT(NBTTagCompound data) {

		super.writeToNBT(data);

		NBTTagList list = new NBTTagList();
		if (inventory[0] != null) {
			NBTTagCompound compound = new NBTTagCompound();
			inventory[0].writeToNBT(compound);
			list.appendTag(compound);
		}
		data.setTag("inventory", list);
	}

	// ISIDEDINVENTORY

	@Override
	public int getSizeInventory() {

		return 1;
	}

	@Override
	public ItemStack getStackInSlot(int i) {

		// The buffer is never exposed, so nothing can be pulled out through the inventory
		// interface.
		return null;
	}

	public ItemStack decrStackSize(int i, int j) {

		return null;
	}

	public ItemStack getStackInSlotOnClosing(int i) {

		return null;
	}

	@Override
	public void setInventorySlotContents(int i, ItemStack stack) {

		// Insertion forwards the stack at once instead of storing it; only leftovers reach
		// inventory[0].
		sendItem(stack);
	}

	@Override
	public String getInvName() {

		return "teleport.item";
	}

	public int getInventoryStackLimit() {

		return 64;
	}

	public void openChest() {

	}

	public void closeChest() {

	}

	@Override
	public int getStartInventorySide(ForgeDirection side) {

		return 0;
	}

	@Override
	public int getSizeInventorySide(ForgeDirection side) {

		// There is one insertable slot only while the frequency is set, sending is allowed,
		// redstone permits and the buffer is empty, so new items cannot arrive on top of held
		// leftovers.
		return frequency == -1 || !canSend() || !redstoneControlOrDisable() ? 0
				: inventory[0] == null ? 1 : 0;
	}

}
