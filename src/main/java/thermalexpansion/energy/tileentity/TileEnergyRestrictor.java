/*
 * Stores MJ in a PowerProviderAdv and, on the server, pushes it out to up to six neighbouring
 * power receptors each tick. Each side's push is capped by its entry in energySend, and only
 * happens while redstoneControlOrDisable allows. outputTracker rotates which side is served first.
 * The per-side limits and the redstone flags travel in the description packet. handleTilePacket
 * drops negative limits to zero and, on a server world, sends a fresh packet on. The stored
 * energy, the tracker and the limits are saved through b and read back through a.
 */
package thermalexpansion.energy.tileentity;

import buildcraft.api.power.IPowerProvider;
import buildcraft.api.power.IPowerReceptor;
import buildcraft.api.power.PowerProvider;

import cofh.core.BlockUtils;
import cofh.core.CoreUtils;

import cpw.mods.fml.relauncher.Side;

import net.minecraftforge.common.ForgeDirection;

import thermalexpansion.ThermalExpansionEnergy;
import thermalexpansion.api.core.IPowerProviderLoss;
import thermalexpansion.core.PowerProviderAdv;
import thermalexpansion.core.Utils;
import thermalexpansion.core.network.IPacketTileHandler;
import thermalexpansion.core.network.PacketTile;
import thermalexpansion.core.network.PacketUtils;
import thermalexpansion.core.network.Payload;
import thermalexpansion.core.tileentity.TileTERoot;

import unnamed.any;
import unnamed.bq;
import unnamed.ef;
import unnamed.qx;
import unnamed.rq;
import unnamed.rw;

public class TileEnergyRestrictor extends TileTERoot implements IPacketTileHandler, IPowerReceptor {

	PowerProviderAdv myProvider;
	/**
	 * Maximum MJ handed to the neighbour on each side per transfer, indexed by side ordinal.
	 * handleTilePacket only forces these to be non-negative; there is no upper bound.
	 */
	public int energySend[] = new int[6];
	int energyTracker;
	/**
	 * Side that gets served first on the next tick. g keeps it in 0..5.
	 */
	int outputTracker;

	private static int guiId;
	private static int descPacketId;

	public TileEnergyRestrictor() {

		myProvider = new PowerProviderAdv();
		myProvider.configure(0, 2, 500, 0, 3000);
	}

	public static boolean setGuiId(int id) {

		// Only the first nonzero id sticks. setDescPacketId, by contrast, rejects zero and allows
		// overwriting.
		if (guiId != 0) {
			return false;
		} else {
			guiId = id;
		}
		return true;
	}

	public static boolean setDescPacketId(int id) {

		if (id == 0) {
			return false;
		} else {
			descPacketId = id;
		}
		return true;
	}

	/* NETWORK METHODS */

	/* SERVER -> CLIENT */
	@Override
	public ef l() {

		// Two booleans for the redstone flags and six ints for energySend.
		Payload payload = new Payload(2, 0, 6, 0, 0);
		payload.boolPayload[0] = redstoneDisable;
		payload.boolPayload[1] = redstoneState;
		System.arraycopy(energySend, 0, payload.intPayload, 0, energySend.length);

		PacketTile packet = new PacketTile(descPacketId, l, m, n, payload);
		return packet.getPacket();
	}

	@Override
	public void handleTilePacket(PacketTile packet) {

		redstoneDisable = packet.payload.boolPayload[0];
		redstoneState = packet.payload.boolPayload[1];
		System.arraycopy(packet.payload.intPayload, 0, energySend, 0, energySend.length);
		for (int i = 0; i < energySend.length; i++) {
			if (energySend[i] < 0) {
				energySend[i] = 0;
			}
		}

		k.i(l, m, n);
		k.z(l, m, n);

		if (CoreUtils.isServerWorld(k)) {
			PacketUtils.sendToPlayers(l(), k, l, m, n, 192);
		}
	}

	@Override
	public void g() {

		// All transfers and tracker changes happen on the server only.
		if (CoreUtils.isClientWorld(k)) {
			return;
		}
		if (!redstoneControlOrDisable()) {
			return;
		}

		/* Cycle the starting side each tick. */
		for (int i = outputTracker; i < 6; i++) {
			transferEnergy(i);
		}
		for (int i = 0; i < outputTracker; i++) {
			transferEnergy(i);
		}
		outputTracker++;
		outputTracker %= 6;
	}

	public void setEnergyConfig() {

		// Only sends the current state with Side.SERVER; the limits themselves are changed
		// elsewhere.
		sendUpdatePacket(Side.SERVER);
	}

	protected void transferEnergy(int side) {

		int[] coords = BlockUtils.getAdjacentCoordinatesForSide(l, m, n, side);

		any tile = k.q(coords[0], coords[1], coords[2]);
		// Receivers that support lossless input are checked first and take the
		// receiveEnergyWithoutLoss branch. The plain branch runs only when this test fails.
		if (Utils.isPoweredTileLoss(tile)) {
			IPowerProviderLoss tilePP = (IPowerProviderLoss) ((IPowerReceptor) tile).getPowerProvider();
			float powerRequested = ((IPowerReceptor) tile).powerRequest();
			if (powerRequested > 0) {
				// The amount offered is min(request, free space, side limit). A request of 100
				// with 40 free and a limit of 25 offers 25. Whatever myProvider.useEnergy returns
				// is handed to the neighbour's face that points back at this tile.
				float adjustedEnergyRequest = Math.min(powerRequested, (tilePP.getMaxEnergyStored() - tilePP.getEnergyStored()));
				float energyMax = Math.min(adjustedEnergyRequest, energySend[side]);

				float energy = myProvider.useEnergy(0, energyMax, true);
				tilePP.receiveEnergyWithoutLoss(energy, ForgeDirection.VALID_DIRECTIONS[side].getOpposite());
			}
		} else if (Utils.isPoweredTile(tile)) {
			IPowerProvider tilePP = ((IPowerReceptor) tile).getPowerProvider();
			float powerRequested = ((IPowerReceptor) tile).powerRequest();
			if (powerRequested > 0) {
				float adjustedEnergyRequest = Math.min(powerRequested, (tilePP.getMaxEnergyStored() - tilePP.getEnergyStored()));
				float energyMax = Math.min(adjustedEnergyRequest, energySend[side]);

				float energy = myProvider.useEnergy(0, energyMax, true);
				tilePP.receiveEnergy(energy, ForgeDirection.VALID_DIRECTIONS[side].getOpposite());
			}
		}
	}

	public void receiveGuiNetworkData(int id, int value) {

	}

	public void sendGuiNetworkData(rq container, rw player) {

		// Only qx players on a server world get the full description packet.
		if ((player instanceof qx) && CoreUtils.isServerWorld(k)) {
			PacketUtils.sendToPlayer((qx) player, l());
		}
	}

	@Override
	public void a(bq tag) {

		super.a(tag);
		// Stored energy falls back to 0 if reading throws or the value is NaN.
		try {
			myProvider.setEnergyStored(tag.g("energy.stored"));
			if (Float.isNaN(myProvider.getEnergyStored())) {
				myProvider.setEnergyStored(0);
			}
		} catch (Exception e) {
			myProvider.setEnergyStored(0);
		}
		outputTracker = tag.e("output");
		for (int i = 0; i < energySend.length; i++) {
			energySend[i] = tag.e("energy.send" + i);
		}
	}

	@Override
	public void b(bq tag) {

		super.b(tag);
		tag.a("energy.stored", myProvider.getEnergyStored());
		tag.a("output", outputTracker);
		for (int i = 0; i < energySend.length; i++) {
			tag.a("energy.send" + i, energySend[i]);
		}
	}

	public float getEnergy() {

		return myProvider.getEnergyStored();
	}

	public float getMaxEnergy() {

		return myProvider.getMaxEnergyStored();
	}

	public boolean isUseableByPlayer(qx player) {

		// Usable only while k.q(l, m, n) returns this very object.
		return k.q(l, m, n) != this ? false : true;
	}

	@Override
	public int getLightValue() {

		// Gives off light level 7 while redstone allows output, otherwise none.
		return redstoneControlOrDisable() ? 7 : 0;
	}

	@Override
	public boolean openGui(qx player) {

		player.openGui(ThermalExpansionEnergy.instance, guiId, k, l, m, n);
		return true;
	}

	@Override
	public void setPowerProvider(IPowerProvider provider) {

		// Any provider that is not a PowerProviderAdv causes a ClassCastException here.
		myProvider = (PowerProviderAdv) provider;
	}

	@Override
	public PowerProvider getPowerProvider() {

		return myProvider;
	}

	@Override
	public void doWork() {

	}

	@Override
	public int powerRequest() {

		// A full buffer requests nothing. Otherwise it asks for the smaller of max received and
		// free space, rounded up: with 9.5 free and a max received of 500, it requests 10.
		if (myProvider.getEnergyStored() == myProvider.getMaxEnergyStored()) {
			return 0;
		}
		return (int) Math.ceil(Math.min(myProvider.getMaxEnergyReceived(), myProvider.getMaxEnergyStored() - myProvider.getEnergyStored()));
	}

}
