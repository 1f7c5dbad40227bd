/*
 * Extends the pulverizer machine with a second input slot. canStart checks the SmelterManager
 * recipe for slots 0 and 1 against their a counts, the stored energy and the room for outputs.
 * processStart records both items in processInv and takes the inputs from the slots. canFinish and
 * processFinish look the recipe up again from processInv and pass both outputs to addOutputs. The
 * inherited processCur and processEnd decide when finishing may begin.
 */
package thermalexpansion.factory.tileentity;

import thermalexpansion.core.Utils;
import thermalexpansion.factory.Machines;
import thermalexpansion.factory.crafting.SmelterManager;

import unnamed.ur;

/**
 * Smelts the two items in slots 0 and 1, in either order, by SmelterManager recipe. The primary
 * output goes to slot 2 or 3, the secondary output to slot 4 at its chance; outputs and sides
 * work as the pulverizer's.
 */
public class TileSmelter extends TilePulverizer {

	public static final int ID = Machines.Types.SMELTER.ordinal();

	public TileSmelter() {

		// The inherited arrays are replaced with five slots and two process entries. firstOutput
		// is set to 2, the first index after the two inputs.
		inventory = new ur[5];
		processInv = new ur[2];
		firstOutput = 2;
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
	 * The recipe may have been added with its inputs in the other order, so the slot holding the
	 * primary input pays the primary count.
	 */
	boolean isPrimaryFirst(SmelterManager.SmelterRecipe recipe) {

		// Only slot 0 is compared. If it does not match the primary input, slot 1 is taken to hold
		// the primary input, because getRecipe has already matched both items in some order.
		return Utils.isItemEqual(inventory[0], recipe.getPrimaryInput());
	}

	@Override
	protected boolean canStart() {

		SmelterManager.SmelterRecipe recipe = SmelterManager.getRecipe(inventory[0], inventory[1]);
		if (recipe == null) {
			return false;
		}
		if (isPrimaryFirst(recipe)) {
			// Example: a recipe needing 3 of its primary and 1 of its secondary, with the primary
			// in slot 1, needs at least 1 in slot 0 and at least 3 in slot 1.
			if (inventory[0].a < recipe.getPrimaryInput().a || inventory[1].a < recipe.getSecondaryInput().a) {
				return false;
			}
		} else if (inventory[0].a < recipe.getSecondaryInput().a || inventory[1].a < recipe.getPrimaryInput().a) {
			return false;
		}
		// The stored energy must reach the recipe's energy, the same value processStart uses for
		// processEnd.
		if (myProvider.getEnergyStored() < recipe.getEnergy()) {
			return false;
		}
		return canOutput(recipe.getPrimaryOutput(), recipe.getSecondaryOutput());
	}

	@Override
	protected boolean canFinish() {

		if (processCur < processEnd) {
			return false;
		}
		// The lookup uses processInv, not the live slots, because processStart has already lowered
		// or emptied them.
		SmelterManager.SmelterRecipe recipe = SmelterManager.getRecipe(processInv[0], processInv[1]);
		// The recipe for the items in process no longer resolves, so reset and go inactive.
		if (recipe == null) {
			processCur = 0;
			isActive = false;
			return false;
		}
		return canOutput(recipe.getPrimaryOutput(), recipe.getSecondaryOutput());
	}

	@Override
	protected void processStart() {

		// processInv takes inventory[i].l() for both slots before their a values are lowered, so
		// the recipe can be found again at the finish.
		processInv[0] = inventory[0].l();
		processInv[1] = inventory[1].l();
		SmelterManager.SmelterRecipe recipe = SmelterManager.getRecipe(processInv[0], processInv[1]);
		// The process length equals the recipe's energy.
		processEnd = recipe.getEnergy();

		if (isPrimaryFirst(recipe)) {
			inventory[0].a -= recipe.getPrimaryInput().a;
			inventory[1].a -= recipe.getSecondaryInput().a;
		} else {
			inventory[0].a -= recipe.getSecondaryInput().a;
			inventory[1].a -= recipe.getPrimaryInput().a;
		}
		// A slot whose a reaches 0 or less is set to null, so it reads as empty at the next
		// getRecipe lookup.
		for (int i = 0; i < 2; i++) {
			if (inventory[i].a <= 0) {
				inventory[i] = null;
			}
		}
	}

	@Override
	protected void processFinish() {

		// The recipe must be found before processInv is cleared, because afterwards the lookup
		// would have no inputs.
		SmelterManager.SmelterRecipe recipe = SmelterManager.getRecipe(processInv[0], processInv[1]);
		processInv[0] = null;
		processInv[1] = null;

		// addOutputs receives the primary and secondary outputs and the secondary chance.
		addOutputs(recipe.getPrimaryOutput(), recipe.getSecondaryOutput(), recipe.getSecondaryOutputChance());
	}

}
