/*
 * Holds energy in a PowerProviderAdv and does its work only in the server tick, g: energyReceived
 * is cleared, up to energySend goes out around the six sides, and a client update is sent when the
 * 16-step charge level changes. Neighbours push energy in through receiveEnergy on myProvider and
 * ask how much to send through powerRequest, both capped by what this tick has already taken.
 * Settings travel in description packets built by l and read back by handleTilePacket, while the
 * gui packet carries only the stored energy.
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

/**
 * Stores up to 600000 MJ. It takes at most energyReceive per tick and pushes at most energySend
 * per tick to the receptors around it, starting one side further each tick.
 */
public class TileEnergyCell extends TileTERoot implements IPacketTileHandler, IPowerReceptor {

	public static final int MAX_ENERGY = 600000;

	/**
	 * Created as an anonymous subclass in the constructor, so receiveEnergy can read energyReceive
	 * and energyReceived.
	 */
	PowerProviderAdv myProvider;
	public int energySend = 50;
	public int energyReceive = 100;
	/**
	 * Side where output starts next tick, 0..5.
	 */
	int outputTracker;
	/**
	 * Energy taken in since the cell's last tick, from every source; it stops at energyReceive.
	 */
	float energyReceived;
	/**
	 * Charge level (0..16) last sent to clients, which draw it; -1 until the first send.
	 */
	int lastCharge = -1;

	/**
	 * 0 means unset; setGuiId accepts only the first non-zero id.
	 */
	private static int guiId;
	private static int descPacketId;
	private static int guiPacketId;

	public TileEnergyCell() {

		myProvider = new PowerProviderAdv() {

			@Override
			public void receiveEnergy(float quantity, ForgeDirection from) {

				// With energyReceive 100 and 70 already taken this tick, an offer of 50 is cut to
				// 30. energyReceived then reaches 100, and later offers are cut to 0.
				quantity = Math.min(quantity, energyReceive - energyReceived);
				energyReceived += Math.max(quantity, 0);
				super.receiveEnergy(quantity, from);
			}
		};
		// Configured with the rate as it is at construction.
		myProvider.configure(energyReceive, MAX_ENERGY);
	}

	public static boolean setGuiId(int id) {

		// Only the first call sets the id. Later calls return false.
		if (id == 0 || guiId != 0) {
			return false;
		}
		guiId = id;
		return true;
	}

	public static boolean setDescPacketId(int id) {

		// Unlike setGuiId, a later non-zero id replaces the earlier one.
		if (id == 0) {
			return false;
		}
		descPacketId = id;
		return true;
	}

	public static boolean setGuiPacketId(int id) {

		if (id == 0) {
			return false;
		}
		guiPacketId = id;
		return true;
	}

	/* NETWORK METHODS */
	@Override
	public ef l() {

		// Layout: bool 0 is redstoneDisable, bool 1 is redstoneState, int 0 is energySend, int 1 is
		// energyReceive and float 0 is the stored energy.
		Payload payload = new Payload(2, 0, 2, 1, 0);
		payload.boolPayload[0] = redstoneDisable;
		payload.boolPayload[1] = redstoneState;
		payload.intPayload[0] = energySend;
		payload.intPayload[1] = energyReceive;
		payload.floatPayload[0] = myProvider.getEnergyStored();

		// l, m and n are sent as the packet's x, y and z.
		PacketTile packet = new PacketTile(descPacketId, l, m, n, payload);
		return packet.getPacket();
	}

	public ef getGuiPacket() {

		// Only the stored energy, as float 0.
		Payload payload = new Payload(0, 0, 0, 1, 0);
		payload.floatPayload[0] = myProvider.getEnergyStored();

		PacketTile packet = new PacketTile(guiPacketId, l, m, n, payload);
		return packet.getPacket();
	}

	@Override
	public void handleTilePacket(PacketTile packet) {

		// A gui packet changes only the charge, and only on the client.
		if (packet.getPacketId() == guiPacketId) {
			if (CoreUtils.isClientWorld(k)) {
				myProvider.setEnergyStored(packet.payload.floatPayload[0]);
			}
			return;
		}
		redstoneDisable = packet.payload.boolPayload[0];
		redstoneState = packet.payload.boolPayload[1];
		// Negative rates from a packet become 0.
		energySend = Math.max(packet.payload.intPayload[0], 0);
		energyReceive = Math.max(packet.payload.intPayload[1], 0);

		// The charge comes only from the server; a configuration sent by a client leaves it alone.
		if (CoreUtils.isClientWorld(k)) {
			myProvider.setEnergyStored(packet.payload.floatPayload[0]);
		}
		k.i(l, m, n);

		if (CoreUtils.isServerWorld(k)) {
			// On the server, the new settings go out to players in a fresh description packet, so
			// other clients see the change.
			PacketUtils.sendToPlayers(l(), k, l, m, n, 192);
		}
	}

	/**
	 * Sends the send/receive rates and redstone settings, changed on the client, to the server.
	 */
	public void setEnergyConfig() {

		sendUpdatePacket(Side.SERVER);
	}

	@Override
	public void g() {

		// Energy moves only on the server.
		if (CoreUtils.isClientWorld(k)) {
			return;
		}
		// Cleared first, so every tick starts a fresh receive allowance for receiveEnergy and
		// powerRequest.
		energyReceived = 0;
		// When output runs, sides are tried from outputTracker round to the one before it: with 4
		// the order is 4, 5, 0, 1, 2, 3, and the loops stop once nothing is left.
		if (redstoneControlOrDisable()) {
			float energyLeft = energySend;

			/* Cycle the starting side each tick. */
			for (int i = outputTracker; i < 6 && energyLeft > 0; i++) {
				energyLeft -= transferEnergy(i, energyLeft);
			}
			for (int i = 0; i < outputTracker && energyLeft > 0; i++) {
				energyLeft -= transferEnergy(i, energyLeft);
			}
			// The start moves on only on ticks where output runs.
			outputTracker++;
			outputTracker %= 6;
		}
		// Clients draw the charge level, so they are told when it changes.
		if (getScaledEnergyStored(16) != lastCharge) {
			// With 450000 stored the level is 12; lastCharge starting at -1 makes the first tick
			// send.
			lastCharge = getScaledEnergyStored(16);
			sendUpdatePacket(Side.CLIENT);
		}
	}

	/**
	 * Gives the side's neighbour what it requests, capped by its free room and by energyMax.
	 * Returns the energy given.
	 */
	protected float transferEnergy(int side, float energyMax) {

		int[] coords = BlockUtils.getAdjacentCoordinatesForSide(l, m, n, side);

		any tile = k.q(coords[0], coords[1], coords[2]);
		// If both tests match, the lossless branch wins.
		if (Utils.isPoweredTileLoss(tile)) {
			IPowerProviderLoss tilePP = (IPowerProviderLoss) ((IPowerReceptor) tile).getPowerProvider();
			float powerRequested = ((IPowerReceptor) tile).powerRequest();
			if (powerRequested > 0) {
				// The neighbour gets the least of its request, its free room and energyMax, drawn
				// through useEnergy: a request of 40 with 25 free and 50 left asks for 25.
				float adjustedEnergyRequest = Math.min(powerRequested, (tilePP.getMaxEnergyStored() - tilePP.getEnergyStored()));
				float energy = myProvider.useEnergy(0, Math.min(adjustedEnergyRequest, energyMax), true);
				// The energy is passed as coming from the opposite side, so a neighbour on side 5
				// sees it arrive from side 4.
				tilePP.receiveEnergyWithoutLoss(energy, ForgeDirection.VALID_DIRECTIONS[side].getOpposite());
				return energy;
			}
		} else if (Utils.isPoweredTile(tile)) {
			IPowerProvider tilePP = ((IPowerReceptor) tile).getPowerProvider();
			float powerRequested = ((IPowerReceptor) tile).powerRequest();
			if (powerRequested > 0) {
				float adjustedEnergyRequest = Math.min(powerRequested, (tilePP.getMaxEnergyStored() - tilePP.getEnergyStored()));
				float energy = myProvider.useEnergy(0, Math.min(adjustedEnergyRequest, energyMax), true);
				tilePP.receiveEnergy(energy, ForgeDirection.VALID_DIRECTIONS[side].getOpposite());
				return energy;
			}
		}
		// With no neighbour of either kind, or one asking for nothing, no energy is taken.
		return 0;
	}

	/* GUI METHODS */
	public void receiveGuiNetworkData(int id, int value) {

	}

	public void sendGuiNetworkData(rq container, rw player) {

		// Only the server sends, and only to entries that are qx.
		if ((player instanceof qx) && CoreUtils.isServerWorld(k)) {
			PacketUtils.sendToPlayer((qx) player, getGuiPacket());
		}
	}

	/* NBT METHODS */
	@Override
	public void a(bq tag) {

		super.a(tag);
		try {
			// The keys read here must match those written in b.
			myProvider.setEnergyStored(tag.g("energy.stored"));
			// A NaN store is reset to 0, and so is any read failure.
			if (Float.isNaN(myProvider.getEnergyStored())) {
				myProvider.setEnergyStored(0);
			}
		} catch (Exception e) {
			myProvider.setEnergyStored(0);
		}
		energySend = tag.e("energy.send");
		energyReceive = tag.e("energy.receive");
		outputTracker = tag.e("output");
	}

	@Override
	public void b(bq tag) {

		super.b(tag);
		tag.a("energy.stored", myProvider.getEnergyStored());
		tag.a("energy.send", energySend);
		tag.a("energy.receive", energyReceive);
		tag.a("output", outputTracker);
	}

	/* HELPER FUNCTIONS */
	/**
	 * Returns a scaled MJ value based on the provided scale.
	 */
	public int getScaledEnergyStored(int scale) {

		// The float result is truncated: 450000 * 16 / 600000 gives 12, and any store below 37500
		// gives 0 at scale 16.
		return (int) (myProvider.getEnergyStored() * scale / MAX_ENERGY);
	}

	public float getEnergy() {

		return myProvider.getEnergyStored();
	}

	public float getMaxEnergy() {

		return MAX_ENERGY;
	}

	public void setEnergyStored(float energy) {

		myProvider.setEnergyStored(energy);
	}

	public boolean isUseableByPlayer(qx player) {

		// True only while k.q at this tile's l, m, n returns this object; the player is not
		// checked.
		return k.q(l, m, n) == this;
	}

	@Override
	public boolean openGui(qx player) {

		// Uses the id from setGuiId, which stays 0 until it is set.
		player.openGui(ThermalExpansionEnergy.instance, guiId, k, l, m, n);
		return true;
	}

	/* IPowerReceptor */
	@Override
	public void setPowerProvider(IPowerProvider provider) {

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

		// Rounded up: with energyReceive 100 and 37.5 free room, the request is 38.
		return (int) Math.ceil(Math.min(energyReceive - energyReceived, MAX_ENERGY - myProvider.getEnergyStored()));
	}

}
