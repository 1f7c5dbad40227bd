/*
 * Holds the shared state of a factory machine: six per-face settings in sideConfig, a facing face,
 * active flags, progress counters and a processInv array. A description packet tagged with
 * descPacketId carries the face settings, facing and flags; handleTilePacket range-checks each
 * value, applies it, refreshes the block and, on the server, re-sends the description. Face
 * changes from incrSide, decrSide, setSide and resetSides are sent toward the server, while
 * setFacing and rotateBlock send to clients. Per-machine side groups, textures, light values,
 * names and gui ids come from Machines tables indexed by getId().
 */
package thermalexpansion.factory.tileentity;

import buildcraft.api.core.SafeTimeTracker;

import cofh.core.BlockUtils;
import cofh.core.CoreUtils;

import cpw.mods.fml.relauncher.Side;

import net.minecraftforge.common.ForgeDirection;
import net.minecraftforge.common.ISidedInventory;

import thermalexpansion.ThermalExpansionFactory;
import thermalexpansion.api.core.IReconfigurableFacing;
import thermalexpansion.api.core.IReconfigurableSides;
import thermalexpansion.api.core.ISidedBlockTexture;
import thermalexpansion.core.network.IPacketTileHandler;
import thermalexpansion.core.network.PacketTile;
import thermalexpansion.core.network.PacketUtils;
import thermalexpansion.core.network.Payload;
import thermalexpansion.core.tileentity.TileInventory;
import thermalexpansion.factory.Machines;

import unnamed.bq;
import unnamed.by;
import unnamed.ef;
import unnamed.qx;
import unnamed.rq;
import unnamed.rw;
import unnamed.ur;

public abstract class TileMachineRoot extends TileInventory implements IPacketTileHandler, IReconfigurableFacing, IReconfigurableSides, ISidedInventory, ISidedBlockTexture {

	byte facing;
	/**
	 * Each entry is a group index from 0 to getNumSides() - 1 into Machines.sideData for that
	 * face.
	 */
	byte sideConfig[] = { 0, 0, 0, 0, 0, 0 };

	/**
	 * Loading keeps this array's current length, so saved slots beyond it are dropped.
	 */
	ur processInv[] = new ur[0];

	public boolean isActive;
	public boolean wasActive;
	float processCur;
	float processEnd;

	/**
	 * Times the delayed idle update in updateIfChanged.
	 */
	SafeTimeTracker tracker = new SafeTimeTracker();

	private static int descPacketId;

	public static boolean setDescPacketId(int id) {

		if (id == 0) {
			return false;
		}
		descPacketId = id;
		return true;
	}

	@Override
	public ef l() {

		// Bytes 0 to 5 hold sideConfig and byte 6 the facing; the booleans are active,
		// redstoneDisable and redstoneState, in the order handleTilePacket reads them.
		Payload payload = new Payload(3, 7, 0, 0, 0);

		System.arraycopy(sideConfig, 0, payload.bytePayload, 0, sideConfig.length);

		payload.bytePayload[6] = facing;
		payload.boolPayload[0] = isActive;
		payload.boolPayload[1] = redstoneDisable;
		payload.boolPayload[2] = redstoneState;

		PacketTile packet = new PacketTile(descPacketId, l, m, n, payload);

		return packet.getPacket();
	}

	@Override
	public void handleTilePacket(PacketTile packet) {

		// An out-of-range face setting becomes 0, while an out-of-range facing is ignored and the
		// old one kept.
		for (int i = 0; i < sideConfig.length; i++) {
			byte setting = packet.payload.bytePayload[i];
			sideConfig[i] = setting >= 0 && setting < getNumSides() ? setting : 0;
		}
		byte newFacing = packet.payload.bytePayload[6];
		if (newFacing >= 0 && newFacing < 6) {
			facing = newFacing;
		}
		isActive = packet.payload.boolPayload[0];
		redstoneDisable = packet.payload.boolPayload[1];
		redstoneState = packet.payload.boolPayload[2];
		k.z(l, m, n);
		k.notifyBlocksOfNeighborChange(l, m, n);

		k.setBlock(l, m, n, ThermalExpansionFactory.blockMachine.cm);

		if (CoreUtils.isServerWorld(k)) {
			// On the server the rebuilt description from l() goes out again so other clients see
			// the change.
			PacketUtils.sendToPlayers(l(), k, l, m, n, 192);
		}
	}

	protected abstract void receiveGuiNetworkData(int id, int value);

	protected abstract void sendGuiNetworkData(rq container, rw player);

	// NBT METHODS
	@Override
	public void a(bq data) {

		super.a(data);

		// An empty array falls back to six zeros, and any setting at or above getNumSides() is
		// reset to 0.
		sideConfig = data.j("side.array");

		if (sideConfig.length == 0) {
			sideConfig = new byte[] { 0, 0, 0, 0, 0, 0 };
		}

		for (int i = 0; i < 6; i++) {
			if (sideConfig[i] >= getNumSides()) {
				sideConfig[i] = 0;
			}
		}
		facing = data.c("side.facing");
		isActive = data.n("flag.active");

		processCur = data.g("process.cur");
		processEnd = data.g("process.end");

		by list = data.m("process.inv");
		// Makes a fresh array of the current length; entries whose slot lies outside it are
		// skipped.
		processInv = new ur[processInv.length];

		for (int i = 0; i < list.c(); i++) {
			bq compound = (bq) list.b(i);
			int slot = compound.e("slot");
			if (slot >= 0 && slot < processInv.length) {
				processInv[slot] = ur.a(compound);
			}
		}
	}

	@Override
	public void b(bq data) {

		super.b(data);

		data.a("side.array", sideConfig);
		data.a("side.facing", facing);

		data.a("flag.active", isActive);

		data.a("process.cur", processCur);
		data.a("process.end", processEnd);

		by list = new by();
		// Only non-null stacks are written, each tagged with its slot index so a(bq) can put it
		// back in place.
		for (int i = 0; i < processInv.length; i++) {
			if (processInv[i] != null) {
				bq compound = new bq();
				compound.a("slot", i);
				processInv[i].b(compound);
				list.a(compound);
			}
		}
		data.a("process.inv", list);
	}

	public int getScaledProgress(int scale) {

		// A zero end point gives 0 instead of dividing by zero. Example: processCur 30, processEnd
		// 120 and scale 24 give 6.
		if (processEnd == 0) {
			return 0;
		}
		return (int) (processCur * scale / processEnd);
	}

	// TileMachineRoot METHODS
	public abstract int getId();

	public boolean hasSide(int side) {

		for (int i = 0; i < 6; i++) {
			if (sideConfig[i] == side) {
				return true;
			}
		}
		return false;
	}

	// ISidedBlockTexture
	@Override
	public int getBlockTexture(int side) {

		// Bottom and top are tested before facing, so they always use side textures. Other faces
		// get an offset of 32, and the facing face uses 48 plus the id when idle or 64 plus the id
		// when active.
		if (side == 0) {
			return Machines.sideData[getId()].sideTex[sideConfig[0]];
		} else if (side == 1) {
			return Machines.sideData[getId()].sideTex[sideConfig[1]] + 16;
		} else if (side != facing) {
			return Machines.sideData[getId()].sideTex[sideConfig[side]] + 32;
		} else {
			return isActive ? 64 + getId() : 48 + getId();
		}
	}

	@Override
	public int getLightValue() {

		return isActive ? Machines.LIGHT_VALUES[getId()] : 0;
	}

	@Override
	public boolean openGui(qx player) {

		player.openGui(ThermalExpansionFactory.instance, Machines.guiIds[getId()], k, l, m, n);
		return true;
	}

	public void updateIfChanged(boolean curActive) {

		// Sends at once only when the machine has just turned active. A shutdown is sent later,
		// once the tracker reports 200 elapsed while wasActive is set.
		if (curActive != isActive && isActive) {
			sendUpdatePacket(Side.CLIENT);
		} else {
			if (tracker.markTimeIfDelay(k, 200) && wasActive) {
				wasActive = false;
				sendUpdatePacket(Side.CLIENT);
			}
		}
	}

	@Override
	public String b() {

		return "machine." + Machines.NAMES[getId()];
	}

	@Override
	public int getFacing() {

		return facing;
	}

	@Override
	public boolean rotateBlock() {

		// Refused while active. The four horizontal settings move as 3 to 4, 5 to 3, 2 to 5 and 4
		// to 2, turning with the facing via SIDE_LEFT.
		if (isActive) {
			return false;
		}
		byte tempWest = sideConfig[4];
		sideConfig[4] = sideConfig[3];
		sideConfig[3] = sideConfig[5];
		sideConfig[5] = sideConfig[2];
		sideConfig[2] = tempWest;
		facing = (byte) BlockUtils.SIDE_LEFT[facing];

		sendUpdatePacket(Side.CLIENT);
		return true;
	}

	@Override
	public boolean setFacing(int side) {

		// The facing face gets setting 0, and both its SIDE_LEFT neighbour and its opposite face
		// get 1; the rest stay as they are.
		sideConfig[side] = 0;
		sideConfig[BlockUtils.SIDE_LEFT[side]] = 1;
		sideConfig[BlockUtils.SIDE_OPPOSITE[side]] = 1;
		facing = (byte) side;
		k.setBlock(l, m, n, ThermalExpansionFactory.blockMachine.cm);
		sendUpdatePacket(Side.CLIENT);
		return true;
	}

	@Override
	public boolean decrSide(int side) {

		if (side == facing) {
			return false;
		}
		// Adding n - 1 and then taking mod n steps down with wraparound; with n = 3, setting 0
		// becomes 2.
		sideConfig[side] += getNumSides() - 1;
		sideConfig[side] %= getNumSides();

		sendUpdatePacket(Side.SERVER);
		return true;
	}

	@Override
	public boolean incrSide(int side) {

		if (side == facing) {
			return false;
		}
		// Wraps past the last group; with n = 3, setting 2 becomes 0.
		sideConfig[side]++;
		sideConfig[side] %= getNumSides();

		sendUpdatePacket(Side.SERVER);
		return true;
	}

	@Override
	public boolean setSide(int side, int setting) {

		// Rejects the facing face, an out-of-range setting and a no-change; only an actual change
		// is sent.
		if (side == facing) {
			return false;
		}
		if (setting >= getNumSides()) {
			return false;
		}
		if (sideConfig[side] == setting) {
			return false;
		}
		sideConfig[side] = (byte) setting;

		sendUpdatePacket(Side.SERVER);
		return true;
	}

	public boolean resetSides() {

		// Sends only if at least one face was nonzero.
		boolean update = false;
		for (int i = 0; i < 6; i++) {
			if (sideConfig[i] > 0) {
				sideConfig[i] = 0;
				update = true;
			}
		}
		if (update) {
			sendUpdatePacket(Side.SERVER);
		}
		return update;
	}

	// ISidedInventory IMPLEMENTATION
	@Override
	public int getNumSides() {

		return Machines.sideData[getId()].numGroup;
	}

	@Override
	public int getStartInventorySide(ForgeDirection side) {

		// UNKNOWN names no face, so the result is 0; otherwise the face's setting picks its
		// group's first slot.
		if (side == ForgeDirection.UNKNOWN) {
			return 0;
		}
		return Machines.sideData[getId()].startGroup[sideConfig[side.ordinal()]];
	}

	@Override
	public int getSizeInventorySide(ForgeDirection side) {

		if (side == ForgeDirection.UNKNOWN) {
			return 0;
		}

		// Groups not flagged in showGroup report size 0, which hides their slots on that face.
		if (Machines.sideData[getId()].showGroup[sideConfig[side.ordinal()]]) {
			return Machines.sideData[getId()].sizeGroup[sideConfig[side.ordinal()]];
		}
		return 0;
	}
}
