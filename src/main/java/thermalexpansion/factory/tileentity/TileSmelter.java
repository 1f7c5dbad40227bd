package thermalexpansion.factory.tileentity;

import java.util.Random;

import thermalexpansion.core.Utils;
import thermalexpansion.factory.Machines;
import thermalexpansion.factory.crafting.SmelterManager;

import unnamed.bq;
import unnamed.ur;

/**
 * Smelts the two items in slots 0 and 1, in either order, by SmelterManager recipe. The primary
 * output goes to slot 2 or 3, the secondary output to slot 4 at its chance.
 */
public class TileSmelter extends TileMachinePower {

	public static final int ID = Machines.Types.SMELTER.ordinal();

	static Random rand = new Random();

	int outputTrackerPrimary;
	int outputTrackerSecondary;

	public TileSmelter() {

		sideConfig = new byte[] { 1, 1, 2, 2, 2, 2 };
		inventory = new ur[5];
		processInv = new ur[2];
	}

	@Override
	public int getId() {

		return ID;
	}

	public static boolean setGuiId(int id) {

		if (Machines.guiIds[ID] != 0) {
			return false;
		}
		Machines.guiIds[ID] = id;
		return true;
	}

	/**
	 * The slot from start to end that can take the whole stack, or -1.
	 */
	int getOutputSlot(ur output, int start, int end) {

		for (int i = start; i <= end; i++) {
			if (inventory[i] == null) {
				return i;
			}
			if (Utils.isItemEqual(inventory[i], output) && inventory[i].a + output.a <= Math.min(c(), output.d())) {
				return i;
			}
		}
		return -1;
	}

	boolean canOutput(SmelterManager.SmelterRecipe recipe) {

		if (getOutputSlot(recipe.getPrimaryOutput(), 2, 3) < 0) {
			return false;
		}
		ur secondary = recipe.getSecondaryOutput();
		return secondary == null || getOutputSlot(secondary, 4, 4) >= 0;
	}

	void addOutput(ur output, int start, int end) {

		int slot = getOutputSlot(output, start, end);
		if (inventory[slot] == null) {
			inventory[slot] = output;
		} else {
			inventory[slot].a += output.a;
		}
	}

	/**
	 * The recipe may have been added with its inputs in the other order, so the slot holding the
	 * primary input pays the primary count.
	 */
	boolean isPrimaryFirst(SmelterManager.SmelterRecipe recipe) {

		return Utils.isItemEqual(inventory[0], recipe.getPrimaryInput());
	}

	@Override
	protected boolean canStart() {

		SmelterManager.SmelterRecipe recipe = SmelterManager.getRecipe(inventory[0], inventory[1]);
		if (recipe == null) {
			return false;
		}
		if (isPrimaryFirst(recipe)) {
			if (inventory[0].a < recipe.getPrimaryInput().a || inventory[1].a < recipe.getSecondaryInput().a) {
				return false;
			}
		} else if (inventory[0].a < recipe.getSecondaryInput().a || inventory[1].a < recipe.getPrimaryInput().a) {
			return false;
		}
		if (myProvider.getEnergyStored() < recipe.getEnergy()) {
			return false;
		}
		return canOutput(recipe);
	}

	@Override
	protected boolean canFinish() {

		if (processCur < processEnd) {
			return false;
		}
		SmelterManager.SmelterRecipe recipe = SmelterManager.getRecipe(processInv[0], processInv[1]);
		// The recipe for the items in process no longer resolves, so reset and go inactive.
		if (recipe == null) {
			processCur = 0;
			isActive = false;
			return false;
		}
		return canOutput(recipe);
	}

	@Override
	protected void processStart() {

		processInv[0] = inventory[0].l();
		processInv[1] = inventory[1].l();
		SmelterManager.SmelterRecipe recipe = SmelterManager.getRecipe(processInv[0], processInv[1]);
		processEnd = recipe.getEnergy();

		if (isPrimaryFirst(recipe)) {
			inventory[0].a -= recipe.getPrimaryInput().a;
			inventory[1].a -= recipe.getSecondaryInput().a;
		} else {
			inventory[0].a -= recipe.getSecondaryInput().a;
			inventory[1].a -= recipe.getPrimaryInput().a;
		}
		for (int i = 0; i < 2; i++) {
			if (inventory[i].a <= 0) {
				inventory[i] = null;
			}
		}
	}

	@Override
	protected void processFinish() {

		SmelterManager.SmelterRecipe recipe = SmelterManager.getRecipe(processInv[0], processInv[1]);
		processInv[0] = null;
		processInv[1] = null;

		addOutput(recipe.getPrimaryOutput(), 2, 3);

		// The chance is a percentage: 10 comes out one time in ten.
		ur secondary = recipe.getSecondaryOutput();
		if (secondary != null && rand.nextInt(100) < recipe.getSecondaryOutputChance()) {
			addOutput(secondary, 4, 4);
		}
	}

	@Override
	protected void transferProducts() {

		// Side group 2 ejects the primary outputs, group 3 the secondary, group 4 all of them.
		for (int i = outputTrackerPrimary + 1; i <= outputTrackerPrimary + 6; i++) {
			int side = i % 6;

			if (sideConfig[side] == 2 || sideConfig[side] == 4) {
				if (ejectItem(2, 16, side) || ejectItem(3, 16, side)) {
					outputTrackerPrimary = side;
					break;
				}
			}
		}
		for (int i = outputTrackerSecondary + 1; i <= outputTrackerSecondary + 6; i++) {
			int side = i % 6;

			if (sideConfig[side] == 3 || sideConfig[side] == 4) {
				if (ejectItem(4, 16, side)) {
					outputTrackerSecondary = side;
					break;
				}
			}
		}
	}

	/* NBT METHODS */
	@Override
	public void a(bq data) {

		super.a(data);

		outputTrackerPrimary = data.e("output.primary");
		outputTrackerSecondary = data.e("output.secondary");
	}

	@Override
	public void b(bq data) {

		super.b(data);

		data.a("output.primary", outputTrackerPrimary);
		data.a("output.secondary", outputTrackerSecondary);
	}

}
