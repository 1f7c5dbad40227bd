/*
 * Keeps the Fluid Transposer's recipes in static maps and answers the machine's lookups. The add
 * methods check their arguments and apply the overwrite mode. They then store the recipe under a
 * key built from the item's c and j() values, plus the liquid's id and meta for fills, and record
 * the input in validationSet. A reversible call adds the mirror recipe through the other add
 * method with reversible false, so the pair never loops. Lookups rebuild the same key and return
 * null on a miss or a null argument.
 */
package thermalexpansion.factory.crafting;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;

import net.minecraftforge.liquids.LiquidContainerData;
import net.minecraftforge.liquids.LiquidStack;

import thermalexpansion.ThermalExpansion;

import unnamed.ur;

/**
 * Recipes of the Fluid Transposer. A fill recipe turns an input item and a liquid from the tank
 * into an output item. An extraction recipe turns an input item into liquid for the tank, and
 * gives the output item at a chance in percent.
 */
public class TransposerManager {

	/**
	 * Not static, so a recipe can only be built with an enclosing TransposerManager; that is why
	 * the static add methods go through getInstance().
	 */
	public class TransposerRecipe {

		final ur input;
		final ur output;
		final LiquidStack liquid;
		final int energy;
		/**
		 * Stored as passed; fill recipes, and the extraction made by a reversible fill, always get
		 * 100.
		 */
		final int chance;

		TransposerRecipe(ur input, ur output, LiquidStack liquid, int energy, int chance) {

			this.input = input;
			this.output = output;
			this.liquid = liquid;
			this.energy = energy;
			this.chance = chance;
		}

		public ur getInput() {

			return input.l();
		}

		public ur getOutput() {

			// Null for an extraction recipe that gives no item back.
			if (output == null) {
				return null;
			}
			return output.l();
		}

		public LiquidStack getLiquid() {

			return liquid.copy();
		}

		public int getEnergy() {

			return energy;
		}

		public int getChance() {

			return chance;
		}

	}

	private static TransposerManager instance = new TransposerManager();

	private static boolean initialized = false;
	/**
	 * The add methods read only this flag. It stays false unless allowOverwrite runs before
	 * denyOverwrite, so overwriting is off by default.
	 */
	private static boolean allowOverwrite = false;

	/**
	 * State is static, so every instance and getInstance() share the recipes. Fill recipes are
	 * keyed by input id, input meta, liquid id and liquid meta; extraction recipes by input id and
	 * meta only.
	 */
	private static Map<List<Integer>, TransposerRecipe> fillMap = new HashMap<List<Integer>, TransposerRecipe>();
	private static Map<List<Integer>, TransposerRecipe> extractionMap = new HashMap<List<Integer>, TransposerRecipe>();
	/**
	 * Holds the item key of every input from both maps; entries are never removed.
	 */
	private static Set<List<Integer>> validationSet = new HashSet<List<Integer>>();

	public static TransposerManager getInstance() {

		return instance;
	}

	/**
	 * Only the first of allowOverwrite or denyOverwrite sets the mode, except that denyOverwrite
	 * always applies.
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

	/**
	 * Arrays.asList over Integers compares by element, so a freshly built key finds the stored
	 * entry. For example, item values 5 and 2 with liquid 9 and 0 give [5, 2, 9, 0]; the same item
	 * with another liquid is a separate recipe.
	 */
	static List<Integer> fillKey(ur input, LiquidStack liquid) {

		return Arrays.asList(new Integer[] { Integer.valueOf(input.c), Integer.valueOf(input.j()), Integer.valueOf(liquid.itemID), Integer.valueOf(liquid.itemMeta) });
	}

	/**
	 * Extraction lookups use this key, so an item has at most one extraction recipe, whatever
	 * liquid it gives.
	 */
	static List<Integer> itemKey(ur input) {

		return Arrays.asList(new Integer[] { Integer.valueOf(input.c), Integer.valueOf(input.j()) });
	}

	public static TransposerRecipe getFillRecipe(ur input, LiquidStack liquid) {

		if (input == null || liquid == null) {
			return null;
		}
		return fillMap.get(fillKey(input, liquid));
	}

	public static TransposerRecipe getExtractionRecipe(ur input) {

		if (input == null) {
			return null;
		}
		return extractionMap.get(itemKey(input));
	}

	/**
	 * True if any fill or extraction recipe takes the item as its input. Null is never valid.
	 */
	public static boolean isItemValid(ur input) {

		if (input == null) {
			return false;
		}
		return validationSet.contains(itemKey(input));
	}

	/* DEFAULT RECIPES */
	public static void loadDefaultRecipes() {

		// No recipe is built in. The containers of the liquid registry are added in postInit, after
		// every module, and the other modules add their frames, conduits and capsules.
	}

	/**
	 * Every registered liquid container: empty container plus its liquid gives the filled one.
	 */
	public static boolean addFillRecipe(int energy, LiquidContainerData data, boolean reversible) {

		// The registry's empty container is the input, the filled one the output, and stillLiquid
		// the liquid. Overwrite is always false, so an existing fill for that container and liquid
		// is kept.
		return getInstance().addFillRecipe(energy, data.container, data.filled, data.stillLiquid, reversible, false);
	}

	/**
	 * A container of another mod (for example a cell), filled and emptied at the cost of the
	 * non-bucket containers.
	 */
	public static boolean addRecipe(ur emptyContainer, ur filledContainer, LiquidStack liquid) {

		// Always reversible and never overwriting; the return value reflects only the fill.
		return getInstance().addFillRecipe(160, emptyContainer, filledContainer, liquid, true, false);
	}

	/**
	 * Input plus liquid gives output. Reversible also adds the extraction of output into liquid
	 * plus input, always given back.
	 */
	public boolean addFillRecipe(int energy, ur input, ur output, LiquidStack liquid, boolean reversible, boolean overwrite) {

		// Unlike extraction, a fill needs an output. A liquid amount or energy of zero or less is
		// refused before any map changes.
		if (input == null || output == null || liquid == null || liquid.amount <= 0 || energy <= 0) {
			return false;
		}
		// A taken key goes one of three ways: without overwrite, false with no log; with overwrite
		// and allowOverwrite set, a log line and replacement; with overwrite but the mode off, a
		// warning and false.
		if (fillMap.containsKey(fillKey(input, liquid))) {
			if (!overwrite) {
				return false;
			} else if (allowOverwrite) {
				ThermalExpansion.logTE.log(Level.INFO, "A Fluid Transposer recipe is being overwritten - this has been enabled in your configuration file.");
			} else {
				ThermalExpansion.logTE.log(Level.WARNING, "A mod attempted to overwrite a Fluid Transposer recipe. To allow this, enable the functionality in your configuration file.");
				return false;
			}
		}
		TransposerRecipe recipe = new TransposerRecipe(input, output, liquid, energy, 100);
		fillMap.put(fillKey(input, liquid), recipe);
		validationSet.add(itemKey(input));

		if (reversible) {
			// This result is ignored, so the fill still returns true when the filled item already
			// has an extraction that is kept.
			addExtractionRecipe(energy, output, input, liquid, 100, false, overwrite);
		}
		return true;
	}

	/**
	 * Input gives liquid, and output at chance percent. Reversible also adds the fill of output
	 * plus liquid into input.
	 */
	public boolean addExtractionRecipe(int energy, ur input, ur output, LiquidStack liquid, int chance, boolean reversible, boolean overwrite) {

		// Output may be null, meaning no item comes back; such a recipe is never reversed.
		if (input == null || liquid == null || liquid.amount <= 0 || energy <= 0) {
			return false;
		}
		if (extractionMap.containsKey(itemKey(input))) {
			if (!overwrite) {
				return false;
			} else if (allowOverwrite) {
				ThermalExpansion.logTE.log(Level.INFO, "A Fluid Transposer recipe is being overwritten - this has been enabled in your configuration file.");
			} else {
				ThermalExpansion.logTE.log(Level.WARNING, "A mod attempted to overwrite a Fluid Transposer recipe. To allow this, enable the functionality in your configuration file.");
				return false;
			}
		}
		TransposerRecipe recipe = new TransposerRecipe(input, output, liquid, energy, chance);
		extractionMap.put(itemKey(input), recipe);
		validationSet.add(itemKey(input));

		if (reversible && output != null) {
			addFillRecipe(energy, output, input, liquid, false, overwrite);
		}
		return true;
	}

}
