/*
 * Steam engine that burns one solid fuel item at a time from a single slot and uses water from its
 * tank. processActive turns fuelMJ into stored energy at the rate getPower gives and draws water
 * every 40 world ticks. The base class's g decides when it runs. currentFuelMJ holds the value of
 * the item last burned so the GUI can scale the remaining duration. Pipes may fill the tank from
 * any side except the output, and it can't be drained.
 */
package thermalexpansion.energy.tileentity;

import cofh.core.LiquidRegistry;
import cofh.core.LiquidTankAdv;

import cpw.mods.fml.common.registry.GameRegistry;

import net.minecraftforge.common.ForgeDirection;
import net.minecraftforge.liquids.ILiquidTank;
import net.minecraftforge.liquids.ITankContainer;
import net.minecraftforge.liquids.LiquidStack;

import thermalexpansion.core.PowerProviderAdv;
import thermalexpansion.energy.Engines;

import unnamed.amq;
import unnamed.rq;
import unnamed.rw;
import unnamed.up;
import unnamed.vq;
import unnamed.ur;
import unnamed.agi;
import unnamed.bq;

public class TileEngineSteam extends TileEngineRoot implements ITankContainer {

	public static final int ID = Engines.Types.STEAM.ordinal();

	/**
	 * Two damage values of the same item, matched first in getItemEnergyValue.
	 */
	static ur coal = new ur(up.m, 1, 0);
	static ur charcoal = new ur(up.m, 1, 1);

	/**
	 * Starts with 0 of LiquidRegistry.WATER_ID and holds up to Engines.MAX_LIQUID.
	 */
	LiquidTankAdv myTank = new LiquidTankAdv(LiquidRegistry.WATER_ID, 0, Engines.MAX_LIQUID);

	/** Turn variables. */
	int currentFuelMJ = 4800;

	/**
	 * Sets what the base class relies on: config, a one-slot inventory, and a provider configured
	 * from half of maxCycleEnergy and maxEnergy.
	 */
	public TileEngineSteam() {

		super();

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

		// Once a nonzero id is stored, later calls return false and change nothing.
		if (Engines.guiIds[ID] != 0) {
			return false;
		}
		Engines.guiIds[ID] = id;
		return true;
	}

	public static int getItemEnergyValue(ur fuel) {

		// The first match wins: 4800 and 3200 for the two reference stacks, 450 for blocks of
		// material agi.wood, 150 for up.stick and amq.sapling. Anything else gets 1.5 times its
		// GameRegistry fuel value in integer math, so 200 becomes 300 and 1 stays 1.
		if (fuel == null) {
			return 0;
		}
		if (fuel.a(coal)) {
			return 4800;
		}
		if (fuel.a(charcoal)) {
			return 3200;
		}
		int itemId = fuel.b().cj;

		if (fuel.b() instanceof vq && amq.p[itemId].cB == agi.wood) {
			return 450;
		}
		if (itemId == up.stick.cj) {
			return 150;
		}
		if (itemId == amq.sapling.cm) {
			return 150;
		}
		return GameRegistry.getFuelValue(fuel) * 3 / 2;
	}

	/* ABSTRACT METHODS */
	@Override
	protected boolean canProcess() {

		// Leftover fuel alone keeps it running; a new item starts only if it is burnable and at
		// least 20 water is in the tank.
		if (fuelMJ > 0) {
			return true;
		}
		if (inventory[0] == null) {
			return false;
		}
		int fuel = getItemEnergyValue(inventory[0]);

		if (fuel <= 0) {
			return false;
		}
		if (myTank.getLiquidAmount() < 20) {
			return false;
		}
		return true;
	}

	@Override
	public void processActive() {

		// An item is consumed only once fuelMJ has run out. Adding rather than assigning keeps any
		// overshoot below zero left by the last burn.
		if (fuelMJ <= 0) {
			fuelMJ += getItemEnergyValue(inventory[0]);
			currentFuelMJ = getItemEnergyValue(inventory[0]);
			inventory[0].a--;

			if (inventory[0].a <= 0) {
				inventory[0] = null;
			}
		}
		if (fuelMJ > 0) {
			float energyToAdd = getPower();
			myProvider.addEnergy(energyToAdd);
			fuelMJ -= energyToAdd;

			if (k.getTotalWorldTime() % 40 == 0) {
				// Water used is 10 times the power each 40 ticks; e.g. power 2.0 drains 20.
				myTank.adjustLiquid((int) (-getPower() * 10));
			}
		}
		// A full buffer or under 20 water shuts the engine down, which also throws away the
		// remaining fuel.
		if (myProvider.getEnergyStored() >= myProvider.getMaxEnergyStored() || myTank.getLiquidAmount() < 20) {
			shutdownEngine();
		}
	}

	/* GUI METHODS */
	@Override
	public void receiveGuiNetworkData(int id, int value) {

		// Ids 0 and 1 match the order sendGuiNetworkData sends the values.
		switch (id) {
			case 0:
				myTank.setLiquidAmount(value);
				return;
			case 1:
				currentFuelMJ = value;
				return;
		}
	}

	@Override
	public void sendGuiNetworkData(rq container, rw iCrafting) {

		iCrafting.a(container, 0, myTank.getLiquidAmount());
		iCrafting.a(container, 1, currentFuelMJ);
		super.sendGuiNetworkData(container, iCrafting);
	}

	/* NBT METHODS */
	@Override
	public void a(bq data) {

		super.a(data);
		myTank.setLiquidAmount(data.e("qty.water"));
	}

	@Override
	public void b(bq data) {

		super.b(data);
		data.a("qty.water", myTank.getLiquidAmount());
	}

	/* HELPER FUNCTIONS */
	public int getScaledDuration(int scale) {

		// Remaining share of the current item; e.g. fuelMJ 1200 of 4800 at scale 20 gives 5.
		return (int) (fuelMJ * scale / currentFuelMJ);
	}

	public int getScaledLiquid(int id, int scale) {

		if (id == LiquidRegistry.WATER_ID) {
			if (myTank.getLiquidAmount() >= Engines.MAX_LIQUID) {
				return scale;
			}
			return myTank.getLiquidAmount() * scale / Engines.MAX_LIQUID;
		}
		return 0;
	}

	/* ITankContainer */
	@Override
	public int fill(ForgeDirection from, LiquidStack resource, boolean doFill) {

		// Only the facing side is refused; UNKNOWN and all other sides reach the tank.
		if (from != ForgeDirection.UNKNOWN && from.ordinal() == facing) {
			return 0;
		}
		return myTank.fill(resource, doFill);
	}

	@Override
	public int fill(int tankIndex, LiquidStack resource, boolean doFill) {

		// The index is ignored, since there is only one tank.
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

		return new ILiquidTank[] { myTank };
	}

	public ILiquidTank getTank(ForgeDirection direction, LiquidStack type) {

		// Unlike fill, UNKNOWN gets null here, as does the facing side.
		if (direction != ForgeDirection.UNKNOWN && direction.ordinal() != facing) {
			return myTank;
		}
		return null;
	}

}
