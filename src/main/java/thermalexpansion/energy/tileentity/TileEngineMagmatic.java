/*
 * Engine that burns lava from a locked tank. The tank can be filled from any side but its facing
 * and is never drained. Whenever the fuelMJ reserve is used up, a process step takes 50 mB of lava
 * and adds energyPerProcess to the reserve. Each step then moves getPower() from the reserve into
 * the provider, and shuts the engine down once the provider is full. The tank amount reaches the
 * GUI as value id 0 and is saved under "qty.lava".
 */
package thermalexpansion.energy.tileentity;

import cofh.core.LiquidRegistry;
import cofh.core.LiquidTankAdv;

import net.minecraftforge.common.ForgeDirection;
import net.minecraftforge.liquids.ILiquidTank;
import net.minecraftforge.liquids.ITankContainer;
import net.minecraftforge.liquids.LiquidStack;

import thermalexpansion.core.PowerProviderAdv;
import thermalexpansion.core.PropsCore;
import thermalexpansion.energy.Engines;

import unnamed.bq;
import unnamed.rq;
import unnamed.rw;
import unnamed.ur;

public class TileEngineMagmatic extends TileEngineRoot implements ITankContainer {

	public static final int ID = Engines.Types.MAGMATIC.ordinal();

	LiquidTankAdv myTank = new LiquidTankAdv(LiquidRegistry.LAVA_ID, 0, Engines.MAX_LIQUID);

	static int lavaPerProcess = 50;
	/**
	 * Worked out once at class load in integer arithmetic, so the division truncates and later
	 * changes to PropsCore.lavaMJ are not seen. A lavaMJ of 20000 would give 900.
	 */
	static int energyPerProcess = (PropsCore.lavaMJ * 90 / 2000);

	/* CONSTRUCTOR */
	public TileEngineMagmatic() {

		config = Engines.defaultConfigs[ID];

		inventory = new ur[1];

		myProvider = new PowerProviderAdv();
		myProvider.configure(config.maxCycleEnergy / 2, config.maxEnergy);

		myTank.setLocked(true);
	}

	@Override
	public int getId() {

		return ID;
	}

	public static boolean setGuiId(int id) {

		if (Engines.guiIds[ID] != 0) {
			return false;
		} else {
			Engines.guiIds[ID] = id;
		}
		return true;
	}

	@Override
	protected boolean canProcess() {

		// Fuel left in the reserve lets the engine run even with an empty tank. Otherwise it needs
		// at least one 50 mB portion.
		if (fuelMJ > 0) {
			return true;
		}
		if (myTank.getLiquidAmount() < lavaPerProcess) {
			return false;
		}
		return true;
	}

	@Override
	public void processActive() {

		// Lava is burned only when the reserve is at or below zero. An overdraw carries over: a
		// reserve of 5 with power 8 drops to -3, and the next refill leaves energyPerProcess-3.
		if (fuelMJ <= 0) {
			fuelMJ += energyPerProcess;
			myTank.adjustLiquid(-lavaPerProcess);
		}
		if (fuelMJ > 0) {
			float energyToAdd = getPower();
			myProvider.addEnergy(energyToAdd);
			fuelMJ -= energyToAdd;
		}
		if (myProvider.getEnergyStored() >= myProvider.getMaxEnergyStored()) {
			shutdownEngine();
		}
	}

	@Override
	public void receiveGuiNetworkData(int id, int value) {

		switch (id) {
		case 0:
			myTank.setLiquidAmount(value);
			return;
		default:
		}
	}

	@Override
	public void sendGuiNetworkData(rq container, rw player) {

		// Sent with id 0, which matches case 0 in receiveGuiNetworkData.
		player.a(container, 0, myTank.getLiquidAmount());
		super.sendGuiNetworkData(container, player);
	}

	@Override
	public void a(bq tag) {

		super.a(tag);
		myTank.setLiquidAmount(tag.e("qty.lava"));
	}

	@Override
	public void b(bq tag) {

		super.b(tag);
		tag.a("qty.lava", myTank.getLiquidAmount());
	}

	public int getScaledDuration(int scale) {

		// The share of one lava portion's energy still left, scaled: a reserve of half
		// energyPerProcess at scale 14 gives 7.
		return (int) (fuelMJ * scale / energyPerProcess);
	}

	public int getScaledLiquid(int id, int scale) {

		if (id == LiquidRegistry.LAVA_ID) {
			// A full or overfull tank returns exactly scale.
			if (myTank.getLiquidAmount() >= Engines.MAX_LIQUID) {
				return scale;
			}
			// With 1000 mB and scale 60, the result is 15.
			return (myTank.getLiquidAmount() * scale) / Engines.MAX_LIQUID;
		}
		return 0;
	}

	@Override
	public int k_() {

		return 0;
	}

	/* ITankContainer */
	@Override
	public int fill(ForgeDirection from, LiquidStack resource, boolean doFill) {

		// The front refuses lava, but UNKNOWN is accepted.
		if (from != ForgeDirection.UNKNOWN && from.ordinal() == facing) {
			return 0;
		}
		return myTank.fill(resource, doFill);
	}

	@Override
	public int fill(int tankIndex, LiquidStack resource, boolean doFill) {

		// The tank index is ignored; there is only one tank.
		return myTank.fill(resource, doFill);
	}

	@Override
	public LiquidStack drain(ForgeDirection from, int maxDrain, boolean doDrain) {

		// Both drain methods always return null, so lava can only be burned, never drained.
		return null;
	}

	public LiquidStack drain(int tankIndex, int maxDrain, boolean doDrain) {

		return null;
	}

	@Override
	public ILiquidTank[] getTanks(ForgeDirection direction) {

		return new ILiquidTank[] { myTank };
	}

	public ILiquidTank getTank(ForgeDirection direction, LiquidStack type) {

		// Unlike fill, UNKNOWN gets no tank here, and neither does the front. The requested liquid
		// type is not checked.
		if (direction != ForgeDirection.UNKNOWN && direction.ordinal() != facing) {
			return myTank;
		}
		return null;
	}

}
