/*
 * Keeps one shared registry of furnace recipes, each mapping a ur input to a ur output at an
 * energy cost. Recipes are held in a static map keyed by [input.c, input.j()] for lookups and in a
 * list in insertion order for getRecipeList. getOutput and getProcessEnergy read the map and check
 * the a field before answering, and only getOutput falls back to getSmeltingResult on wj.a() when
 * no recipe is registered. addRecipe is the only writer, and replacing a key depends on the
 * one-time allowOverwrite or denyOverwrite setting.
 */
package thermalexpansion.factory.crafting;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import thermalexpansion.ThermalExpansion;
import thermalexpansion.api.crafting.IFurnaceManager;
import thermalexpansion.api.crafting.IFurnaceRecipe;

import unnamed.amq;
import unnamed.up;
import unnamed.ur;
import unnamed.wj;

public class FurnaceManager implements IFurnaceManager {

	public class FurnaceRecipe implements IFurnaceRecipe {

		final ur input;
		final ur output;
		final int energy;

		FurnaceRecipe(ur input, ur output, int energy) {

			this.input = input;
			this.output = output;
			this.energy = energy;
		}

		@Override
		public ur getInput() {

			return input.l();
		}

		@Override
		public ur getOutput() {

			return output.l();
		}

		@Override
		public int getEnergy() {

			return energy;
		}
	}

	private static FurnaceManager instance = new FurnaceManager();

	private static boolean initialized = false;
	private static boolean allowOverwrite = false;

	private static Map<List<Integer>, FurnaceRecipe> recipeMap = new HashMap<List<Integer>, FurnaceRecipe>();
	private static List<FurnaceRecipe> recipeList = new ArrayList<FurnaceRecipe>();

	public static IFurnaceManager getInstance() {

		return instance;
	}

	public static void allowOverwrite() {

		// initialized latches on the first call to either setter, so overwriting is enabled only
		// if this runs first; denyOverwrite always takes effect.
		if (!initialized) {
			initialized = true;
			allowOverwrite = true;
		}
	}

	public static void denyOverwrite() {

		initialized = true;
		allowOverwrite = false;
	}

	public static ur getOutput(ur input) {

		if (input == null) {
			return null;
		}
		FurnaceRecipe recipe = recipeMap.get(Arrays.asList(new Integer[] { Integer.valueOf(input.c), Integer.valueOf(input.j()) }));

		// With no registered recipe, the result comes from getSmeltingResult and is passed through
		// l() when it is non-null, so an unregistered input can still yield an output even though
		// getProcessEnergy returns 0 for it.
		if (recipe == null) {
			ur ret = wj.a().getSmeltingResult(input);
			if (ret == null) {
				return null;
			}
			return ret.l();
		}
		ur ret = null;

		// A matched recipe answers only when its stored input's a is at most the given input's a:
		// with stored 1 and given 1 the output is returned, while with stored 2 and given 1 the
		// result is null and the fallback is not tried.
		if (recipe.input.a <= input.a) {
			ret = recipe.getOutput();
		}
		return ret;
	}

	public static int getProcessEnergy(ur input) {

		if (input == null) {
			return 0;
		}
		FurnaceRecipe recipe = recipeMap.get(Arrays.asList(new Integer[] { Integer.valueOf(input.c), Integer.valueOf(input.j()) }));

		// Zero covers a null input, an unregistered input and an a that is too small; outputs from
		// the getSmeltingResult fallback get no energy here.
		if (recipe == null) {
			return 0;
		}
		int ret = 0;

		if (recipe.input.a <= input.a) {
			ret = recipe.getEnergy();
		}
		return ret;
	}

	/* DEFAULT RECIPES */
	public static void loadDefaultRecipes() {

		getInstance().addRecipe(80, new ur(amq.aY), new ur(up.aW, 1, 2), false);
		getInstance().addRecipe(40, new ur(up.aq), new ur(up.ar), false);
		getInstance().addRecipe(40, new ur(up.aU), new ur(up.aV), false);
		getInstance().addRecipe(40, new ur(up.bi), new ur(up.bj), false);
		getInstance().addRecipe(40, new ur(up.bk), new ur(up.bl), false);
		getInstance().addRecipe(40, new ur(up.bL), new ur(up.bM), false);
	}

	@Override
	public boolean addRecipe(int energy, ur input, ur output, boolean overwrite) {

		// Only null arguments and energy below 1 are refused; the output's contents are not
		// checked.
		if ((input == null) || (output == null) || (energy <= 0)) {
			return false;
		} else if (recipeMap.get(Arrays.asList(new Integer[] { Integer.valueOf(input.c), Integer.valueOf(input.j()) })) != null) {
			// A duplicate key is replaced only when the caller passes overwrite and allowOverwrite
			// is set; otherwise false is returned and the old recipe stays.
			if (!overwrite) {
				return false;
			} else if (allowOverwrite) {
				FurnaceRecipe recipe = recipeMap.get(Arrays.asList(new Integer[] { Integer.valueOf(input.c), Integer.valueOf(input.j()) }));
				// The put below replaces the map entry, so only the list needs the old recipe
				// removed; the new one goes to the list's end.
				recipeList.remove(recipe);
				ThermalExpansion.logTE.log(Level.INFO, "A Powered Furnace recipe is being overwritten - this has been enabled in your configuration file.");
			} else {
				ThermalExpansion.logTE.log(Level.WARNING, "A mod attempted to overwrite a Powered Furnace recipe. To allow this, enable the functionality in your configuration file.");
				return false;
			}
		}
		FurnaceRecipe recipe = new FurnaceRecipe(input, output, energy);
		recipeMap.put(Arrays.asList(new Integer[] { Integer.valueOf(input.c), Integer.valueOf(input.j()) }), recipe);
		recipeList.add(recipe);
		return true;
	}

	@Override
	public IFurnaceRecipe[] getRecipeList() {

		return recipeList.toArray(new FurnaceRecipe[0]);
	}

	/**
	 * Returns the map itself, so a change made through it also changes what getOutput and
	 * getProcessEnergy see, while recipeList stays as it was.
	 */
	public static Map<List<Integer>, FurnaceRecipe> getRecipeMap() {

		return recipeMap;
	}

	@Deprecated
	@Override
	public boolean addRecipe(int energy, ur input, ur output) {

		// Same as the four-argument form with overwrite false, so it never replaces an existing
		// recipe.
		return addRecipe(energy, input, output, false);
	}

}
