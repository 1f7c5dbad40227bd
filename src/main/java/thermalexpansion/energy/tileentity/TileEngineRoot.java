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

import unnamed.Container;
import unnamed.EntityPlayerMP;
import unnamed.ICrafting;
import unnamed.NBTTagCompound;
import unnamed.Packet;
import unnamed.TileEntity;

public abstract class TileEngineRoot extends TileInventory implements IPacketTileHandler, IPipeConnection, IPowerReceptor, IReconfigurableFacing {

	/** Direction facing */
	byte facing;
	Engines.EngineConfig config;
	PowerProviderAdv myProvider;

	/** Flag variables */
	public boolean isActive;
	public boolean isShutdown;
	boolean canCycle;
	boolean stageCycle;

	/** Turn variables. */
	float fuelMJ;
	float cycleProgress;

	/* PACKET METHODS */
	private static int descPacketId;
	private static int guiPacketId;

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
	public Packet getDescriptionPacket() {

		Payload payload = new Payload(5, 1, 0, 2, 0);

		payload.boolPayload[0] = canCycle();
		payload.boolPayload[1] = isActive;
		payload.boolPayload[2] = isShutdown;
		payload.boolPayload[3] = redstoneDisable;
		payload.boolPayload[4] = redstoneState;

		payload.bytePayload[0] = facing;

		payload.floatPayload[0] = fuelMJ;
		payload.floatPayload[1] = myProvider.getEnergyStored();
		PacketTile packet = new PacketTile(descPacketId, xCoord, yCoord, zCoord, payload);
		return packet.getPacket();
	}

	public Packet getGuiPacket() {

		Payload payload = new Payload(2, 0, 0, 2, 0);

		payload.boolPayload[0] = redstoneDisable;
		payload.boolPayload[1] = redstoneState;

		payload.floatPayload[0] = fuelMJ;
		payload.floatPayload[1] = myProvider.getEnergyStored();
		PacketTile packet = new PacketTile(guiPacketId, xCoord, yCoord, zCoord, payload);
		return packet.getPacket();
	}

	@Override
	public void handleTilePacket(PacketTile packet) {

		if (packet.getPacketId() == descPacketId) {
			canCycle = packet.payload.boolPayload[0];
			isActive = packet.payload.boolPayload[1];
			isShutdown = packet.payload.boolPayload[2];
			redstoneDisable = packet.payload.boolPayload[3];
			redstoneState = packet.payload.boolPayload[4];

			byte newFacing = packet.payload.bytePayload[0];

			if (newFacing >= 0 && newFacing < ForgeDirection.VALID_DIRECTIONS.length) {
				facing = newFacing;
			}

			fuelMJ = packet.payload.floatPayload[0];
			myProvider.setEnergyStored(packet.payload.floatPayload[1]);

			if (isShutdown) {
				cycleProgress = 0.25F;
			}
			worldObj.markBlockForUpdate(xCoord, yCoord, zCoord);
			worldObj.updateAllLightTypes(xCoord, yCoord, zCoord);

			if (CoreUtils.isServerWorld(worldObj)) {
				PacketUtils.sendToPlayers(getDescriptionPacket(), worldObj, xCoord, yCoord, zCoord, 192);
			}
		} else if (packet.getPacketId() == guiPacketId) {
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

		int[] coords = BlockUtils.getAdjacentCoordinatesForSide(xCoord, yCoord, zCoord, facing);
		TileEntity tile = worldObj.getBlockTileEntity(coords[0], coords[1], coords[2]);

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
		fuelMJ = 0;
		myProvider.setEnergyStored(myProvider.getEnergyStored() * 0.8F);
	}

	/** Performs the energy transfer. Default functionality is to send energy to the adjacent tile. */
	protected void transferEnergy() {

		int[] coords = BlockUtils.getAdjacentCoordinatesForSide(xCoord, yCoord, zCoord, facing);
		TileEntity tile = worldObj.getBlockTileEntity(coords[0], coords[1], coords[2]);

		if (Utils.isPoweredTileLoss(tile)) {
			IPowerProvider tilePP = ((IPowerReceptor) tile).getPowerProvider();
			float adjustedEnergyRequest = Math.max(((IPowerReceptor) tile).powerRequest(), 25 * config.minPower);
			float energyMax = Math.min(adjustedEnergyRequest, config.maxCycleEnergy);

			float energy = myProvider.useEnergy(0, energyMax, true);
			tilePP.receiveEnergy(energy, ForgeDirection.VALID_DIRECTIONS[facing].getOpposite());
		} else if (Utils.isPoweredTile(tile)) {
			IPowerProvider tilePP = ((IPowerReceptor) tile).getPowerProvider();
			float energyMax = Math.min(tilePP.getMaxEnergyStored() - tilePP.getEnergyStored(), config.maxCycleEnergy);

			float energy = myProvider.useEnergy(0, energyMax, true);
			tilePP.receiveEnergy(energy, ForgeDirection.VALID_DIRECTIONS[facing].getOpposite());
		}
	}

	/** Clears the shutdown state and resets the cycle. */
	public boolean repairEngine() {

		isShutdown = false;
		cycleProgress = 0.0F;
		return true;
	}

	/* UPDATE */
	@Override
	public void updateEntity() {

		if (CoreUtils.isClientWorld(worldObj)) {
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
			myProvider.subtractEnergy(config.minPower);
			return;
		}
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
		boolean curActive = isActive;
		boolean curCycle = canCycle;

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

		if (!isActive) {
			myProvider.subtractEnergy(config.minPower);

			if (worldObj.getTotalWorldTime() % 40 == 0 && fuelMJ > 0) {
				fuelMJ -= 10.0F;
				if (fuelMJ < 0) {
					fuelMJ = 0;
				}
			}
		}
		if (curActive != isActive || curCycle != canCycle || isShutdown) {
			sendUpdatePacket(Side.CLIENT);
		}
	}

	/* GUI METHODS */
	public void receiveGuiNetworkData(int id, int value) {
	}

	public void sendGuiNetworkData(Container container, ICrafting iCrafting) {

		if (iCrafting instanceof EntityPlayerMP && CoreUtils.isServerWorld(worldObj)) {
			PacketUtils.sendToPlayer((EntityPlayerMP) iCrafting, getGuiPacket());
		}
	}

	/* NBT METHODS */
	@Override
	public void readFromNBT(NBTTagCompound data) {

		super.readFromNBT(data);
		try {
			myProvider.setEnergyStored(data.getFloat("energy.stored"));

			if (Float.isNaN(myProvider.getEnergyStored())) {
				myProvider.setEnergyStored(0.0F);
			}
		} catch (Exception e) {
			myProvider.setEnergyStored(0.0F);
		}
		facing = data.getByte("side.facing");

		isActive = data.getBoolean("flag.active");
		isShutdown = data.getBoolean("flag.shutdown");

		fuelMJ = data.getFloat("qty.fuel");
		canCycle = data.getBoolean("flag.cycle");
	}

	@Override
	public void writeToNBT(NBTTagCompound data) {

		super.writeToNBT(data);
		data.setFloat("energy.stored", myProvider.getEnergyStored());
		data.setByte("side.facing", facing);

		data.setBoolean("flag.active", isActive);
		data.setBoolean("flag.shutdown", isShutdown);

		data.setFloat("qty.fuel", fuelMJ);
		data.setBoolean("flag.cycle", canCycle);
	}

	/* HELPER FUNCTIONS */
	/**
	 * Returns a scaled value of the amount of power generated right now.
	 */
	public int getScaledPowerOutput(int scale) {

		return (int) (((getPower() * 10) * scale) / ((config.maxPower * 10)));
	}

	/**
	 * Returns a scaled MJ value based on the provided scale.
	 */
	public int getScaledEnergyStored(int scale) {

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
	public boolean openGui(EntityPlayerMP player) {

		player.openGui(ThermalExpansionEnergy.instance, Engines.guiIds[getId()], worldObj, xCoord, yCoord, zCoord);
		return true;
	}

	/* IInventory */
	@Override
	public String getName() {

		return "engine." + Engines.NAMES[getId()];
	}

	/* IPipeConnection */
	@Override
	public boolean isPipeConnected(ForgeDirection with) {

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

		for (int i = facing + 1; i < facing + 6; i++) {
			int[] coords = BlockUtils.getAdjacentCoordinatesForSide(xCoord, yCoord, zCoord, i % 6);
			TileEntity tile = worldObj.getBlockTileEntity(coords[0], coords[1], coords[2]);

			if (Utils.isPoweredTile(tile)) {
				facing = (byte) (i % 6);
				sendUpdatePacket(Side.CLIENT);
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setFacing(int i) {

		if (i < 0 || i > 5) {
			return false;
		}
		facing = (byte) i;
		return true;
	}

}
