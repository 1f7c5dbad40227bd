/*
 * A powered grinder with one input slot and three output slots, counted from firstOutput. canStart
 * needs a recipe, enough input items, the recipe's energy stored, and room for both possible
 * outputs. processStart copies the input into processInv and removes the recipe's input count. At
 * finish the recipe is resolved again from processInv. The primary output goes to the first of its
 * two slots with room, and the secondary output is rolled against its chance. transferProducts
 * ejects primary and secondary slots separately, each with its own saved side tracker.
 */
package thermalexpansion.factory.tileentity;

import java.util.Random;

import thermalexpansion.api.crafting.IPulverizerRecipe;
import thermalexpansion.core.Utils;
import thermalexpansion.factory.Machines;
import thermalexpansion.factory.crafting.PulverizerManager;

import unnamed.bq;
import unnamed.ur;

/**
 * Grinds the item in slot 0 by PulverizerManager recipe. The primary output goes to slot 1 or 2,
 * the secondary output to slot 3 at its chance. The sawmill works the same way with its own
 * recipes, and the smelter with two inputs and its outputs one slot further on.
 */
public class TilePulverizer extends TileMachinePower {

	public static final int ID = Machines.Types.PULVERIZER.ordinal();

	/**
	 * Shared by every instance and used only for the secondary chance roll.
	 */
	static Random rand = new Random();

	int outputTrackerPrimary;
	int outputTrackerSecondary;

	/**
	 * The first of the three output slots: two for the primary output, then one for the secondary.
	 */
	int firstOutput = 1;

	public TilePulverizer() {

		sideConfig = new byte[] { 1, 1, 2, 2, 2, 2 };
		inventory = new ur[4];
		processInv = new ur[1];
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

	protected IPulverizerRecipe getRecipe(ur input) {

		return PulverizerManager.getRecipe(input);
	}

	/**
	 * The slot from start to end that can take the whole stack, or -1.
	 */
	int getOutputSlot(ur output, int start, int end) {

		// Slots are tried in order, and the first empty or fitting slot wins. Example: slot 1
		// holds 63 of the item, the output is 2, and the limit is 64, so slot 1 fails and an empty
		// slot 2 is returned.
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

	boolean canOutput(ur primary, ur secondary) {

		// The secondary output must fit even though it may not come out, so a full secondary slot
		// stops the machine.
		if (getOutputSlot(primary, firstOutput, firstOutput + 1) < 0) {
			return false;
		}
		return secondary == null || getOutputSlot(secondary, firstOutput + 2, firstOutput + 2) >= 0;
	}

	void addOutput(ur output, int start, int end) {

		// Callers must have passed canOutput first; a result of -1 here would throw
		// ArrayIndexOutOfBoundsException.
		int slot = getOutputSlot(output, start, end);
		if (inventory[slot] == null) {
			inventory[slot] = output;
		} else {
			inventory[slot].a += output.a;
		}
	}

	/**
	 * The secondary output comes out at its chance in percent: 10 comes out one time in ten.
	 */
	void addOutputs(ur primary, ur secondary, int chance) {

		addOutput(primary, firstOutput, firstOutput + 1);
		// nextInt(100) gives 0 to 99, so a chance of 100 always passes and a chance of 0 never
		// does.
		if (secondary != null && rand.nextInt(100) < chance) {
			addOutput(secondary, firstOutput + 2, firstOutput + 2);
		}
	}

	@Override
	protected boolean canStart() {

		IPulverizerRecipe recipe = getRecipe(inventory[0]);
		if (recipe == null) {
			return false;
		}
		// A stack smaller than the recipe's input count waits until more items arrive.
		if (inventory[0].a < recipe.getInput().a) {
			return false;
		}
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
		IPulverizerRecipe recipe = getRecipe(processInv[0]);
		// The recipe for the item in process no longer resolves, so reset and go inactive.
		if (recipe == null) {
			processCur = 0;
			isActive = false;
			return false;
		}
		// Room is checked again because the output slots can change while processing.
		return canOutput(recipe.getPrimaryOutput(), recipe.getSecondaryOutput());
	}

	@Override
	protected void processStart() {

		processInv[0] = inventory[0].l();
		IPulverizerRecipe recipe = getRecipe(processInv[0]);
		processEnd = recipe.getEnergy();

		// Example: 5 items with an input count of 2 leaves 3; a result of 0 or less clears the
		// slot.
		inventory[0].a -= recipe.getInput().a;
		if (inventory[0].a <= 0) {
			inventory[0] = null;
		}
	}

	@Override
	protected void processFinish() {

		// The recipe comes from processInv, because slot 0 may now hold something else or nothing
		// at all.
		IPulverizerRecipe recipe = getRecipe(processInv[0]);
		processInv[0] = null;

		addOutputs(recipe.getPrimaryOutput(), recipe.getSecondaryOutput(), recipe.getSecondaryOutputChance());
	}

	@Override
	protected void transferProducts() {

		// Side group 2 ejects the primary outputs, group 3 the secondary, group 4 all of them.
		for (int i = outputTrackerPrimary + 1; i <= outputTrackerPrimary + 6; i++) {
			int side = i % 6;

			if (sideConfig[side] == 2 || sideConfig[side] == 4) {
				// Because of the short-circuit, the second primary slot is only tried when the
				// first ejects nothing on that side.
				if (ejectItem(firstOutput, 16, side) || ejectItem(firstOutput + 1, 16, side)) {
					outputTrackerPrimary = side;
					break;
				}
			}
		}
		// The secondary tracker rotates independently, so the two outputs can leave through
		// different sides in the same call.
		for (int i = outputTrackerSecondary + 1; i <= outputTrackerSecondary + 6; i++) {
			int side = i % 6;

			if (sideConfig[side] == 3 || sideConfig[side] == 4) {
				if (ejectItem(firstOutput + 2, 16, side)) {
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

		// These keys match the ones the save method below writes.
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
