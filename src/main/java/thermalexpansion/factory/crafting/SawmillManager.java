/*
 * Keeps every sawmill recipe in one static map keyed by a two-element list of input.c and
 * input.j(). Recipes come from loadDefaultRecipes, loadOreDictionaryRecipes and outside callers of
 * addRecipe, which rejects bad input and applies the overwrite rules. addRecipe reads
 * allowOverwrite at each call, so a change to the setting affects only recipes added after it.
 */
package thermalexpansion.factory.crafting;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import net.minecraftforge.oredict.OreDictionary;

import thermalexpansion.ThermalExpansion;
import thermalexpansion.api.crafting.IPulverizerRecipe;
import thermalexpansion.core.gui.FakeInventoryCrafting;

import unnamed.amq;
import unnamed.ur;
import unnamed.wn;

// Class to handle the Sawmill recipes.

public class SawmillManager {

	/**
	 * One recipe: input, primary output, optional secondary output with its chance in percent, and
	 * energy.
	 */
	public class SawmillRecipe implements IPulverizerRecipe {

		final ur input;
		final ur primaryOutput;
		final ur secondaryOutput;
		/**
		 * 100 from the five-argument addRecipe, and 0 when there is no secondary output.
		 */
		final int secondaryChance;
		final int energy;

		SawmillRecipe(ur input, ur primaryOutput, ur secondaryOutput, int secondaryChance, int energy) {

			this.input = input;
			this.primaryOutput = primaryOutput;
			this.secondaryOutput = secondaryOutput;
			this.secondaryChance = secondaryChance;
			this.energy = energy;
		}

		public ur getInput() {

			// The getters hand out the result of l() rather than the stored stacks.
			return input.l();
		}

		public ur getPrimaryOutput() {

			return primaryOutput.l();
		}

		public ur getSecondaryOutput() {

			if (secondaryOutput == null) {
				return null;
			}
			return secondaryOutput.l();
		}

		public int getSecondaryOutputChance() {

			return secondaryChance;
		}

		public int getEnergy() {

			return energy;
		}
	}

	/**
	 * The static loaders go through this one instance, because addRecipe is an instance method and
	 * SawmillRecipe is an inner class that needs an enclosing SawmillManager.
	 */
	private static SawmillManager instance = new SawmillManager();
	private static boolean initialized = false;
	private static boolean allowOverwrite = false;

	/**
	 * Arrays.asList lists compare by their elements, so a freshly built key finds the stored
	 * recipe; no other part of the stack plays a part.
	 */
	private static Map<List<Integer>, SawmillRecipe> recipeMap = new HashMap<List<Integer>, SawmillRecipe>();

	public static SawmillManager getInstance() {

		return instance;
	}

	/**
	 * The first call of allowOverwrite or denyOverwrite decides the setting; denyOverwrite always
	 * applies.
	 */
	public static void allowOverwrite() {

		if (!initialized) {
			initialized = true;
			allowOverwrite = true;
		}
	}

	public static void denyOverwrite() {

		initialized = true;
		allowOverwrite = false;
	}

	public static SawmillRecipe getRecipe(ur input) {

		if (input == null) {
			return null;
		}
		// The key is built the same way as in addRecipe; the two must stay in step.
		return recipeMap.get(Arrays.asList(new Integer[] { input.c, input.j() }));
	}

	public static boolean recipeExists(ur input) {

		if (input == null) {
			return false;
		}
		return getRecipe(input) != null;
	}

	/* LOAD THE ACTUAL VANILLA RECIPES */
	public static void loadDefaultRecipes() {

		// Each vanilla log gives six planks of its wood type, plus sawdust.
		for (int i = 0; i < 4; i++) {
			// Energy is 80, and overwrite is false, so a recipe already present for that input
			// stays.
			getInstance().addRecipe(80, new ur(amq.M, 1, i), new ur(amq.A, 6, i), ThermalExpansion.sawdust, false);
		}
	}

	/* LOAD ORE DICTIONARY RECIPES */
	public static void loadOreDictionaryRecipes() {

		// Other mods' logs: the planks they craft into, half as many again, plus sawdust. A log
		// registered for every metadata (-1) is tried for 0 to 15.
		ArrayList<ur> registeredLogs = OreDictionary.getOres("logWood");
		for (int i = 0; i < registeredLogs.size(); i++) {
			ur log = registeredLogs.get(i);
			// Entries whose c equals amq.M.cm are skipped; loadDefaultRecipes adds recipes built
			// from amq.M.
			if (log.c == amq.M.cm) {
				continue;
			}
			if (log.j() == -1) {
				for (int meta = 0; meta < 16; meta++) {
					addLogRecipe(new ur(log.c, 1, meta));
				}
			} else {
				addLogRecipe(new ur(log.c, 1, log.j()));
			}
		}
	}

	private static void addLogRecipe(ur log) {

		FakeInventoryCrafting grid = new FakeInventoryCrafting(3, 3);
		grid.a(0, log);
		// The log sits alone in the first slot of a 3 by 3 grid; a null result means nothing
		// crafts from it, and no recipe is added.
		ur planks = wn.a().a(grid, null);

		if (planks == null) {
			return;
		}
		planks = planks.l();
		// Multiplying first keeps the half: 4 planks become 6, and 3 become 4 (9 / 2 rounded
		// down).
		planks.a = planks.a * 3 / 2;
		getInstance().addRecipe(80, log, planks, ThermalExpansion.sawdust, false);
	}

	/* ADD RECIPES */
	public boolean addRecipe(int energy, ur input, ur primaryOutput, boolean overwrite) {

		return addRecipe(energy, input, primaryOutput, null, 0, overwrite);
	}

	public boolean addRecipe(int energy, ur input, ur primaryOutput, ur secondaryOutput, boolean overwrite) {

		// A secondary output without a chance always comes out.
		return addRecipe(energy, input, primaryOutput, secondaryOutput, 100, overwrite);
	}

	public boolean addRecipe(int energy, ur input, ur primaryOutput, ur secondaryOutput, int secondaryChance, boolean overwrite) {

		// The secondary output may be null, but energy must be positive.
		if (input == null || primaryOutput == null || energy <= 0) {
			return false;
		}
		if (recipeExists(input)) {
			// The existing recipe stays: quietly without overwrite, and after a warning when
			// overwrite is asked for but not allowed.
			if (!overwrite) {
				return false;
			}
			if (!allowOverwrite) {
				ThermalExpansion.logTE.log(Level.WARNING, "A mod attempted to overwrite a Sawmill recipe. To allow this, enable the functionality in your configuration file.");
				return false;
			}
			ThermalExpansion.logTE.log(Level.INFO, "A Sawmill recipe is being overwritten - this has been enabled in your configuration file.");
		}
		SawmillRecipe recipe = new SawmillRecipe(input, primaryOutput, secondaryOutput, secondaryChance, energy);
		// Replaces any recipe under the same key.
		recipeMap.put(Arrays.asList(new Integer[] { input.c, input.j() }), recipe);
		return true;
	}

}
