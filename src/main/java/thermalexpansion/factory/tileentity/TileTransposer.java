/*
 * Runs a one-slot process in one of two modes held in mode. In MODE_FILL a fill recipe is found
 * for slot 0 and the tank's liquid, and processFinish drains that liquid and puts the output in
 * slot 1. In MODE_EXTRACT an extraction recipe is used, and processFinish fills the tank and gives
 * the output at a chance. processInv holds the item in process, so canFinish and processFinish
 * find the recipe again through getProcessRecipe under the current mode. The GUI and a tile packet
 * change the mode. ITankContainer exposes the tank, gated by mode and sideConfig, and g() pushes
 * extracted liquid out before the inherited update.
 */
package thermalexpansion.factory.tileentity;

import cofh.core.BlockUtils;
import cofh.core.CoreUtils;
import cofh.core.LiquidTankAdv;

import net.minecraftforge.common.ForgeDirection;
import net.minecraftforge.liquids.ILiquidTank;
import net.minecraftforge.liquids.ITankContainer;
import net.minecraftforge.liquids.LiquidStack;

import thermalexpansion.core.network.PacketTile;
import thermalexpansion.core.network.PacketUtils;
import thermalexpansion.core.network.Payload;
import thermalexpansion.factory.Machines;
import thermalexpansion.factory.crafting.TransposerManager;

import unnamed.any;
import unnamed.bq;
import unnamed.ef;
import unnamed.rq;
import unnamed.rw;
import unnamed.ur;

/**
 * Fills the item in slot 0 with liquid from the tank, or extracts liquid from it into the tank,
 * by TransposerManager recipe. The result goes to slot 1. Liquid enters and leaves through the
 * sides set to 3 (and, while filling, also through the input sides set to 1).
 */
public class TileTransposer extends TileMachinePower implements ITankContainer {

	public static final int ID = Machines.Types.TRANSPOSER.ordinal();

	/**
	 * These are the values of mode. setMode accepts only this range, and NBT loading maps every
	 * value other than MODE_EXTRACT to MODE_FILL.
	 */
	public static final int MODE_FILL = 0;
	public static final int MODE_EXTRACT = 1;

	/**
	 * RATE caps the liquid offered to one neighbour per transferLiquid call. MAX_LIQUID is the
	 * tank size and the divisor in getScaledLiquid.
	 */
	static final int RATE = 100;
	public static final int MAX_LIQUID = 10000;

	LiquidTankAdv myTank;
	/**
	 * These hold the last side that took items or liquid, so the next round starts on the side
	 * after it. Both are saved in NBT.
	 */
	int outputTracker;
	int outputTrackerLiquid;
	public int mode = MODE_FILL;

	public TileTransposer() {

		myTank = new LiquidTankAdv(MAX_LIQUID);
		// Sides 0 and 1 start as inputs (1) and the other four as item outputs (2). No side starts
		// at 3, so liquid can leave only once a side is set to it.
		sideConfig = new byte[] { 1, 1, 2, 2, 2, 2 };
		// Slot 0 is the input and slot 1 the output. processInv holds the single item in process.
		inventory = new ur[2];
		processInv = new ur[1];
	}

	@Override
	public int getId() {

		return ID;
	}

	public static boolean setGuiId(int id) {

		if (Machines.guiIds[ID] != 0) {
			return false;
		}
		Machines.guiIds[ID] = id;
		return true;
	}

	/**
	 * setModePacketId refuses 0, so this field is 0 only while no id has been set.
	 */
	private static int modePacketId;

	public static boolean setModePacketId(int id) {

		if (id == 0) {
			return false;
		}
		modePacketId = id;
		return true;
	}

	public ef getModePacket() {

		Payload payload = new Payload(0, 1, 0, 0, 0);
		// bytePayload[0] carries the mode, and handleTilePacket reads it from the same place.
		payload.bytePayload[0] = (byte) mode;

		PacketTile packet = new PacketTile(modePacketId, l, m, n, payload);
		return packet.getPacket();
	}

	/**
	 * Called by the GUI on the client: switches at once and tells the server.
	 */
	public void setMode(int newMode) {

		// Values outside MODE_FILL..MODE_EXTRACT are ignored, and so is any change while isActive
		// is set.
		if (isActive || newMode < MODE_FILL || newMode > MODE_EXTRACT) {
			return;
		}
		mode = newMode;
		// Only the client sends the packet. On the server this method is reached from
		// handleTilePacket and only sets mode, so no packet is sent back.
		if (CoreUtils.isClientWorld(k)) {
			PacketUtils.sendToServer(getModePacket());
		}
	}

	@Override
	public void handleTilePacket(PacketTile packet) {

		// The mode is not changed while an item is in process, since the process finishes by the
		// recipe of its mode.
		if (packet.getPacketId() == modePacketId) {
			// The byte goes through setMode, so a received change is held to the same isActive and
			// range checks as a GUI click.
			setMode(packet.payload.bytePayload[0]);
		} else {
			super.handleTilePacket(packet);
		}
	}

	/* PROCESS */
	boolean canOutput(ur stack) {

		// A null result always fits, and so does anything when slot 1 is empty.
		if (stack == null || inventory[1] == null) {
			return true;
		}
		// Otherwise slot 1 must match the stack by c and j(), and the two a values together must
		// not pass the smaller of c() and stack.d(). For example, with 60 in slot 1 and a limit of
		// 64, an output of 4 fits and 5 does not.
		if (inventory[1].c != stack.c || inventory[1].j() != stack.j()) {
			return false;
		}
		return inventory[1].a + stack.a <= Math.min(c(), stack.d());
	}

	void output(ur stack) {

		// There is no room check here. Callers reach this only after canFinish has passed
		// canOutput for the same output.
		if (inventory[1] == null) {
			inventory[1] = stack;
		} else {
			inventory[1].a += stack.a;
		}
	}

	@Override
	protected boolean canStart() {

		if (inventory[0] == null) {
			return false;
		}
		if (mode == MODE_FILL) {
			// A tank with no liquid id has nothing to fill with, so no recipe is looked up.
			if (myTank.getLiquidID() <= 0) {
				return false;
			}
			TransposerManager.TransposerRecipe recipe = TransposerManager.getFillRecipe(inventory[0], myTank.getLiquidNoCopy());
			// The recipe is matched by the item and the tank's liquid, and slot 0 must hold at
			// least the recipe input's a.
			if (recipe == null || inventory[0].a < recipe.getInput().a) {
				return false;
			}
			if (myProvider.getEnergyStored() < recipe.getEnergy()) {
				return false;
			}
			// The tank must already hold the recipe's whole amount. For example, a recipe needing
			// 1000 waits while 900 is stored.
			return myTank.getLiquidAmount() >= recipe.getLiquid().amount && canOutput(recipe.getOutput());
		}
		TransposerManager.TransposerRecipe recipe = TransposerManager.getExtractionRecipe(inventory[0]);
		if (recipe == null || inventory[0].a < recipe.getInput().a) {
			return false;
		}
		if (myProvider.getEnergyStored() < recipe.getEnergy()) {
			return false;
		}
		LiquidStack liquid = recipe.getLiquid();
		// fill with false only simulates the fill. The process starts only if the tank would take
		// the whole amount, so the later real fill has room.
		return myTank.fill(liquid, false) == liquid.amount && canOutput(recipe.getOutput());
	}

	@Override
	protected boolean canFinish() {

		if (processCur < processEnd) {
			return false;
		}
		// The recipe is found from processInv, not from slot 0, which processStart has already
		// lowered.
		TransposerManager.TransposerRecipe recipe = getProcessRecipe();
		// The recipe for the item in process no longer resolves, so reset progress and go
		// inactive instead of finishing.
		if (recipe == null) {
			processCur = 0;
			isActive = false;
			return false;
		}
		if (mode == MODE_FILL) {
			// The tank is checked again because its liquid may have been drained through
			// ITankContainer since the start, and processFinish drains the full amount.
			return myTank.getLiquidAmount() >= recipe.getLiquid().amount && canOutput(recipe.getOutput());
		}
		LiquidStack liquid = recipe.getLiquid();
		return myTank.fill(liquid, false) == liquid.amount && canOutput(recipe.getOutput());
	}

	TransposerManager.TransposerRecipe getProcessRecipe() {

		if (mode == MODE_FILL) {
			return TransposerManager.getFillRecipe(processInv[0], myTank.getLiquidID() <= 0 ? null : myTank.getLiquidNoCopy());
		}
		return TransposerManager.getExtractionRecipe(processInv[0]);
	}

	@Override
	protected void processStart() {

		// The item is recorded before the slot is lowered, because getProcessRecipe reads
		// processInv.
		processInv[0] = inventory[0].l();
		TransposerManager.TransposerRecipe recipe = getProcessRecipe();
		// The process length equals the recipe's energy.
		processEnd = recipe.getEnergy();

		// Only the recipe input's a leaves the slot here. The liquid is not touched until
		// processFinish.
		inventory[0].a -= recipe.getInput().a;
		if (inventory[0].a <= 0) {
			inventory[0] = null;
		}
	}

	@Override
	protected void processFinish() {

		// The lookup reads processInv, so it must come before processInv is set to null.
		TransposerManager.TransposerRecipe recipe = getProcessRecipe();
		processInv[0] = null;

		if (mode == MODE_EXTRACT) {
			// canFinish simulated this same fill, so the whole amount fits.
			myTank.fill(recipe.getLiquid(), true);

			// The output item is given at the recipe's chance in percent.
			if (recipe.getOutput() != null && k.t.nextInt(100) < recipe.getChance()) {
				output(recipe.getOutput());
			}
			return;
		}
		// While filling, the tank only gains liquid of its own type, so the recipe found at the
		// start still applies and its liquid is taken now.
		myTank.drain(recipe.getLiquid().amount, true);
		output(recipe.getOutput());
	}

	@Override
	protected void transferProducts() {

		// Round robin over the output sides, starting after the side that last ejected.
		for (int i = outputTracker + 1; i <= outputTracker + 6; i++) {
			// With outputTracker 4, i runs 5 to 10 and side goes 5, 0, 1, 2, 3, 4, so the side
			// used last is tried last.
			int side = i % 6;

			if (sideConfig[side] == 2) {
				// ejectItem works on slot 1 here. outputTracker moves only when an eject succeeds,
				// so a blocked side does not shift the starting point.
				if (ejectItem(1, 16, side)) {
					outputTracker = side;
					break;
				}
			}
		}
	}

	protected void transferLiquid() {

		// Only one side set to 3 is served per call, at most RATE.
		for (int i = outputTrackerLiquid + 1; i <= outputTrackerLiquid + 6; i++) {
			// The same rotation as transferProducts, kept separately in outputTrackerLiquid.
			int side = i % 6;

			if (sideConfig[side] == 3) {
				int[] coords = BlockUtils.getAdjacentCoordinatesForSide(l, m, n, side);
				any tile = k.q(coords[0], coords[1], coords[2]);
				// Only a neighbour that is an ITankContainer is offered liquid. Other sides set to
				// 3 are passed over.
				if (tile instanceof ITankContainer) {
					// The offer carries the tank's id and meta and at most RATE of its amount; for
					// example, 100 of 350 stored. It is filled from the opposite direction, the
					// face of the neighbour that looks back at this tile.
					int fillQty = Math.min(myTank.getLiquidAmount(), RATE);
					int quantity = ((ITankContainer) tile).fill(ForgeDirection.VALID_DIRECTIONS[side].getOpposite(),
							new LiquidStack(myTank.getLiquidID(), fillQty, myTank.getLiquidMeta()), true);

					if (quantity > 0) {
						// Only what the neighbour accepted is drained, and only a side that
						// accepted something becomes the new starting point.
						myTank.drain(quantity, true);
						outputTrackerLiquid = side;
						break;
					}
				}
			}
		}
	}

	@Override
	public void g() {

		// Processing and liquid output run on the server only.
		if (CoreUtils.isClientWorld(k)) {
			return;
		}
		// Extracted liquid is pushed out before the inherited update runs.
		if (mode == MODE_EXTRACT && myTank.getLiquidID() > 0 && myTank.getLiquidAmount() > 0) {
			transferLiquid();
		}
		super.g();
	}

	public LiquidStack getTankLiquid() {

		return myTank.getLiquidNoCopy();
	}

	public int getScaledLiquid(int scale) {

		// A tank with no liquid id reads as empty whatever its amount. Example: 2500 of 10000 at
		// scale 40 gives 10.
		if (myTank.getLiquidID() <= 0) {
			return 0;
		}
		return myTank.getLiquidAmount() * scale / MAX_LIQUID;
	}

	@Override
	public void receiveGuiNetworkData(int index, int value) {

		// Indexes 0 to 3 match the order sendGuiNetworkData uses. Other indexes are ignored.
		switch (index) {
		case 0:
			myTank.setLiquidID(value);
			return;
		case 1:
			myTank.setLiquidMeta(value);
			return;
		case 2:
			myTank.setLiquidAmount(value);
			return;
		case 3:
			mode = value;
			return;
		}
	}

	@Override
	public void sendGuiNetworkData(rq container, rw iCrafting) {

		// Tank id, meta, amount and mode go as separate values under indexes 0 to 3, before the
		// inherited values.
		iCrafting.a(container, 0, myTank.getLiquidID());
		iCrafting.a(container, 1, myTank.getLiquidMeta());
		iCrafting.a(container, 2, myTank.getLiquidAmount());
		iCrafting.a(container, 3, mode);
		super.sendGuiNetworkData(container, iCrafting);
	}

	/* NBT METHODS */
	@Override
	public void a(bq data) {

		super.a(data);

		// Any saved value other than MODE_EXTRACT loads as MODE_FILL, which keeps mode in range.
		mode = data.e("mode") == MODE_EXTRACT ? MODE_EXTRACT : MODE_FILL;
		outputTracker = data.e("output");
		outputTrackerLiquid = data.e("output.liquid");

		// Without a tank tag the tank stays as constructed. A saved tag is read into a new
		// LiquidStack that becomes the tank's liquid.
		if (data.b("tank")) {
			LiquidStack liquid = new LiquidStack(0, 0, 0);
			liquid.readFromNBT(data.l("tank"));
			myTank.setLiquid(liquid);
		}
	}

	@Override
	public void b(bq data) {

		super.b(data);

		data.a("mode", mode);
		data.a("output", outputTracker);
		data.a("output.liquid", outputTrackerLiquid);

		// Only a typed tank is saved.
		if (myTank.getLiquidID() > 0) {
			data.a("tank", myTank.getLiquidNoCopy().writeToNBT(new bq()));
		}
	}

	/* ITankContainer */
	@Override
	public int fill(ForgeDirection from, LiquidStack resource, boolean doFill) {

		// Only a filling transposer takes liquid: from UNKNOWN, the liquid sides and the input
		// sides.
		if (mode != MODE_FILL) {
			return 0;
		}
		if (from != ForgeDirection.UNKNOWN && sideConfig[from.ordinal()] != 3 && sideConfig[from.ordinal()] != 1) {
			return 0;
		}
		return myTank.fill(resource, doFill);
	}

	@Override
	public int fill(int tankIndex, LiquidStack resource, boolean doFill) {

		// The index form ignores tankIndex and acts as from UNKNOWN, which skips the side check
		// but not the mode check.
		return fill(ForgeDirection.UNKNOWN, resource, doFill);
	}

	@Override
	public LiquidStack drain(ForgeDirection from, int maxDrain, boolean doDrain) {

		// Only extracted liquid is given out, through UNKNOWN and the liquid sides.
		if (mode != MODE_EXTRACT) {
			return null;
		}
		if (from != ForgeDirection.UNKNOWN && sideConfig[from.ordinal()] != 3) {
			return null;
		}
		return myTank.drain(maxDrain, doDrain);
	}

	public LiquidStack drain(int tankIndex, int maxDrain, boolean doDrain) {

		// The index form ignores tankIndex and acts as from UNKNOWN.
		return drain(ForgeDirection.UNKNOWN, maxDrain, doDrain);
	}

	@Override
	public ILiquidTank[] getTanks(ForgeDirection direction) {

		// Liquid sides (3) and input sides (1) expose the tank in either mode. Other sides get an
		// empty array.
		if (direction == ForgeDirection.UNKNOWN || sideConfig[direction.ordinal()] == 3 || sideConfig[direction.ordinal()] == 1) {
			return new ILiquidTank[] { myTank };
		}
		return new ILiquidTank[0];
	}

	public ILiquidTank getTank(ForgeDirection direction, LiquidStack type) {

		// Uses the same side rule as getTanks, and type is not checked.
		if (direction == ForgeDirection.UNKNOWN || sideConfig[direction.ordinal()] == 3 || sideConfig[direction.ordinal()] == 1) {
			return myTank;
		}
		return null;
	}

}
