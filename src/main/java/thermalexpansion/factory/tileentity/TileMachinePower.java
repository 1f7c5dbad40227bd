/*
 * Runs a powered machine's work cycle on the server: each g() call drains energy from a
 * PowerProviderAdv into processCur until the subclass reports it can finish, then moves products
 * on and starts a new cycle if redstone and canStart allow. getPower sets the per-call rate from
 * the stored energy, so a fuller buffer works faster, clamped between config.minPower and
 * config.maxPower. Gui state (active flag, progress and stored energy) travels from the server to
 * the client in a packet tagged with guiPacketId, which setGuiPacketId must have set to a nonzero
 * value beforehand.
 */
package thermalexpansion.factory.tileentity;

import buildcraft.api.power.IPowerProvider;
import buildcraft.api.power.IPowerReceptor;
import buildcraft.api.power.PowerProvider;

import cofh.core.CoreUtils;

import thermalexpansion.core.PowerProviderAdv;
import thermalexpansion.core.network.PacketTile;
import thermalexpansion.core.network.PacketUtils;
import thermalexpansion.core.network.Payload;
import thermalexpansion.factory.Machines;

import unnamed.bq;
import unnamed.rw;
import unnamed.ef;
import unnamed.qx;
import unnamed.rq;

public abstract class TileMachinePower extends TileMachineRoot implements IPowerReceptor {

	PowerProviderAdv myProvider;
	/**
	 * Field initializers run before the constructor body, so config is already set when the
	 * constructor reads it.
	 */
	Machines.PowerConfig config = Machines.powerData[getId()];

	public TileMachinePower() {

		myProvider = new PowerProviderAdv();
		myProvider.configure(10 * config.maxPower, config.maxEnergy);
	}

	// Guis and data
	private static int guiPacketId;

	/**
	 * Zero is refused and the previous id is kept; the return value tells the caller whether the
	 * id was accepted.
	 */
	public static boolean setGuiPacketId(int id) {

		if (id == 0) {
			return false;
		}
		guiPacketId = id;
		return true;
	}

	public ef getGuiPacket() {

		// The slot order here must match the reads in handleTilePacket: boolean 0 is the active
		// flag, and floats 0 to 2 are progress, end point and stored energy.
		Payload payload = new Payload(1, 0, 0, 3, 0);

		payload.boolPayload[0] = isActive;

		payload.floatPayload[0] = processCur;
		payload.floatPayload[1] = processEnd;
		payload.floatPayload[2] = myProvider.getEnergyStored();

		PacketTile packet = new PacketTile(guiPacketId, l, m, n, payload);

		return packet.getPacket();
	}

	@Override
	public void handleTilePacket(PacketTile packet) {

		// Other ids fall through to the description packet handler in the base class.
		// The gui state comes only from the server; the server takes none from a client.
		if (packet.getPacketId() == guiPacketId) {
			if (CoreUtils.isClientWorld(k)) {
				isActive = packet.payload.boolPayload[0];

				processCur = packet.payload.floatPayload[0];
				processEnd = packet.payload.floatPayload[1];
				myProvider.setEnergyStored(packet.payload.floatPayload[2]);
			}
		} else {
			super.handleTilePacket(packet);
		}
	}

	protected abstract boolean canStart();

	protected abstract boolean canFinish();

	protected abstract void processStart();

	protected abstract void processFinish();

	protected abstract void transferProducts();

	@Override
	public void g() {

		if (CoreUtils.isClientWorld(k)) {
			return;
		}

		// The flag as it was before this call, so updateIfChanged can tell a fresh start from no
		// change.
		boolean curActive = isActive;

		if (isActive) {
			if (processCur < processEnd) {
				// Energy taken from the buffer becomes progress one for one.
				float energy = getPower();
				myProvider.subtractEnergy(energy);
				processCur += energy;
			}
			if (canFinish()) {
				processFinish();
				transferProducts();
				// Progress past processEnd is refunded as energy; for example, processCur 105 with
				// processEnd 100 returns 5.
				myProvider.addEnergy(processCur % processEnd);
				myProvider.roundEnergyStored();

				processCur = 0;

				if (redstoneControlOrDisable() && canStart()) {
					processStart();

					float energyToUse = getPower();
					// Whatever useEnergy returns for the getPower() request counts as the first
					// progress of the new cycle.
					float energy = myProvider.useEnergy(0, energyToUse, true);
					processCur += energy;
				} else {
					// No follow-on cycle: the machine goes idle, and wasActive with a fresh
					// tracker mark lets updateIfChanged send the idle state once its delay has
					// passed.
					processCur = 0;
					isActive = false;
					wasActive = true;
					tracker.markTime(k);
				}
			}
		} else if (redstoneControlOrDisable()) {
			// While idle, products are pushed out only when k.G() % 40 is zero, not on every call.
			if (k.G() % 40 == 0) {
				transferProducts();
			}
			if (canStart()) {
				processStart();
				isActive = true;

				// getPower returns 0 unless isActive is true, so it must be read after the flag is
				// set above.
				float energyToUse = getPower();
				float energy = myProvider.useEnergy(0, energyToUse, true);
				processCur += energy;
			}
		}
		updateIfChanged(curActive);
	}

	@Override
	public void receiveGuiNetworkData(int id, int value) {

	}

	@Override
	public void sendGuiNetworkData(rq container, rw player) {

		// Sends only from the server and only to qx players, the type sendToPlayer takes.
		if (player instanceof qx && CoreUtils.isServerWorld(k)) {
			PacketUtils.sendToPlayer((qx) player, getGuiPacket());
		}
	}

	// NBT METHODS
	@Override
	public void a(bq data) {

		super.a(data);
		try {
			// A NaN value or any exception while reading resets stored energy to zero, so a bad
			// entry cannot leave the buffer unusable.
			myProvider.setEnergyStored(data.g("energy.stored"));

			if (Float.isNaN(myProvider.getEnergyStored())) {
				myProvider.setEnergyStored(0);
			}
		} catch (Exception e) {
			myProvider.setEnergyStored(0);
		}
	}

	@Override
	public void b(bq data) {

		super.b(data);
		// The key must match the one read in a(bq).
		data.a("energy.stored", myProvider.getEnergyStored());
	}

	public int getScaledEnergyStored(int scale) {

		// Example: 3000 stored of 6000 with scale 50 gives 25.
		return Math.round(myProvider.getEnergyStored() * scale / myProvider.getMaxEnergyStored());
	}

	public int getScaledSpeed(int scale) {

		// Estimates the rate as energy over energyRamp, clamped to minPower..maxPower. Example:
		// 2500 stored, ramp 100, min 1, max 20 gives 25, clamped to 20, and with scale 10 the
		// result is 10.
		float power = myProvider.getEnergyStored() / config.energyRamp;
		if (power < config.minPower) {
			power = config.minPower;
		}
		if (power > config.maxPower) {
			power = config.maxPower;
		}
		return Math.round(power * scale / config.maxPower);
	}

	public float getEnergy() {

		return myProvider.getEnergyStored();
	}

	public float getMaxEnergy() {

		return config.maxEnergy;
	}

	public float getPower() {

		// Idle machines use no power. Above maxPowerLevel the rate is maxPower, below
		// minPowerLevel it is minPower. Between the two, energy over energyRamp is cut to one
		// decimal: 1234 stored with ramp 100 gives 123.4, truncated to 123, then 12.3.
		if (!isActive) {
			return 0;
		}
		if (myProvider.getEnergyStored() > config.maxPowerLevel) {
			return config.maxPower;
		}
		if (myProvider.getEnergyStored() < config.minPowerLevel) {
			return config.minPower;
		}

		int intPower = (int) (10 * myProvider.getEnergyStored() / config.energyRamp);
		return intPower / 10.0F;
	}

	public float getMaxPower() {

		return config.maxPower;
	}

	// IPowerReceptor IMPLEMENTATION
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

		// Returns zero when the buffer is full. Otherwise it returns the smaller of the provider's
		// intake limit and the free room, rounded up; for example, 0.5 of room asks for 1.
		if (myProvider.getEnergyStored() == myProvider.getMaxEnergyStored()) {
			return 0;
		} else {
			return (int) Math.ceil(Math.min(myProvider.getMaxEnergyReceived(), myProvider.getMaxEnergyStored() - myProvider.getEnergyStored()));
		}
	}
}
