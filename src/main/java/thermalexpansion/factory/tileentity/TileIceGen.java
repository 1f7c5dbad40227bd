/*
 * A powered freezer. fill puts water into a tank locked to water. canStart checks the mode's
 * energy, water and output room. processStart takes the water and queues one product in
 * processInv, and processFinish merges that product into slot 0 for transferProducts to push out.
 * The GUI changes the mode on the client, and the mode packet carries it to the server. The tank
 * level and mode return to the GUI as data indexes 0 and 1. setDisplaySlots refills slots 1 to 3
 * after construction and after loading.
 */
package thermalexpansion.factory.tileentity;

import cofh.core.CoreUtils;
import cofh.core.LiquidRegistry;
import cofh.core.LiquidTankAdv;

import net.minecraftforge.common.ForgeDirection;
import net.minecraftforge.liquids.ILiquidTank;
import net.minecraftforge.liquids.ITankContainer;
import net.minecraftforge.liquids.LiquidStack;

import thermalexpansion.core.network.PacketTile;
import thermalexpansion.core.network.PacketUtils;
import thermalexpansion.core.network.Payload;
import thermalexpansion.factory.Machines;

import unnamed.amq;
import unnamed.bq;
import unnamed.ef;
import unnamed.rq;
import unnamed.rw;
import unnamed.up;
import unnamed.ur;

/**
 * Freezes water from its tank into the product chosen by the mode: 0 snowball, 1 snow block,
 * 2 ice. Slot 0 is the output; slots 1 to 3 only show the three choices.
 */
public class TileIceGen extends TileMachinePower implements ITankContainer {

	public static final int ID = Machines.Types.ICE_GEN.ordinal();

	public static final int MAX_LIQUID = 4000;

	/**
	 * Water and energy per product, the same amounts the crucible melts them back for.
	 */
	public static int[] processWater = { 125, 500, 1000 };
	/**
	 * Indexed by mode, like processWater; for example, mode 2 needs 120 energy and 1000 mB of
	 * water.
	 */
	public static int[] processEnergy = { 15, 60, 120 };

	/**
	 * Capacity is MAX_LIQUID. Water can be filled in, but both drain methods return null, so it
	 * only leaves through processStart.
	 */
	LiquidTankAdv myTank;
	int outputTracker;
	/**
	 * Indexes processWater, processEnergy and getProduct. setMode and loading both keep it within
	 * 0 to 2.
	 */
	public int mode = 0;

	public TileIceGen() {

		myTank = new LiquidTankAdv(LiquidRegistry.WATER_ID, 0, MAX_LIQUID);
		myTank.setLocked(true);
		sideConfig = new byte[] { 1, 1, 2, 2, 2, 2 };
		inventory = new ur[4];
		processInv = new ur[1];
		setDisplaySlots();
	}

	/**
	 * Any value other than 0 or 1 yields the mode 2 product. A new stack is built on every call.
	 */
	public static ur getProduct(int product) {

		if (product == 0) {
			return new ur(up.aD);
		} else if (product == 1) {
			return new ur(amq.aX);
		}
		return new ur(amq.aW);
	}

	void setDisplaySlots() {

		for (int i = 0; i < 3; i++) {
			// Each choice slot gets a new stack, so no choice slot shares a stack with the output.
			inventory[i + 1] = getProduct(i);
		}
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
	 * Set at startup through setModePacketId. 0 is refused there and leaves the previous id in
	 * place.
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

		// The Payload is sized for a single byte and nothing else, which carries the mode.
		Payload payload = new Payload(0, 1, 0, 0, 0);
		payload.bytePayload[0] = (byte) mode;

		PacketTile packet = new PacketTile(modePacketId, l, m, n, payload);
		return packet.getPacket();
	}

	/**
	 * Called by the GUI on the client when a choice slot is clicked: switches at once and tells
	 * the server. The item in process is finished as it was started.
	 */
	public void setMode(int newMode) {

		if (newMode < 0 || newMode > 2) {
			return;
		}
		mode = newMode;
		// Only the client sends. When the server applies the packet through handleTilePacket, this
		// same method runs without sending again, so there is no echo.
		if (CoreUtils.isClientWorld(k)) {
			PacketUtils.sendToServer(getModePacket());
		}
	}

	@Override
	public void handleTilePacket(PacketTile packet) {

		if (packet.getPacketId() == modePacketId) {
			// A byte outside 0 to 2 is dropped by setMode's range check.
			setMode(packet.payload.bytePayload[0]);
		} else {
			super.handleTilePacket(packet);
		}
	}

	/* PROCESS */
	boolean canOutput(ur stack) {

		if (inventory[0] == null) {
			return true;
		}
		if (inventory[0].c != stack.c || inventory[0].j() != stack.j()) {
			return false;
		}
		// Example: 60 in slot 0 plus 8 more fails when the smaller limit is 64; 56 plus 8 fits
		// exactly.
		return inventory[0].a + stack.a <= Math.min(c(), stack.d());
	}

	@Override
	protected boolean canStart() {

		// Energy, water and output room must all hold for the current mode at the moment of
		// starting.
		if (myProvider.getEnergyStored() < processEnergy[mode]) {
			return false;
		}
		return myTank.getLiquidAmount() >= processWater[mode] && canOutput(getProduct(mode));
	}

	@Override
	protected boolean canFinish() {

		if (processCur < processEnd) {
			return false;
		}
		// Nothing is in process (a stale client packet set the machine active), so reset and go inactive.
		if (processInv[0] == null) {
			processCur = 0;
			isActive = false;
			return false;
		}
		// This uses the queued product rather than the current mode, so a mode change during
		// processing still finishes the old product.
		return canOutput(processInv[0]);
	}

	@Override
	protected void processStart() {

		processInv[0] = getProduct(mode);
		processEnd = processEnergy[mode];
		// All the water for the item is taken at start; canStart has already ensured the tank
		// holds at least this much.
		myTank.adjustLiquid(-processWater[mode]);
	}

	@Override
	protected void processFinish() {

		if (inventory[0] == null) {
			// The queued stack object itself moves into slot 0 when the slot is empty; clearing
			// processInv afterwards stops the two from sharing it.
			inventory[0] = processInv[0];
		} else {
			inventory[0].a += processInv[0].a;
		}
		processInv[0] = null;
	}

	@Override
	protected void transferProducts() {

		// Round robin over the output sides, starting after the side that last ejected.
		for (int i = outputTracker + 1; i <= outputTracker + 6; i++) {
			int side = i % 6;

			if (sideConfig[side] == 2) {
				if (ejectItem(0, 16, side)) {
					outputTracker = side;
					break;
				}
			}
		}
	}

	/**
	 * Only slot 0 is a real slot. The choice slots are neither dropped nor handed out.
	 */
	@Override
	public int k_() {

		return 1;
	}

	public int getScaledLiquid(int scale) {

		// Integer division floors the result. 1000 mB at scale 60 gives 15, and anything below 67
		// mB gives 0.
		return myTank.getLiquidAmount() * scale / MAX_LIQUID;
	}

	public LiquidStack getTankLiquid() {

		return myTank.getLiquidNoCopy();
	}

	@Override
	public void receiveGuiNetworkData(int index, int value) {

		switch (index) {
		case 0:
			// These indexes must match sendGuiNetworkData: 0 is the tank amount and 1 is the mode.
			// Unknown indexes are ignored.
			myTank.setLiquidAmount(value);
			return;
		case 1:
			mode = value;
			return;
		}
	}

	@Override
	public void sendGuiNetworkData(rq container, rw iCrafting) {

		iCrafting.a(container, 0, myTank.getLiquidAmount());
		iCrafting.a(container, 1, mode);
		super.sendGuiNetworkData(container, iCrafting);
	}

	/* NBT METHODS */
	@Override
	public void a(bq data) {

		super.a(data);

		mode = data.e("mode");
		// A bad saved mode falls back to 0, because mode indexes the arrays directly.
		if (mode < 0 || mode > 2) {
			mode = 0;
		}
		outputTracker = data.e("output");
		// Only the amount is saved, because the tank's liquid is fixed to water by the
		// constructor.
		myTank.setLiquidAmount(data.e("tank.water"));
		// This runs last, so the choice slots always hold the three products whatever the loaded
		// data contained.
		setDisplaySlots();
	}

	@Override
	public void b(bq data) {

		super.b(data);

		data.a("mode", mode);
		data.a("output", outputTracker);
		data.a("tank.water", myTank.getLiquidAmount());
	}

	/* ITankContainer */
	@Override
	public int fill(ForgeDirection from, LiquidStack resource, boolean doFill) {

		// Water comes in through UNKNOWN (a held container) and the sides set to 1.
		if (from != ForgeDirection.UNKNOWN && sideConfig[from.ordinal()] != 1) {
			return 0;
		}
		return myTank.fill(resource, doFill);
	}

	@Override
	public int fill(int tankIndex, LiquidStack resource, boolean doFill) {

		// The index form ignores both tankIndex and the side configuration.
		return myTank.fill(resource, doFill);
	}

	@Override
	public LiquidStack drain(ForgeDirection from, int maxDrain, boolean doDrain) {

		return null;
	}

	public LiquidStack drain(int tankIndex, int maxDrain, boolean doDrain) {

		return null;
	}

	@Override
	public ILiquidTank[] getTanks(ForgeDirection direction) {

		// Sides outside group 1 expose no tanks, which matches the side rule in fill.
		if (direction != ForgeDirection.UNKNOWN && sideConfig[direction.ordinal()] != 1) {
			return new ILiquidTank[0];
		}
		return new ILiquidTank[] { myTank };
	}

	public ILiquidTank getTank(ForgeDirection direction, LiquidStack type) {

		if (direction != ForgeDirection.UNKNOWN && sideConfig[direction.ordinal()] != 1) {
			return null;
		}
		return myTank;
	}

}
