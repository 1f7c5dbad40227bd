/*
 * Shared base for engines that turn fuel into energy held in a PowerProviderAdv and push part of
 * it to the receptor on the facing side. Each call to g advances cycleProgress by 0.04 and sends
 * energy once per cycle. Subclasses supply canProcess and processActive. g calls them only when
 * the redstone check passes and canCycle finds a receptor. Flags, facing, fuel and stored energy
 * go to clients in the description packet and to open GUIs in the gui packet, and handleTilePacket
 * applies both. The static packet ids must be set before any packet is built.
 */
package thermalexpansion.energy.tileentity;

import buildcraft.api.power.IPowerProvider;
import buildcraft.api.power.IPowerReceptor;
import buildcraft.api.power.PowerProvider;
import buildcraft.api.transport.IPipeConnection;

import cofh.core.BlockUtils;
import cofh.core.CoreUtils;

import cpw.mods.fml.relauncher.Side;

import net.minecraftforge.common.ForgeDirection;

import thermalexpansion.ThermalExpansionEnergy;
import thermalexpansion.api.core.IReconfigurableFacing;
import thermalexpansion.core.PowerProviderAdv;
import thermalexpansion.core.Utils;
import thermalexpansion.core.network.IPacketTileHandler;
import thermalexpansion.core.network.PacketTile;
import thermalexpansion.core.network.PacketUtils;
import thermalexpansion.core.network.Payload;
import thermalexpansion.core.tileentity.TileInventory;
import thermalexpansion.energy.Engines;

import unnamed.rq;
import unnamed.iq;
import unnamed.rw;
import unnamed.bq;
import unnamed.ef;
import unnamed.any;
import unnamed.qx;

public abstract class TileEngineRoot extends TileInventory implements IPacketTileHandler, IPipeConnection, IPowerReceptor, IReconfigurableFacing {

	/** Direction facing */
	byte facing;
	/**
	 * Per-type limits read by nearly every method here; the subclass constructor must set it, as
	 * TileEngineSteam does.
	 */
	Engines.EngineConfig config;
	/**
	 * Buffer for generated energy, also created by the subclass constructor and handed out by
	 * getPowerProvider.
	 */
	PowerProviderAdv myProvider;

	/** Flag variables */
	public boolean isActive;
	public boolean isShutdown;
	/**
	 * Cached result of the last canCycle() scan; on a client it is overwritten by description
	 * packets instead.
	 */
	boolean canCycle;
	/**
	 * True once this cycle's transfer has run; g clears it when the cycle wraps.
	 */
	boolean stageCycle;

	/** Turn variables. */
	float fuelMJ;
	/**
	 * Position in the current cycle, from 0 up to just below 1.0.
	 */
	float cycleProgress;

	/* PACKET METHODS */
	private static int descPacketId;
	private static int guiPacketId;

	/**
	 * Zero is refused and returns false, keeping the old id; any other id replaces the stored one.
	 */
	public static boolean setDescPacketId(int id) {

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

	@Override
	public ef l() {

		// The counts 5, 1 and 2 match the boolean, byte and float slots filled below; their order
		// must match what handleTilePacket reads.
		Payload payload = new Payload(5, 1, 0, 2, 0);

		// Calls canCycle() rather than reading the field, so the packet carries a fresh scan and
		// the cached field is refreshed too.
		payload.boolPayload[0] = canCycle();
		payload.boolPayload[1] = isActive;
		payload.boolPayload[2] = isShutdown;
		payload.boolPayload[3] = redstoneDisable;
		payload.boolPayload[4] = redstoneState;

		payload.bytePayload[0] = facing;

		payload.floatPayload[0] = fuelMJ;
		payload.floatPayload[1] = myProvider.getEnergyStored();
		PacketTile packet = new PacketTile(descPacketId, l, m, n, payload);
		return packet.getPacket();
	}

	public ef getGuiPacket() {

		// Carries only redstone settings, fuel and stored energy; handleTilePacket applies it only
		// on a client.
		Payload payload = new Payload(2, 0, 0, 2, 0);

		payload.boolPayload[0] = redstoneDisable;
		payload.boolPayload[1] = redstoneState;

		payload.floatPayload[0] = fuelMJ;
		payload.floatPayload[1] = myProvider.getEnergyStored();
		PacketTile packet = new PacketTile(guiPacketId, l, m, n, payload);
		return packet.getPacket();
	}

	@Override
	public void handleTilePacket(PacketTile packet) {

		// This branch runs on either side; on the server it ends by re-broadcasting the resulting
		// state.
		if (packet.getPacketId() == descPacketId) {
			canCycle = packet.payload.boolPayload[0];
			isActive = packet.payload.boolPayload[1];
			isShutdown = packet.payload.boolPayload[2];
			redstoneDisable = packet.payload.boolPayload[3];
			redstoneState = packet.payload.boolPayload[4];

			byte newFacing = packet.payload.bytePayload[0];

			// Facing values outside 0 to 5 are dropped, since transferEnergy later indexes
			// VALID_DIRECTIONS with it.
			if (newFacing >= 0 && newFacing < ForgeDirection.VALID_DIRECTIONS.length) {
				facing = newFacing;
			}

			// Fuel and charge come only from the server; a client's redstone change leaves them alone.
			if (CoreUtils.isClientWorld(k)) {
				fuelMJ = packet.payload.floatPayload[0];
				myProvider.setEnergyStored(packet.payload.floatPayload[1]);
			}
			if (isShutdown) {
				// Parks the cycle at 0.25; a client's g returns early while shut down, so the
				// drawn position stays there until repairEngine resets it.
				cycleProgress = 0.25F;
			}
			k.i(l, m, n);
			k.updateAllLightTypes(l, m, n);

			if (CoreUtils.isServerWorld(k)) {
				// Rebuilds the description with l() from the state just applied, so every nearby
				// player gets the change.
				PacketUtils.sendToPlayers(l(), k, l, m, n, 192);
			}
		} else if (packet.getPacketId() == guiPacketId && CoreUtils.isClientWorld(k)) {
			redstoneDisable = packet.payload.boolPayload[0];
			redstoneState = packet.payload.boolPayload[1];

			fuelMJ = packet.payload.floatPayload[0];
			myProvider.setEnergyStored(packet.payload.floatPayload[1]);
		}
	}
	
	/* ABSTRACT METHODS */

	/** Returns whether or not the engine can currently process. This encompasses fuel checking and other misc things. */
	protected abstract boolean canProcess();

	/** Called each tick while the engine is active. */
	protected abstract void processActive();

	/** Tests whether a power receptor is on the facing side, so the engine can cycle. */
	protected boolean canCycle() {

		// Only the tile on the facing side counts; any IPowerReceptor there lets the engine cycle.
		int[] coords = BlockUtils.getAdjacentCoordinatesForSide(l, m, n, facing);
		any tile = k.q(coords[0], coords[1], coords[2]);

		if (tile != null && tile instanceof IPowerReceptor) {
			canCycle = true;
		} else {
			canCycle = false;
		}
		return canCycle;
	}

	/** Shuts down the engine temporarily. */
	public void shutdownEngine() {

		isActive = false;
		isShutdown = true;
		// Unburned fuel is lost and 20% of the stored energy is dropped, e.g. 1000 stored becomes
		// 800.
		fuelMJ = 0;
		myProvider.setEnergyStored(myProvider.getEnergyStored() * 0.8F);
	}

	/** Performs the energy transfer. Default functionality is to send energy to the adjacent tile. */
	protected void transferEnergy() {

		int[] coords = BlockUtils.getAdjacentCoordinatesForSide(l, m, n, facing);
		any tile = k.q(coords[0], coords[1], coords[2]);

		// Targets passing isPoweredTileLoss are offered their own powerRequest, raised to at least
		// 25 times minPower and capped at maxCycleEnergy; e.g. minPower 1, request 10 and cap 100
		// give 25.
		if (Utils.isPoweredTileLoss(tile)) {
			IPowerProvider tilePP = ((IPowerReceptor) tile).getPowerProvider();
			float adjustedEnergyRequest = Math.max(((IPowerReceptor) tile).powerRequest(), 25 * config.minPower);
			float energyMax = Math.min(adjustedEnergyRequest, config.maxCycleEnergy);

			float energy = myProvider.useEnergy(0, energyMax, true);
			// The neighbour receives on the side opposite facing, the face touching this engine.
			tilePP.receiveEnergy(energy, ForgeDirection.VALID_DIRECTIONS[facing].getOpposite());
		} else if (Utils.isPoweredTile(tile)) {
			IPowerProvider tilePP = ((IPowerReceptor) tile).getPowerProvider();
			// Other powered tiles are offered their free space, capped at maxCycleEnergy.
			float energyMax = Math.min(tilePP.getMaxEnergyStored() - tilePP.getEnergyStored(), config.maxCycleEnergy);

			float energy = myProvider.useEnergy(0, energyMax, true);
			tilePP.receiveEnergy(energy, ForgeDirection.VALID_DIRECTIONS[facing].getOpposite());
		}
	}

	/** Clears the shutdown state and resets the cycle. */
	public boolean repairEngine() {

		isShutdown = false;
		// Clears the 0.25 parking position so the next cycle starts from zero; this method always
		// returns true.
		cycleProgress = 0.0F;
		return true;
	}

	/* UPDATE */
	@Override
	public void g() {

		// The client only animates: nothing moves while shut down, otherwise the cycle advances
		// and wraps at 1.0 without any energy transfer.
		if (CoreUtils.isClientWorld(k)) {
			if (isShutdown) {
				return;
			}
			if (cycleProgress > 0 || isActive && canCycle) {
				cycleProgress += 0.04F;
				if (cycleProgress >= 1.0F) {
					cycleProgress = 0.0F;
				}
			}
			return;
		}
		if (isShutdown) {
			// While shut down the server only leaks minPower each call until repairEngine clears
			// the flag.
			myProvider.subtractEnergy(config.minPower);
			return;
		}
		// A cycle already under way finishes even after the engine stops, because cycleProgress >
		// 0 keeps it moving. Energy goes out once, on the first call at or past 0.5 (the 13th
		// call, 13 * 0.04 = 0.52).
		if (cycleProgress > 0 || isActive && canCycle) {
			cycleProgress += 0.04F;
			if (cycleProgress >= 1.0F) {
				cycleProgress = 0;
				stageCycle = false;
			} else if (cycleProgress >= 0.5 && !stageCycle) {
				transferEnergy();
				stageCycle = true;
			}
		}
		// Snapshots taken before the state is recomputed, for the change check at the end.
		boolean curActive = isActive;
		boolean curCycle = canCycle;

		// Short-circuit: canCycle() is rescanned only when the redstone check passes; otherwise
		// the older cached value stays.
		if (redstoneControlOrDisable() && canCycle()) {
			if (canProcess()) {
				isActive = true;
				processActive();
			} else {
				isActive = false;
			}
		} else {
			isActive = false;
		}

		// An idle engine leaks minPower each call and loses 10 fuel every 40th world tick, clamped
		// at 0.
		if (!isActive) {
			myProvider.subtractEnergy(config.minPower);

			if (k.getTotalWorldTime() % 40 == 0 && fuelMJ > 0) {
				fuelMJ -= 10.0F;
				if (fuelMJ < 0) {
					fuelMJ = 0;
				}
			}
		}
		// Clients get an update only when activity or cycling changed, or on every call while shut
		// down.
		if (curActive != isActive || curCycle != canCycle || isShutdown) {
			sendUpdatePacket(Side.CLIENT);
		}
	}

	/* GUI METHODS */
	public void receiveGuiNetworkData(int id, int value) {
	}

	public void sendGuiNetworkData(rq container, rw iCrafting) {

		// The gui packet goes only to listeners that are iq instances, and only from the server.
		if (iCrafting instanceof iq && CoreUtils.isServerWorld(k)) {
			PacketUtils.sendToPlayer((iq) iCrafting, getGuiPacket());
		}
	}

	/* NBT METHODS */
	@Override
	public void a(bq data) {

		super.a(data);
		try {
			myProvider.setEnergyStored(data.g("energy.stored"));

			// NaN, or a read that throws, resets the buffer to 0 instead of keeping a bad saved
			// value.
			if (Float.isNaN(myProvider.getEnergyStored())) {
				myProvider.setEnergyStored(0.0F);
			}
		} catch (Exception e) {
			myProvider.setEnergyStored(0.0F);
		}
		facing = data.c("side.facing");

		isActive = data.n("flag.active");
		isShutdown = data.n("flag.shutdown");

		fuelMJ = data.g("qty.fuel");
		canCycle = data.n("flag.cycle");
	}

	@Override
	public void b(bq data) {

		super.b(data);
		// Keys must match the ones read back in a(bq).
		data.a("energy.stored", myProvider.getEnergyStored());
		data.a("side.facing", facing);

		data.a("flag.active", isActive);
		data.a("flag.shutdown", isShutdown);

		data.a("qty.fuel", fuelMJ);
		data.a("flag.cycle", canCycle);
	}

	/* HELPER FUNCTIONS */
	/**
	 * Returns a scaled value of the amount of power generated right now.
	 */
	public int getScaledPowerOutput(int scale) {

		// The factors of 10 cancel out; e.g. power 2.5, maxPower 10 and scale 40 give 25 * 40 /
		// 100 = 10.
		return (int) (((getPower() * 10) * scale) / ((config.maxPower * 10)));
	}

	/**
	 * Returns a scaled MJ value based on the provided scale.
	 */
	public int getScaledEnergyStored(int scale) {

		// For example, 300 of 1000 stored at scale 50 gives 15.
		return (int) (myProvider.getEnergyStored() * scale / myProvider.getMaxEnergyStored());
	}

	/**
	 * The engine type id.
	 */
	public abstract int getId();

	/**
	 * The amount of power that this engine is currently generating.
	 */
	public float getPower() {

		// Zero when idle or shut down. Otherwise maxPower below maxPowerLevel, then minPower above
		// minPowerLevel. Between the two it is the free buffer divided by energyRamp, cut to one
		// decimal; e.g. max 1000, stored 600 and ramp 100 give 40 / 10 = 4.0.
		if (!isActive || isShutdown) {
			return 0.0F;
		}
		if (myProvider.getEnergyStored() < config.maxPowerLevel) {
			return config.maxPower;
		}
		if (myProvider.getEnergyStored() > config.minPowerLevel) {
			return config.minPower;
		}
		int intPower = (int) (10 * (myProvider.getMaxEnergyStored() - myProvider.getEnergyStored()) / config.energyRamp);
		return intPower / 10.0F;
	}

	/**
	 * The current state of the cycle. Use this to calculate animation frames.
	 */
	public float getCycleProgress() {

		return cycleProgress;
	}

	/**
	 * Returns the current energy stored.
	 */
	public float getEnergy() {

		return myProvider.getEnergyStored();
	}

	/**
	 * Returns the maximum energy that can be stored.
	 */
	public float getMaxEnergy() {

		return config.maxEnergy;
	}

	/** Returns the maximum power that can be generated. */
	public float getMaxPower() {

		return config.maxPower;
	}

	@Override
	public int getLightValue() {
		return isActive ? 7 : 0;
	}

	@Override
	public boolean openGui(qx player) {

		// Engines.guiIds[getId()] must already be set, e.g. through the subclass's setGuiId.
		player.openGui(ThermalExpansionEnergy.instance, Engines.guiIds[getId()], k, l, m, n);
		return true;
	}

	/* IInventory */
	@Override
	public String b() {

		return "engine." + Engines.NAMES[getId()];
	}

	/* IPipeConnection */
	@Override
	public boolean isPipeConnected(ForgeDirection with) {

		// Pipes may join on every side except the output side.
		return with.ordinal() != facing;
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

		return 0;
	}

	/* IReconfigurableFacing */
	@Override
	public int getFacing() {

		return facing;
	}

	@Override
	public boolean rotateBlock() {

		// Tries the five other sides in turn, wrapping past 5; e.g. facing 4 tries 5, 0, 1, 2, 3.
		// The first powered tile found becomes the facing; if none is found, facing is unchanged
		// and false is returned.
		for (int i = facing + 1; i < facing + 6; i++) {
			int[] coords = BlockUtils.getAdjacentCoordinatesForSide(l, m, n, i % 6);
			any tile = k.q(coords[0], coords[1], coords[2]);

			if (Utils.isPoweredTile(tile)) {
				facing = (byte) (i % 6);
				sendUpdatePacket(Side.CLIENT);
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setFacing(int side) {

		// Unlike rotateBlock, this neither checks for a neighbour nor notifies clients.
		if (side < 0 || side > 5) {
			return false;
		}
		facing = (byte) side;
		return true;
	}

}
