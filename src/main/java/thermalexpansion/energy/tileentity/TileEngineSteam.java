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

import unnamed.Block;
import unnamed.Container;
import unnamed.ICrafting;
import unnamed.Item;
import unnamed.ItemBlock;
import unnamed.ItemStack;
import unnamed.Material;
import unnamed.NBTTagCompound;

public class TileEngineSteam extends TileEngineRoot implements ITankContainer {

	public static final int ID = Engines.Types.STEAM.ordinal();

	static ItemStack coal = new ItemStack(Item.coal, 1, 0);
	static ItemStack charcoal = new ItemStack(Item.coal, 1, 1);

	LiquidTankAdv myTank = new LiquidTankAdv(LiquidRegistry.WATER_ID, 0, 4000);

	/** Turn variables. */
	int currentFuelMJ = 4800;

	public TileEngineSteam() {

		super();

		config = Engines.defaultConfigs[ID];
		inventory = new ItemStack[1];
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
		}
		Engines.guiIds[ID] = id;
		return true;
	}

	public static int getItemEnergyValue(ItemStack fuel) {

		if (fuel == null) {
			return 0;
		}
		if (fuel.isItemEqual(coal)) {
			return 4800;
		}
		if (fuel.isItemEqual(charcoal)) {
			return 3200;
		}
		int itemId = fuel.getItem().itemID;

		if (fuel.getItem() instanceof ItemBlock && Block.blocksList[itemId].blockMaterial == Material.wood) {
			return 450;
		}
		if (itemId == Item.stick.itemID) {
			return 150;
		}
		if (itemId == Block.sapling.blockID) {
			return 150;
		}
		return GameRegistry.getFuelValue(fuel) * 3 / 2;
	}

	/* ABSTRACT METHODS */
	@Override
	protected boolean canProcess() {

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

		if (fuelMJ <= 0) {
			fuelMJ += getItemEnergyValue(inventory[0]);
			currentFuelMJ = getItemEnergyValue(inventory[0]);
			inventory[0].stackSize--;

			if (inventory[0].stackSize <= 0) {
				inventory[0] = null;
			}
		}
		if (fuelMJ > 0) {
			float energyToAdd = getPower();
			myProvider.addEnergy(energyToAdd);
			fuelMJ -= energyToAdd;

			if (worldObj.getTotalWorldTime() % 40 == 0) {
				myTank.adjustLiquid((int) (-getPower() * 10));
			}
		}
		if (myProvider.getEnergyStored() >= myProvider.getMaxEnergyStored() || myTank.getLiquidAmount() < 20) {
			shutdownEngine();
		}
	}

	/* GUI METHODS */
	@Override
	public void receiveGuiNetworkData(int id, int value) {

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
	public void sendGuiNetworkData(Container container, ICrafting iCrafting) {

		iCrafting.sendProgressBarUpdate(container, 0, myTank.getLiquidAmount());
		iCrafting.sendProgressBarUpdate(container, 1, currentFuelMJ);
		super.sendGuiNetworkData(container, iCrafting);
	}

	/* NBT METHODS */
	@Override
	public void readFromNBT(NBTTagCompound data) {

		super.readFromNBT(data);
		myTank.setLiquidAmount(data.getInteger("qty.water"));
	}

	@Override
	public void writeToNBT(NBTTagCompound data) {

		super.writeToNBT(data);
		data.setInteger("qty.water", myTank.getLiquidAmount());
	}

	/* HELPER FUNCTIONS */
	public int getScaledDuration(int scale) {

		return (int) (fuelMJ * scale / currentFuelMJ);
	}

	public int getScaledLiquid(int id, int scale) {

		if (id == LiquidRegistry.WATER_ID) {
			if (myTank.getLiquidAmount() >= 4000) {
				return scale;
			}
			return myTank.getLiquidAmount() * scale / 4000;
		}
		return 0;
	}

	/* ITankContainer */
	@Override
	public int fill(ForgeDirection from, LiquidStack resource, boolean doFill) {

		if (from != ForgeDirection.UNKNOWN && from.ordinal() == facing) {
			return 0;
		}
		return myTank.fill(resource, doFill);
	}

	@Override
	public int fill(int tankIndex, LiquidStack resource, boolean doFill) {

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

		if (direction != ForgeDirection.UNKNOWN && direction.ordinal() != facing) {
			return myTank;
		}
		return null;
	}

}
