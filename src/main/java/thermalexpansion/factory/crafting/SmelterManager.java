/*
 * Keeps a registry of recipes that each take two inputs and give a primary output, an optional
 * secondary output with a chance, and an energy cost. Each recipe is stored in a map keyed by the
 * c and j() values of both inputs, in the order they were added, and also in a list that keeps
 * insertion order. Lookups try both input orders, and every input's c and j() pair is also kept in
 * a set so single inputs can be checked. Replacing a recipe needs both the caller's overwrite flag
 * and the static allowOverwrite switch. The two loader methods fill the registry from fixed fields
 * and ore dictionary names, and they first run each output through GregTech unification when that
 * mod is loaded.
 */
package thermalexpansion.factory.crafting;

import cpw.mods.fml.common.Loader;

import gregtechmod.api.GregTech_API;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;

import net.minecraftforge.oredict.OreDictionary;

import thermalexpansion.ThermalExpansion;
import thermalexpansion.ThermalExpansionFactory;
import thermalexpansion.api.crafting.ISmelterManager;
import thermalexpansion.api.crafting.ISmelterRecipe;

import unnamed.amq;
import unnamed.up;
import unnamed.ur;

/**
 * All state is static, so the instance from getInstance and any other instance read and write the
 * same map, list and set.
 */
public class SmelterManager implements ISmelterManager {

	/**
	 * Getters return the result of l() on each stored field instead of the field itself; only the
	 * secondary output may be null.
	 */
	public class SmelterRecipe implements ISmelterRecipe {

		final ur primaryInput;
		final ur secondaryInput;
		final ur primaryOutput;
		final ur secondaryOutput;
		/**
		 * Set to 0 by the overload without a secondary output and to 100 by the overload that has
		 * one without a chance; any other value is stored as given, with no range check.
		 */
		final int		secondaryChance;
		final int		energy;

		SmelterRecipe(ur input1, ur input2, ur output1, ur output2, int secondaryChance, int energy) {

			this.primaryInput = input1;
			this.secondaryInput = input2;
			this.primaryOutput = output1;
			this.secondaryOutput = output2;
			this.secondaryChance = secondaryChance;
			this.energy = energy;
		}

		@Override
		public ur getPrimaryInput() {

			return this.primaryInput.l();
		}

		@Override
		public ur getSecondaryInput() {

			return this.secondaryInput.l();
		}

		@Override
		public ur getPrimaryOutput() {

			return this.primaryOutput.l();
		}

		@Override
		public ur getSecondaryOutput() {

			// This is null when the recipe was added through the overload that passes a null
			// secondary output.
			if (this.secondaryOutput == null)
				return null;
			return this.secondaryOutput.l();
		}

		@Override
		public int getSecondaryOutputChance() {

			return this.secondaryChance;
		}

		@Override
		public int getEnergy() {

			return this.energy;
		}

	}

	/**
	 * These fields are shared by many recipes: fluxSand is the secondary input of every flux
	 * recipe, and iron2 is both an output and the secondary input of the nickel alloy recipes.
	 */
	public static ur				fluxSand		= new ur(amq.H);
	public static ur				oreGold			= new ur(amq.J);
	public static ur				oreIron			= new ur(amq.K);
	public static ur				gold2			= new ur(up.p, 2);
	public static ur				gold3			= new ur(up.p, 3);
	public static ur				iron2			= new ur(up.o, 2);
	public static ur				iron3			= new ur(up.o, 3);

	private static SmelterManager		instance		= new SmelterManager();
	/**
	 * Becomes true after the first call to allowOverwrite or denyOverwrite; after that,
	 * allowOverwrite does nothing.
	 */
	private static boolean				initialized		= false;
	private static boolean				allowOverwrite	= false;

	/**
	 * Key is [primary.c, primary.j(), secondary.c, secondary.j()] in the order the recipe was
	 * added; Arrays.asList gives content-based equality and hashing, and field a is not part of
	 * the key.
	 */
	private static Map<List, SmelterRecipe>	recipeMap		= new HashMap<List, SmelterRecipe>();

	/**
	 * Kept in step with recipeMap by addRecipe and used to give getRecipeList its order.
	 */
	private static List<SmelterRecipe>	recipeList		= new ArrayList<SmelterRecipe>();
	/**
	 * Holds [c, j()] pairs of every input ever added; entries are only added, so an input stays
	 * listed after its recipe is overwritten.
	 */
	private static Set<List> ValidationList	= new HashSet<List>();

	public static ISmelterManager getInstance() {

		return instance;
	}

	// Only the first call can enable overwriting.
	public static void allowOverwrite() {

		// denyOverwrite always takes effect, so calling allowOverwrite and then denyOverwrite
		// leaves overwriting off.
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
	 * Tries the key as given and then with the inputs swapped, so a recipe added as (A, B) is also
	 * found for (B, A); returns null if either input is null.
	 */
	public static SmelterRecipe getRecipe(ur primaryInput, ur secondaryInput) {

		if (primaryInput == null || secondaryInput == null) {
			return null;
		}
		SmelterRecipe toReturn = recipeMap.get(Arrays.asList(primaryInput.c, primaryInput.j(), secondaryInput.c, secondaryInput.j()));
		if (toReturn == null) {
			toReturn = recipeMap.get(Arrays.asList(secondaryInput.c, secondaryInput.j(), primaryInput.c, primaryInput.j()));
		}
		if (toReturn == null) {
			return null;
		}
		return toReturn;
	}

	/**
	 * Uses the same two-order lookup as getRecipe; a null input gives true, but addRecipe rejects
	 * nulls before it gets here.
	 */
	public static boolean recipeExists(ur primaryInput, ur secondaryInput) {

		if (primaryInput == null || secondaryInput == null) {
			return true;
		}
		SmelterRecipe existingRecipe = recipeMap.get(Arrays.asList(primaryInput.c, primaryInput.j(), secondaryInput.c, secondaryInput.j()));
		if (existingRecipe == null) {
			existingRecipe = recipeMap.get(Arrays.asList(secondaryInput.c, secondaryInput.j(), primaryInput.c, primaryInput.j()));
			if (existingRecipe == null) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Checks one input alone, whatever slot or partner it was registered with.
	 */
	public static boolean isItemValid(ur input) {
		//Does this item work in the ISM?
		if(input == null) return false;//check for null item
			else return ValidationList.contains(Arrays.asList(input.c, input.j()));
	}
	/**
	 * If a GregTech call throws, the value it was meant to replace stays as the result of l(); a
	 * is set to 2 after that, so it applies to whichever value is kept.
	 */
	public static void loadDefaultRecipes() {

		ur dustIron = ThermalExpansion.dustIron.l();
		ur dustGold = ThermalExpansion.dustGold.l();

		if (Loader.isModLoaded("GregTech_Addon")) {
			try {
				dustIron = GregTech_API.getUnificatedOreDictStack(dustIron);
				dustGold = GregTech_API.getUnificatedOreDictStack(dustGold);
			} catch (Throwable t) {
			}
		}

		dustIron.a = 2;
		dustGold.a = 2;

		// Each metal gets a chain: ore plus fluxSand gives the 2-count output and slagRich at
		// chance 5, and ore plus slagRich gives the 3-count output and slag at chance 75. With
		// overwrite false, the first recipe for a pair is kept.
		getInstance().addRecipe(320, oreIron, fluxSand, iron2, ThermalExpansion.slagRich, 5, false);
		getInstance().addRecipe(400, oreIron, ThermalExpansion.slagRich, iron3, ThermalExpansion.slag, 75, false);
		getInstance().addRecipe(80, dustIron, fluxSand, iron2, ThermalExpansion.slag, 25, false);
		getInstance().addRecipe(320, oreGold, fluxSand, gold2, ThermalExpansion.slagRich, 10, false);
		getInstance().addRecipe(400, oreGold, ThermalExpansion.slagRich, gold3, ThermalExpansion.slag, 75, false);
		getInstance().addRecipe(80, dustGold, fluxSand, gold2, ThermalExpansion.slag, 25, false);

		// This is the only default recipe that is not built from the shared fields; crystalSulfur
		// is its secondary output at chance 25.
		getInstance().addRecipe(400, new ur(amq.be, 4), new ur(amq.bf), new ur(amq.bD, 2), ThermalExpansion.crystalSulfur, 25, false);
	}

	/**
	 * Every ore dictionary entry under a name gets its own recipe, so a name with no entries adds
	 * nothing, and a name with three entries adds three times as many recipes.
	 */
	public static void loadOreDictionaryRecipes() {

		ur ingotCopper = ThermalExpansion.ingotCopper.l();
		ur ingotTin = ThermalExpansion.ingotTin.l();
		ur ingotSilver = ThermalExpansion.ingotSilver.l();
		ur ingotLead = ThermalExpansion.ingotLead.l();
		ur ingotNickel = ThermalExpansion.ingotNickel.l();
		ur ingotPlatinum = ThermalExpansion.ingotPlatinum.l();
		ur ingotElectrum = ThermalExpansion.ingotElectrum.l();
		ur ingotInvar = ThermalExpansion.ingotInvar.l();

		if (Loader.isModLoaded("GregTech_Addon")) {
			try {
				ingotCopper = GregTech_API.getUnificatedOreDictStack(ingotCopper);
				ingotTin = GregTech_API.getUnificatedOreDictStack(ingotTin);
				ingotSilver = GregTech_API.getUnificatedOreDictStack(ingotSilver);
				ingotLead = GregTech_API.getUnificatedOreDictStack(ingotLead);
				ingotNickel = GregTech_API.getUnificatedOreDictStack(ingotNickel);
				ingotPlatinum = GregTech_API.getUnificatedOreDictStack(ingotPlatinum);
				ingotElectrum = GregTech_API.getUnificatedOreDictStack(ingotElectrum);
				ingotInvar = GregTech_API.getUnificatedOreDictStack(ingotInvar);
			} catch (Throwable t) {
			}
		}

		// Special Recipes
		ur blockGlass = new ur(ThermalExpansionFactory.blockGlass, 2, 0);

		// Pairs every ingotLead entry with every dustObsidian entry; with 2 and 1 entries, that
		// makes 2 recipes, all sharing the same blockGlass output.
		addAlloyRecipe(400, "ingotLead", 1, "dustObsidian", 2, blockGlass);
		addAlloyRecipe(400, "dustLead", 1, "dustObsidian", 2, blockGlass);

		// Recipes - Ore Dictionary
		addDefaultOreDictionaryRecipe("oreCopper", "dustCopper", ingotCopper);
		addDefaultOreDictionaryRecipe("oreTin", "dustTin", ingotTin);
		addDefaultOreDictionaryRecipe("oreSilver", "dustSilver", ingotSilver);
		addDefaultOreDictionaryRecipe("oreLead", "dustLead", ingotLead);
		addDefaultOreDictionaryRecipe("oreNickel", "dustNickel", ingotNickel);
		addDefaultOreDictionaryRecipe("orePlatinum", "dustPlatinum", ingotPlatinum);
		// A null ore name skips the ore recipes, so only the dust recipe is added.
		addDefaultOreDictionaryRecipe(null, "dustElectrum", ingotElectrum);
		addDefaultOreDictionaryRecipe(null, "dustInvar", ingotInvar);

		// Recipes - Unique Ingredients
		ur ingot = ThermalExpansion.ingotElectrum.l();

		// The single ingot value is shared as the output of every silver recipe in the loop below.
		ingot.a = 2;
		ArrayList<ur> registeredOres = OreDictionary.getOres("ingotSilver");
		for (int i = 0; i < registeredOres.size(); i++) {
			getInstance().addRecipe(240, registeredOres.get(i), new ur(up.p), ingot, false);
		}

		// ingot is reassigned to a new value, so the electrum recipes above keep their own output;
		// a is 3 here.
		ingot = ingotInvar.l();
		ingot.a = 3;
		registeredOres = OreDictionary.getOres("ingotNickel");
		for (int i = 0; i < registeredOres.size(); i++) {
			getInstance().addRecipe(240, registeredOres.get(i), iron2, ingot, false);
		}

		// Additional Recipes
		if (!OreDictionary.getOres("ingotBronze").isEmpty()) {
			ur ingotBronze = OreDictionary.getOres("ingotBronze").get(0).l();

			if (Loader.isModLoaded("GregTech_Addon")) {
				try {
					ingotBronze = GregTech_API.getUnificatedOreDictStack(ingotBronze);
				} catch (Throwable t) {
				}
			}

			addDefaultOreDictionaryRecipe(null, "dustBronze", ingotBronze.l());

			// This is set after the dust recipes are registered, for the alloy that turns 3
			// ingotCopper and 1 ingotTin into the bronze output with a equal to 2.
			ingotBronze.a = 2;
			addAlloyRecipe(240, "ingotCopper", 3, "ingotTin", 1, ingotBronze);
		}
		if (!OreDictionary.getOres("ingotBrass").isEmpty()) {
			ur ingotBrass = OreDictionary.getOres("ingotBrass").get(0).l();

			if (Loader.isModLoaded("GregTech_Addon")) {
				try {
					ingotBrass = GregTech_API.getUnificatedOreDictStack(ingotBrass);
				} catch (Throwable t) {
				}
			}

			// Only dust recipes are added for brass, since no ore name is given.
			addDefaultOreDictionaryRecipe(null, "dustBrass", ingotBrass);
		}
		if (!OreDictionary.getOres("ingotZinc").isEmpty()) {
			ur ingotZinc = OreDictionary.getOres("ingotZinc").get(0).l();

			if (Loader.isModLoaded("GregTech_Addon")) {
				try {
					ingotZinc = GregTech_API.getUnificatedOreDictStack(ingotZinc);
				} catch (Throwable t) {
				}
			}

			addDefaultOreDictionaryRecipe("oreZinc", "dustZinc", ingotZinc);
		}
	}

	// UTILITY FUNCTIONS

	private static void addDefaultOreDictionaryRecipe(String oreName, String dustName, ur ingot) {

		// l() is called on ingot before the null checks, so ingot must be non-null even when both
		// names are null.
		ur ingot2 = ingot.l();
		ingot2.a = 2;
		ur ingot3 = ingot.l();
		ingot3.a = 3;

		if (oreName != null) {
			addOreToIngotRecipe(oreName, ingot2, ingot3);
		}
		if (dustName != null) {
			addDustToIngotRecipe(dustName, ingot2);
		}
	}

	/**
	 * Each registered ore gets both steps of the flux and slagRich chain, and all of them share
	 * the same ingot2 and ingot3 outputs.
	 */
	private static void addOreToIngotRecipe(String oreName, ur ingot2, ur ingot3) {

		ArrayList<ur> registeredOres = OreDictionary.getOres(oreName);

		for (int i = 0; i < registeredOres.size(); i++) {
			getInstance().addRecipe(320, registeredOres.get(i), fluxSand, ingot2, ThermalExpansion.slagRich, 5, false);
			getInstance().addRecipe(400, registeredOres.get(i), ThermalExpansion.slagRich, ingot3, ThermalExpansion.slag, 75, false);
		}
	}

	private static void addDustToIngotRecipe(String dustName, ur ingot2) {

		ArrayList<ur> registeredOres = OreDictionary.getOres(dustName);

		for (int i = 0; i < registeredOres.size(); i++) {
			// a is set on each entry's l() result, so every dust recipe needs a equal to 2 at
			// energy 80.
			ur dust = registeredOres.get(i).l();
			dust.a = 2;
			getInstance().addRecipe(80, dust, fluxSand, ingot2, ThermalExpansion.slag, 25, false);
		}
	}

	/**
	 * Adds primary count times secondary count recipes; a pair whose c and j() match an earlier
	 * recipe in either order is refused because overwrite is false.
	 */
	private static void addAlloyRecipe(int energy, String primaryOreName, int primaryAmount, String secondaryOreName, int secondaryAmount, ur primaryOutput) {

		ArrayList<ur> primaryOreList = OreDictionary.getOres(primaryOreName);
		ArrayList<ur> secondaryOreList = OreDictionary.getOres(secondaryOreName);

		for (int i = 0; i < primaryOreList.size(); i++) {
			ur primaryInput = primaryOreList.get(i).l();
			primaryInput.a = primaryAmount;
			for (int j = 0; j < secondaryOreList.size(); j++) {
				ur secondaryInput = secondaryOreList.get(j).l();
				secondaryInput.a = secondaryAmount;

				addAlloyRecipe(energy, primaryInput, secondaryInput, primaryOutput);
			}
		}
	}

	/**
	 * The same secondaryInput value is shared by every recipe this loop adds.
	 */
	private static void addAlloyRecipe(int energy, String primaryOreName, int primaryAmount, ur secondaryInput, ur primaryOutput) {

		ArrayList<ur> primaryOreList = OreDictionary.getOres(primaryOreName);

		for (int i = 0; i < primaryOreList.size(); i++) {
			ur primaryInput = primaryOreList.get(i).l();
			primaryInput.a = primaryAmount;

			addAlloyRecipe(energy, primaryInput, secondaryInput, primaryOutput);
		}
	}

	private static void addAlloyRecipe(int energy, ur primaryInput, ur secondaryInput, ur primaryOutput) {

		getInstance().addRecipe(energy, primaryInput, secondaryInput, primaryOutput, false);
	}

	/**
	 * A null secondary output is stored with chance 0.
	 */
	@Override
	public boolean addRecipe(int energy, ur primaryInput, ur secondaryInput, ur primaryOutput, boolean overwrite) {

		return getInstance().addRecipe(energy, primaryInput, secondaryInput, primaryOutput, null, 0, overwrite);
	}

	/**
	 * A secondary output with no chance given is stored with chance 100.
	 */
	@Override
	public boolean addRecipe(int energy, ur primaryInput, ur secondaryInput, ur primaryOutput, ur secondaryOutput, boolean overwrite) {

		return getInstance().addRecipe(energy, primaryInput, secondaryInput, primaryOutput, secondaryOutput, 100, overwrite);
	}

	@Override
	public boolean addRecipe(int energy, ur primaryInput, ur secondaryInput, ur primaryOutput, ur secondaryOutput, int chance, boolean overwrite) {

		// Inputs that are null or energy of zero or below are refused; primaryOutput is not
		// checked.
		if (primaryInput == null || secondaryInput == null || energy <= 0) {
			return false;
		}
		if (recipeExists(primaryInput, secondaryInput)) {
			// Without overwrite the call returns false quietly; with overwrite but allowOverwrite
			// false, it logs a warning and also returns false.
			if (!overwrite) {
				return false;
			} else if(!allowOverwrite)
			{
				ThermalExpansion.logTE.log(Level.WARNING, "A mod attempted to overwrite an Induction Smelter recipe. To allow this, enable the functionality in your configuration file.");
				return false;
			}
			SmelterRecipe recipe = getRecipe(primaryInput, secondaryInput);
			recipeList.remove(recipe);
			// The old recipe is removed by value because it may be stored under the swapped key
			// order. For example, if it was added as (B, A) and is replaced as (A, B), the new one
			// is then stored under (A, B).
			recipeMap.values().remove(recipe);
			ThermalExpansion.logTE.log(Level.INFO, "An Induction Smelter recipe is being overwritten - this has been enabled in your configuration file.");
		}
		SmelterRecipe recipe = new SmelterRecipe(primaryInput, secondaryInput, primaryOutput, secondaryOutput, chance, energy);

		recipeMap.put(Arrays.asList(primaryInput.c, primaryInput.j(), secondaryInput.c, secondaryInput.j()), recipe);
		recipeList.add(recipe);
		
		//Let's add these to the validation set
		if(!isItemValid(primaryInput))
			ValidationList.add(Arrays.asList(primaryInput.c, primaryInput.j()));
		if(!isItemValid(secondaryInput))
			ValidationList.add(Arrays.asList(secondaryInput.c, secondaryInput.j()));
		
		return true;
	}

	/**
	 * The array follows insertion order; an overwritten recipe is removed and added again, so it
	 * moves to the end.
	 */
	@Override
	public ISmelterRecipe[] getRecipeList() {

		return recipeList.toArray(new SmelterRecipe[0]);
	}

	/**
	 * The deprecated overloads pass overwrite as false, so they never replace an existing recipe.
	 */
	@Override
	@Deprecated
	public boolean addRecipe(int energy, ur primaryInput, ur secondaryInput, ur primaryOutput) {

		return addRecipe(energy, primaryInput, secondaryInput, primaryOutput, false);
	}

	@Override
	@Deprecated
	public boolean addRecipe(int energy, ur primaryInput, ur secondaryInput, ur primaryOutput, ur secondaryOutput) {

		return addRecipe(energy, primaryInput, secondaryInput, primaryOutput, secondaryOutput, false);
	}

	@Override
	@Deprecated
	public boolean addRecipe(int energy, ur primaryInput, ur secondaryInput, ur primaryOutput, ur secondaryOutput, int secondaryChance) {

		return addRecipe(energy, primaryInput, secondaryInput, primaryOutput, secondaryOutput, secondaryChance, false);
	}

}
