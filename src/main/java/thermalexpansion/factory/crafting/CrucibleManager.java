/*
 * Keeps one shared registry of crucible recipes, each turning a ur input into a LiquidStack at an
 * energy cost. Recipes are held in two static collections: a map keyed by a two-integer list built
 * from the input's c field and j() result, used for lookups, and a list in insertion order, used
 * by getRecipeList. addRecipe is the only writer, while getRecipe and recipeExists read the map.
 * Whether an existing key may be replaced depends on the one-time setting made by allowOverwrite
 * or denyOverwrite.
 */
package thermalexpansion.factory.crafting;

import cofh.core.LiquidRegistry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import net.minecraftforge.liquids.LiquidStack;

import thermalexpansion.ThermalExpansion;
import thermalexpansion.api.crafting.ICrucibleManager;
import thermalexpansion.api.crafting.ICrucibleRecipe;
import thermalexpansion.core.PropsCore;

import unnamed.amq;
import unnamed.up;
import unnamed.ur;

public class CrucibleManager implements ICrucibleManager {

	/**
	 * Fields are final and set only by the manager's addRecipe; the getters return input.l() and
	 * output.copy() rather than the stored references.
	 */
	public class CrucibleRecipe implements ICrucibleRecipe {

		final ur input;
		final LiquidStack output;
		final int energy;

		CrucibleRecipe(ur input, LiquidStack output, int energy) {

			this.input = input;
			this.output = output;
			this.energy = energy;
		}

		@Override
		public ur getInput() {

			return input.l();
		}

		@Override
		public LiquidStack getOutput() {

			return output.copy();
		}

		@Override
		public int getEnergy() {

			return energy;
		}

	}

	private static CrucibleManager instance = new CrucibleManager();

	private static boolean initialized = false;
	private static boolean allowOverwrite = false;

	/**
	 * The key is [input.c, input.j()], so two inputs with equal pairs share one recipe and any
	 * other field of the input, such as a, plays no part in lookup.
	 */
	private static Map<List<Integer>, CrucibleRecipe> recipeMap = new HashMap<List<Integer>, CrucibleRecipe>();
	/**
	 * Holds the same recipes as recipeMap in the order they were added; a replaced recipe is
	 * removed here before its successor is appended at the end.
	 */
	private static List<CrucibleRecipe> recipeList = new ArrayList<CrucibleRecipe>();

	public static ICrucibleManager getInstance() {

		return instance;
	}

	public static void allowOverwrite() {

		// initialized latches on the first call to either setter, so this enables overwriting only
		// if it runs before denyOverwrite, while denyOverwrite always takes effect, even when
		// called later.
		if (!initialized) {
			initialized = true;
			allowOverwrite = true;
		}
	}

	public static void denyOverwrite() {

		initialized = true;
		allowOverwrite = false;
	}

	public static CrucibleRecipe getRecipe(ur input) {

		// A null input gives null instead of an exception, and an unknown key also gives null from
		// the map.
		if (input == null) {
			return null;
		}
		return recipeMap.get(Arrays.asList(new Integer[] { Integer.valueOf(input.c), Integer.valueOf(input.j()) }));
	}

	public static boolean recipeExists(ur input) {

		if (input == null) {
			return false;
		}
		CrucibleRecipe recipe = recipeMap.get(Arrays.asList(new Integer[] { Integer.valueOf(input.c), Integer.valueOf(input.j()) }));
		return recipe != null;
	}

	/* DEFAULT RECIPES */
	public static void loadDefaultRecipes() {

		// Lava recipes cost six fifths of PropsCore.lavaMJ with integer division, capped at 36000:
		// 20000 gives 24000, while 40000 gives 48000, which is cut to 36000.
		int defaultCost = (PropsCore.lavaMJ * 6) / 5;
		defaultCost = defaultCost > 36000 ? 36000 : defaultCost;

		getInstance().addRecipe(defaultCost, new ur(amq.z), new LiquidStack(LiquidRegistry.LAVA_ID, 1000), false);
		getInstance().addRecipe(defaultCost, new ur(amq.w), new LiquidStack(LiquidRegistry.LAVA_ID, 1000), false);
		getInstance().addRecipe(defaultCost, new ur(amq.as), new LiquidStack(LiquidRegistry.LAVA_ID, 1000), false);
		getInstance().addRecipe(60, new ur(up.aD, 4), new LiquidStack(LiquidRegistry.WATER_ID, 500), false);
		getInstance().addRecipe(60, new ur(amq.aX), new LiquidStack(LiquidRegistry.WATER_ID, 500), false);
		getInstance().addRecipe(120, new ur(amq.aW), new LiquidStack(LiquidRegistry.WATER_ID, 1000), false);
		getInstance().addRecipe(1200, new ur(up.aC), new LiquidStack(ThermalExpansion.itemLiquid.cj, 25, 0), false);
		getInstance().addRecipe(2400, new ur(up.bn), new LiquidStack(ThermalExpansion.itemLiquid.cj, 250, 64), false);
	}

	@Override
	public boolean addRecipe(int energy, ur input, LiquidStack output, boolean overwrite) {

		// Rejects null input or output, a liquid amount below 1 and energy below 1, so every
		// stored recipe has an amount and an energy of at least 1.
		if ((input == null) || (output == null) || (output.amount <= 0) || (energy <= 0)) {
			return false;
		} else if (recipeExists(input)) {
			if (!overwrite) {
				return false;
			} else if (allowOverwrite) {
				CrucibleRecipe recipe = getRecipe(input);
				// Only the list needs clearing here, because the put below replaces the map entry
				// under the same key.
				recipeList.remove(recipe);
				ThermalExpansion.logTE.log(Level.INFO, "A Magma Crucible recipe is being overwritten - this has been enabled in your configuration file.");
			} else {
				ThermalExpansion.logTE.log(Level.WARNING, "A mod attempted to overwrite a Magma Crucible recipe. To allow this, enable the functionality in your configuration file.");
				return false;
			}
		}
		CrucibleRecipe recipe = new CrucibleRecipe(input, output, energy);
		recipeMap.put(Arrays.asList(new Integer[] { Integer.valueOf(input.c), Integer.valueOf(input.j()) }), recipe);
		recipeList.add(recipe);
		return true;
	}

	@Override
	public ICrucibleRecipe[] getRecipeList() {

		// Builds a new array on each call, so callers cannot change recipeList through it.
		return recipeList.toArray(new CrucibleRecipe[0]);
	}

	@Deprecated
	@Override
	public boolean addRecipe(int energy, ur input, LiquidStack output) {

		// Same as the four-argument form with overwrite false, so it never replaces an existing
		// recipe.
		return addRecipe(energy, input, output, false);
	}

}
