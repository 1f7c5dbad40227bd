/*
 * Holds a nine-slot inventory and decides, side by side, whether automation sees it, using a
 * six-entry config array plus a facing byte. Rotation and setFacing rewrite the configs. incrSide
 * and decrSide cycle one side through four values, and neither touches the facing side. Each
 * change calls sendUpdatePacket. The description packet from l() carries the configs, the facing
 * and two redstone flags. handleTilePacket clamps and applies these, and on a server world sends
 * them back out. Saving through b and loading through a use the same keys and the same clamping of
 * configs.
 */
package thermalexpansion.energy.tileentity;

import cofh.core.BlockUtils;
import cofh.core.CoreUtils;

import cpw.mods.fml.relauncher.Side;

import net.minecraftforge.common.ForgeDirection;
import net.minecraftforge.common.ISidedInventory;

import thermalexpansion.api.core.IReconfigurableFacing;
import thermalexpansion.api.core.IReconfigurableSides;
import thermalexpansion.core.network.IPacketTileHandler;
import thermalexpansion.core.network.PacketTile;
import thermalexpansion.core.network.PacketUtils;
import thermalexpansion.core.network.Payload;
import thermalexpansion.core.tileentity.TileInventory;

import unnamed.bq;
import unnamed.ef;
import unnamed.ur;

public class TileChargingBench extends TileInventory implements IPacketTileHandler, IReconfigurableFacing, IReconfigurableSides, ISidedInventory {

	/**
	 * Set only through setDescPacketId, which ignores zero but lets a later nonzero id replace an
	 * earlier one.
	 */
	static int descPacketId;
	byte facing;
	/**
	 * Indexed by ForgeDirection ordinal. Every update path keeps each value in 0..3, so it can
	 * safely index sideTex. Zero hides the inventory on that side.
	 */
	byte[] sideConfig = { 0, 0, 0, 0, 0, 0 };

	/**
	 * Configs never reach 4, so only the first four entries are looked up.
	 */
	int[] sideTex = { 0, 1, 2, 3, 4, 7 };
	int faceTex = 12;

	static final int invSize = 9;

	public TileChargingBench() {

		inventory = new ur[invSize];
	}

	@Override
	public int getFacing() {

		return facing;
	}

	@Override
	public boolean rotateBlock() {

		// The horizontal configs turn one step: north's value goes to east, east's to south,
		// south's to west and west's to north. Up and down keep theirs.
		byte tempWest = sideConfig[ForgeDirection.WEST.ordinal()];
		sideConfig[ForgeDirection.WEST.ordinal()] = sideConfig[ForgeDirection.SOUTH.ordinal()];
		sideConfig[ForgeDirection.SOUTH.ordinal()] = sideConfig[ForgeDirection.EAST.ordinal()];
		sideConfig[ForgeDirection.EAST.ordinal()] = sideConfig[ForgeDirection.NORTH.ordinal()];
		sideConfig[ForgeDirection.NORTH.ordinal()] = tempWest;

		facing = (byte) BlockUtils.SIDE_LEFT[facing];

		sendUpdatePacket(Side.CLIENT);
		return true;
	}

	@Override
	public boolean setFacing(int side) {

		// The new front gets 0 and its opposite and left sides get 1. The other three sides keep
		// their old configs.
		sideConfig[side] = 0;
		sideConfig[BlockUtils.SIDE_OPPOSITE[side]] = 1;
		sideConfig[BlockUtils.SIDE_LEFT[side]] = 1;

		facing = (byte) side;

		sendUpdatePacket(Side.CLIENT);
		return true;
	}

	@Override
	public boolean decrSide(int side) {

		// The front side can't be reconfigured. Returning false tells the caller nothing changed.
		if (side == facing) {
			return false;
		}
		// Adding getNumSides()-1 before the modulo steps down and wraps without going negative: 0
		// becomes 3, 2 becomes 1.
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
		sideConfig[side]++;
		sideConfig[side] %= getNumSides();

		sendUpdatePacket(Side.SERVER);
		return true;
	}

	@Override
	public int getNumSides() {

		return 4;
	}

	@Override
	public boolean setSide(int side, int config) {

		// Configs can't be set directly; only incrSide and decrSide change a single side.
		return false;
	}

	/* ISidedInventory */
	@Override
	public int getStartInventorySide(ForgeDirection side) {

		// Every exposed side starts at slot 0.
		return 0;
	}

	@Override
	public int getSizeInventorySide(ForgeDirection side) {

		// UNKNOWN is answered before its ordinal could index the six-entry array.
		if (side == ForgeDirection.UNKNOWN) {
			return 0;
		}
		// Any nonzero config exposes all nine slots; config 0 exposes none.
		if (sideConfig[side.ordinal()] > 0) {
			return invSize;
		}
		return 0;
	}

	/* Texture */
	public int getBlockTexture(int side) {

		// The front always shows faceTex. Any other side shows the sideTex entry chosen by its
		// config.
		return side != facing ? sideTex[sideConfig[side]] : faceTex;
	}

	/* NETWORK METHODS */

	public static boolean setDescPacketId(int id) {

		if (id == 0) {
			return false;
		} else {
			descPacketId = id;
		}
		return true;
	}

	/* SERVER -> CLIENT */
	@Override
	public ef l() {

		// Bytes 0 to 5 carry the configs and byte 6 the facing. The two booleans carry the
		// redstone flags.
		Payload payload = new Payload(2, 7, 0, 0, 0);
		System.arraycopy(sideConfig, 0, payload.bytePayload, 0, sideConfig.length);
		payload.bytePayload[6] = facing;
		payload.boolPayload[0] = redstoneDisable;
		payload.boolPayload[1] = redstoneState;

		PacketTile packet = new PacketTile(descPacketId, l, m, n, payload);
		return packet.getPacket();
	}

	@Override
	public void handleTilePacket(PacketTile packet) {

		// Incoming configs outside 0..3 fall back to 0. A facing outside 0..5 is ignored and the
		// old facing is kept.
		System.arraycopy(packet.payload.bytePayload, 0, sideConfig, 0, sideConfig.length);
		for (int i = 0; i < sideConfig.length; i++) {
			if (sideConfig[i] < 0 || sideConfig[i] >= getNumSides()) {
				sideConfig[i] = 0;
			}
		}
		byte newFacing = packet.payload.bytePayload[6];
		if (newFacing >= 0 && newFacing < sideConfig.length) {
			facing = newFacing;
		}
		redstoneDisable = packet.payload.boolPayload[0];
		redstoneState = packet.payload.boolPayload[1];

		k.i(l, m, n);
		k.z(l, m, n);

		// On the server the accepted state is rebuilt with l() and passed to
		// PacketUtils.sendToPlayers with 192.
		if (CoreUtils.isServerWorld(k)) {
			PacketUtils.sendToPlayers(l(), k, l, m, n, 192);
		}
	}

	@Override
	public void a(bq tag) {

		super.a(tag);

		sideConfig = tag.j("side.array");

		// An empty array is replaced by six zeros, so the clamping loop can index all six sides.
		if (sideConfig.length == 0) {
			sideConfig = new byte[6];
		}
		/* Reset out-of-range side settings. */
		for (int i = 0; i < 6; i++) {
			if (sideConfig[i] < 0 || sideConfig[i] >= getNumSides()) {
				sideConfig[i] = 0;
			}
		}
		facing = tag.c("side.facing");
	}

	@Override
	public void b(bq tag) {

		super.b(tag);

		tag.a("side.array", sideConfig);
		tag.a("side.facing", facing);
	}

}
