/*
 * These overrides are the TileMachinePower cycle hooks for a furnace. canStart checks the input,
 * the recipe, the stored energy and room in slot 1. processStart moves the work into processInv
 * and sets processEnd to the job's energy. After progress reaches processEnd, canFinish checks
 * again, processFinish adds the result to slot 1, and transferProducts pushes slot 1 out through
 * group 2 sides. Besides the base state, only outputTracker is saved.
 */
package thermalexpansion.factory.tileentity;

import java.util.Arrays;

import thermalexpansion.core.Utils;
import thermalexpansion.factory.Machines;
import thermalexpansion.factory.crafting.FurnaceManager;

import unnamed.bq;
import unnamed.ur;

/**
 * Smelts the item in slot 0 into slot 1 through FurnaceManager, which falls back to vanilla
 * smelting.
 */
public class TileFurnace extends TileMachinePower {

	public static final int ID = Machines.Types.FURNACE.ordinal();

	/**
	 * Energy for inputs that only vanilla smelting handles; FurnaceManager gives 0 for those.
	 */
	public static final int DEFAULT_ENERGY = 160;

	/**
	 * The side, 0 to 5, that last ejected from slot 1. It is saved so the rotation resumes after a
	 * reload.
	 */
	int outputTracker;

	public TileFurnace() {

		// Sides 0 and 1 start in group 1, and sides 2 to 5 in group 2, the only group
		// transferProducts ejects to.
		sideConfig = new byte[] { 1, 1, 2, 2, 2, 2 };
		inventory = new ur[2];
		processInv = new ur[1];
	}

	@Override
	public int getId() {

		return ID;
	}

	public static boolean setGuiId(int id) {

		// The first registration wins, and later calls return false. Because 0 is treated as
		// unset, registering id 0 lets the next call overwrite it.
		if (Machines.guiIds[ID] != 0) {
			return false;
		}
		Machines.guiIds[ID] = id;
		return true;
	}

	int getProcessEnergy(ur input) {

		int energy = FurnaceManager.getProcessEnergy(input);
		// A recipe energy above 0 passes through unchanged; 0 becomes 160.
		return energy > 0 ? energy : DEFAULT_ENERGY;
	}

	/**
	 * How many items one smelt takes: the count of a FurnaceManager recipe, or 1 for vanilla
	 * smelting.
	 */
	int getInputCount(ur input) {

		// A lookup miss falls back to 1, so a vanilla-only input consumes a single item.
		FurnaceManager.FurnaceRecipe recipe = FurnaceManager.getRecipeMap().get(Arrays.asList(new Integer[] { input.c, input.j() }));
		return recipe == null ? 1 : recipe.getInput().a;
	}

	boolean canOutput(ur output) {

		if (inventory[1] == null) {
			return true;
		}
		// A merge needs an equal item and a total within the smaller of the two limits. For
		// example, 60 in the slot plus 8 out fails against a limit of 64.
		return Utils.isItemEqual(inventory[1], output) && inventory[1].a + output.a <= Math.min(c(), output.d());
	}

	@Override
	protected boolean canStart() {

		if (inventory[0] == null) {
			return false;
		}
		ur output = FurnaceManager.getOutput(inventory[0]);
		if (output == null) {
			return false;
		}
		// The full energy for the job must already be stored before it may start.
		if (myProvider.getEnergyStored() < getProcessEnergy(inventory[0])) {
			return false;
		}
		return canOutput(output);
	}

	@Override
	protected boolean canFinish() {

		if (processCur < processEnd) {
			return false;
		}
		ur output = FurnaceManager.getOutput(processInv[0]);
		// The input no longer smelts, so reset progress and go inactive instead of finishing.
		if (output == null) {
			processCur = 0;
			isActive = false;
			return false;
		}
		return canOutput(output);
	}

	@Override
	protected void processStart() {

		// processInv holds its own stack, so the recipe can be looked up at finish whatever is
		// left in slot 0.
		processInv[0] = inventory[0].l();
		processEnd = getProcessEnergy(processInv[0]);

		// Example: 3 items with a recipe count of 2 leaves 1. Exactly 2 leaves 0, and the slot is
		// cleared so no zero-size stack remains.
		inventory[0].a -= getInputCount(processInv[0]);
		if (inventory[0].a <= 0) {
			inventory[0] = null;
		}
	}

	@Override
	protected void processFinish() {

		ur output = FurnaceManager.getOutput(processInv[0]);
		// processInv is cleared before the result is placed; canFinish has already confirmed that
		// it fits.
		processInv[0] = null;

		if (inventory[1] == null) {
			inventory[1] = output;
		} else {
			inventory[1].a += output.a;
		}
	}

	@Override
	protected void transferProducts() {

		// Round robin over the output sides, starting after the side that last ejected.
		for (int i = outputTracker + 1; i <= outputTracker + 6; i++) {
			// Example: with outputTracker 4, the sides are tried in the order 5, 0, 1, 2, 3, 4.
			int side = i % 6;

			if (sideConfig[side] == 2) {
				if (ejectItem(1, 16, side)) {
					outputTracker = side;
					break;
				}
			}
		}
	}

	/* NBT METHODS */
	@Override
	public void a(bq data) {

		super.a(data);

		// This reads the same "output" key that the save method writes below.
		outputTracker = data.e("output");
	}

	@Override
	public void b(bq data) {

		super.b(data);

		data.a("output", outputTracker);
	}

}
