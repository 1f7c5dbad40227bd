/*
 * An unpowered rock maker that runs its own cycle in g on the server. While idle and allowed by
 * redstone, canStart checks both tanks and the output room. processStart takes the mode's lava and
 * water and queues one product. After processTime ticks, processFinish moves the product into slot
 * 0 and transferProducts ejects it. fill routes lava and water to separate locked tanks by liquid
 * id, and nothing can be drained. Mode, tank levels and progress go to the GUI as indexes 0 to 4,
 * and mode changes return from the GUI as a mode packet.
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
import unnamed.ur;

/**
 * Makes rock from the lava and water in its two tanks, with no power. The mode picks the product:
 * 0 cobblestone, 1 stone, 2 obsidian. Slot 0 is the output; slots 1 to 3 only show the three
 * choices. Both liquids must be present; each product uses up the amounts set below.
 */
public class TileRockGen extends TileMachineRoot implements ITankContainer {

	public static final int ID = Machines.Types.ROCK_GEN.ordinal();

	public static final int MAX_LIQUID = 4000;

	/**
	 * mB of lava and water used per item, [0] cobblestone, [1] stone, [2] obsidian. Config values
	 * above 4000 are refused, since the tanks hold 4000.
	 */
	public static int[] processLava = { 0, 0, 1000 };
	public static int[] processWater = { 0, 250, 0 };

	/**
	 * Ticks per item.
	 */
	public static int[] processTime = { 10, 20, 40 };

	/**
	 * Locked to lava and holds up to MAX_LIQUID; it is reduced only by processStart.
	 */
	LiquidTankAdv lavaTank;
	/**
	 * Locked to water and holds up to MAX_LIQUID; it is reduced only by processStart.
	 */
	LiquidTankAdv waterTank;
	/**
	 * The side, 0 to 5, that last ejected from slot 0. It is saved so the rotation resumes after a
	 * reload.
	 */
	int outputTracker;
	/**
	 * Indexes processLava, processWater, processTime and getProduct. setMode and loading keep it
	 * within 0 to 2.
	 */
	public int mode = 0;

	public TileRockGen() {

		lavaTank = new LiquidTankAdv(LiquidRegistry.LAVA_ID, 0, MAX_LIQUID);
		lavaTank.setLocked(true);
		waterTank = new LiquidTankAdv(LiquidRegistry.WATER_ID, 0, MAX_LIQUID);
		waterTank.setLocked(true);
		sideConfig = new byte[] { 1, 1, 2, 2, 2, 2 };
		inventory = new ur[4];
		processInv = new ur[1];
		setDisplaySlots();
	}

	/**
	 * Any value other than 0 or 1 gives the mode 2 product. A new stack is built on every call.
	 */
	public static ur getProduct(int product) {

		if (product == 0) {
			return new ur(amq.z);
		} else if (product == 1) {
			return new ur(amq.w);
		}
		return new ur(amq.as);
	}

	void setDisplaySlots() {

		for (int i = 0; i < 3; i++) {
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

	private static int modePacketId;

	public static boolean setModePacketId(int id) {

		// 0 is refused, which leaves the previously set id in place.
		if (id == 0) {
			return false;
		}
		modePacketId = id;
		return true;
	}

	public ef getModePacket() {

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
		// Only the client sends. When the server applies the packet, this method runs again
		// without sending, so there is no echo.
		if (CoreUtils.isClientWorld(k)) {
			PacketUtils.sendToServer(getModePacket());
		}
	}

	@Override
	public void handleTilePacket(PacketTile packet) {

		if (packet.getPacketId() == modePacketId) {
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
		return inventory[0].a + stack.a <= Math.min(c(), stack.d());
	}

	boolean canStart() {

		// Both tanks must be non-empty even for a product that uses none of one liquid. Mode 0
		// consumes 0 of each, yet it still needs both tanks to hold something.
		if (lavaTank.getLiquidAmount() <= 0 || waterTank.getLiquidAmount() <= 0) {
			return false;
		}
		// Example: stone needs 250 mB of water, so 200 mB fails; obsidian needs 1000 mB of lava.
		if (lavaTank.getLiquidAmount() < processLava[mode] || waterTank.getLiquidAmount() < processWater[mode]) {
			return false;
		}
		return canOutput(getProduct(mode));
	}

	void processStart() {

		processInv[0] = getProduct(mode);
		// This is a tick count, not energy, because g raises processCur by one on each call.
		processEnd = processTime[mode];
		lavaTank.adjustLiquid(-processLava[mode]);
		// Both subtractions happen at start, and canStart has already guaranteed each tank holds
		// enough.
		waterTank.adjustLiquid(-processWater[mode]);
	}

	void processFinish() {

		if (inventory[0] == null) {
			// The queued stack object itself moves into slot 0 when the slot is empty, and
			// processInv is cleared right after.
			inventory[0] = processInv[0];
		} else {
			inventory[0].a += processInv[0].a;
		}
		processInv[0] = null;
	}

	void transferProducts() {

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

	@Override
	public void g() {

		if (CoreUtils.isClientWorld(k)) {
			return;
		}
		// The state before this call, which is passed to updateIfChanged at the end.
		boolean curActive = isActive;

		// The same cycle as the powered machines, with one tick of progress per tick.
		if (isActive) {
			// The cap stops progress from climbing while a finished product waits for room.
			if (processCur < processEnd) {
				processCur++;
			}
			// Nothing is in process (a stale client packet set the machine active), so reset and go inactive.
			if (processInv[0] == null) {
				processCur = 0;
				isActive = false;
			} else if (processCur >= processEnd && canOutput(processInv[0])) {
				processFinish();
				// Ejecting right after finishing frees slot 0 before canStart checks room for the
				// next item.
				transferProducts();
				processCur = 0;

				// The cycle chains straight into the next item without a tick of idleness when
				// redstone and resources allow it.
				if (redstoneControlOrDisable() && canStart()) {
					processStart();
				} else {
					isActive = false;
					wasActive = true;
					tracker.markTime(k);
				}
			}
		} else if (redstoneControlOrDisable()) {
			// While idle, ejection is tried only when k.G() % 40 is 0, rather than on every call.
			if (k.G() % 40 == 0) {
				transferProducts();
			}
			if (canStart()) {
				processStart();
				isActive = true;
			}
		}
		// Reached on every server call, so a change of isActive in either direction is compared
		// against curActive.
		updateIfChanged(curActive);
	}

	/**
	 * Only slot 0 is a real slot. The choice slots are neither dropped nor handed out.
	 */
	@Override
	public int k_() {

		return 1;
	}

	public int getScaledLava(int scale) {

		// Integer division floors the result: 2000 mB at scale 60 gives 30.
		return lavaTank.getLiquidAmount() * scale / MAX_LIQUID;
	}

	public int getScaledWater(int scale) {

		return waterTank.getLiquidAmount() * scale / MAX_LIQUID;
	}

	@Override
	public void receiveGuiNetworkData(int index, int value) {

		switch (index) {
		case 0:
			// These indexes must match sendGuiNetworkData: 0 lava, 1 water, 2 mode, 3 processCur,
			// 4 processEnd. Unknown indexes are ignored.
			lavaTank.setLiquidAmount(value);
			return;
		case 1:
			waterTank.setLiquidAmount(value);
			return;
		case 2:
			mode = value;
			return;
		case 3:
			processCur = value;
			return;
		case 4:
			processEnd = value;
			return;
		}
	}

	@Override
	public void sendGuiNetworkData(rq container, rw iCrafting) {

		iCrafting.a(container, 0, lavaTank.getLiquidAmount());
		iCrafting.a(container, 1, waterTank.getLiquidAmount());
		iCrafting.a(container, 2, mode);
		iCrafting.a(container, 3, (int) processCur);
		iCrafting.a(container, 4, (int) processEnd);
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
		// Only amounts are saved, because each tank's liquid is fixed by the constructor.
		lavaTank.setLiquidAmount(data.e("tank.lava"));
		waterTank.setLiquidAmount(data.e("tank.water"));
		// This runs last, so the choice slots always hold the three products whatever the loaded
		// data contained.
		setDisplaySlots();
	}

	@Override
	public void b(bq data) {

		super.b(data);

		data.a("mode", mode);
		data.a("output", outputTracker);
		data.a("tank.lava", lavaTank.getLiquidAmount());
		data.a("tank.water", waterTank.getLiquidAmount());
	}

	/* ITankContainer */
	LiquidTankAdv getTankFor(LiquidStack resource) {

		// Routing is by liquid id alone; any other liquid gets no tank, so fill returns 0.
		if (resource == null) {
			return null;
		}
		if (resource.itemID == LiquidRegistry.LAVA_ID) {
			return lavaTank;
		}
		if (resource.itemID == LiquidRegistry.WATER_ID) {
			return waterTank;
		}
		return null;
	}

	@Override
	public int fill(ForgeDirection from, LiquidStack resource, boolean doFill) {

		// Lava and water come in through UNKNOWN (a held container) and the sides set to 1.
		if (from != ForgeDirection.UNKNOWN && sideConfig[from.ordinal()] != 1) {
			return 0;
		}
		LiquidTankAdv tank = getTankFor(resource);
		return tank == null ? 0 : tank.fill(resource, doFill);
	}

	@Override
	public int fill(int tankIndex, LiquidStack resource, boolean doFill) {

		// Index 0 is lava and 1 is water, the same order getTanks lists them. Other indexes fill
		// nothing, and this form skips the side check.
		LiquidTankAdv tank = tankIndex == 0 ? lavaTank : tankIndex == 1 ? waterTank : null;
		return tank == null ? 0 : tank.fill(resource, doFill);
	}

	@Override
	public LiquidStack drain(ForgeDirection from, int maxDrain, boolean doDrain) {

		// Neither tank can be drained from outside.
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
		return new ILiquidTank[] { lavaTank, waterTank };
	}

	public ILiquidTank getTank(ForgeDirection direction, LiquidStack type) {

		if (direction != ForgeDirection.UNKNOWN && sideConfig[direction.ordinal()] != 1) {
			return null;
		}
		// A null or unsupported liquid type gets null.
		return getTankFor(type);
	}

}
