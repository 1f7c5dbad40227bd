/*
 * Keeps one static table of pulverizer recipes and fills it with built-in and Ore Dictionary
 * recipes. Each recipe is stored twice: in recipeMap, keyed on the input's c and j() values, for
 * lookup, and in recipeList, in insertion order, for getRecipeList. Every addRecipe overload ends
 * in the six-argument one, which rejects bad input and decides whether an existing key may be
 * replaced. The replace rule comes from allowOverwrite or denyOverwrite. When GregTech_Addon is
 * loaded, both load methods swap in its unified dust stacks before registering anything.
 */
package thermalexpansion.factory.crafting;

import cpw.mods.fml.common.Loader;

import gregtechmod.api.GregTech_API;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import net.minecraftforge.oredict.OreDictionary;

import thermalexpansion.ThermalExpansion;
import thermalexpansion.api.crafting.IPulverizerManager;
import thermalexpansion.api.crafting.IPulverizerRecipe;

import unnamed.amq;
import unnamed.up;
import unnamed.ur;

// Class to handle the Pulverizer recipes.

public class PulverizerManager implements IPulverizerManager {

	/**
	 * Holds one recipe's fixed values; each getter except the chance and energy ones returns the
	 * l() result of its stored stack rather than the field itself.
	 */
	public class PulverizerRecipe implements IPulverizerRecipe {

		final ur input;
		final ur primaryOutput;
		final ur secondaryOutput;
		/**
		 * Set to 0 by the four-argument addRecipe and to 100 by the five-argument one when no
		 * chance is given.
		 */
		final int secondaryChance;
		final int energy;

		PulverizerRecipe(ur input, ur primaryOutput, ur secondaryOutput, int secondaryChance, int energy) {

			this.input = input;
			this.primaryOutput = primaryOutput;
			this.secondaryOutput = secondaryOutput;
			this.secondaryChance = secondaryChance;
			this.energy = energy;
		}

		@Override
		public ur getInput() {

			return input.l();
		}

		@Override
		public ur getPrimaryOutput() {

			return primaryOutput.l();
		}

		@Override
		public ur getSecondaryOutput() {

			// The secondary output is optional, so the null check stops l() being called on a
			// recipe without one.
			if (secondaryOutput == null) {
				return null;
			}
			return secondaryOutput.l();
		}

		@Override
		public int getSecondaryOutputChance() {

			return secondaryChance;
		}

		@Override
		public int getEnergy() {

			return energy;
		}
	}

	/**
	 * Instance methods write only to the static map and list, so every caller of getInstance
	 * shares one registry.
	 */
	private static PulverizerManager instance = new PulverizerManager();
	/**
	 * Once set, a later allowOverwrite call can no longer turn overwriting on.
	 */
	private static boolean initialized = false;
	private static boolean allowOverwrite = false;

	private static Map<List<Integer>, PulverizerRecipe> recipeMap = new HashMap<List<Integer>, PulverizerRecipe>();
	private static List<PulverizerRecipe> recipeList = new ArrayList<PulverizerRecipe>();

	public static IPulverizerManager getInstance() {

		return instance;
	}

	public static void allowOverwrite() {

		// Only the first setting counts here: after denyOverwrite or an earlier allowOverwrite,
		// this call does nothing.
		if (!initialized) {
			initialized = true;
			allowOverwrite = true;
		}
	}

	public static void denyOverwrite() {

		// Applies unconditionally, so it can turn overwriting off even after allowOverwrite turned
		// it on.
		initialized = true;
		allowOverwrite = false;
	}

	public static PulverizerRecipe getRecipe(ur input) {

		if (input == null) {
			return null;
		}
        // The key must be built exactly as in addRecipe, from c and then j(). Two inputs with
        // equal c and j() values share one recipe slot.
        return recipeMap.get(Arrays.asList(new Integer[] { input.c, input.j() }));
    }

    public static boolean recipeExists(ur input) {

		if (input == null) {
			return false;
		}
        // Builds the same two-value key as getRecipe and addRecipe; a null input has no key and
        // counts as absent.
        PulverizerRecipe recipe = recipeMap.get(Arrays.asList(new Integer[] { input.c, input.j() }));
        return (recipe != null);
    }

	/* LOAD THE ACTUAL VANILLA RECIPES */
	public static boolean recipeIngotsToDusts = false; // Only loaded through Ore Dictionary

	/**
	 * Switches read once by loadDefaultRecipes; a recipe whose switch is false at that moment is
	 * never registered.
	 */
	public static boolean recipeSandstone = true;
	public static boolean recipeNetherrack = true;
	public static boolean recipeWool = false;
	public static boolean recipeReed = true;
	public static boolean recipeBone = true;
	public static boolean recipeBlazeRod = true; // Sulfur by-product.

	/**
	 * Every call passes overwrite false, so a recipe already present for the same key is kept and
	 * the new one is skipped.
	 */
	public static void loadDefaultRecipes() {

		ur dustIron = ThermalExpansion.dustIron.l();
		ur dustGold = ThermalExpansion.dustGold.l();
		ur dustObsidian = ThermalExpansion.dustObsidian.l();
		ur dustNickel = ThermalExpansion.dustNickel.l();

		/* Use GregTech's unified dusts when it is present. */
		if (Loader.isModLoaded("GregTech_Addon")) {
			// A Throwable from any call keeps the dusts already swapped and leaves the rest at
			// their defaults.
			try {
				dustIron = GregTech_API.getUnificatedOreDictStack(dustIron);
				dustGold = GregTech_API.getUnificatedOreDictStack(dustGold);
				dustObsidian = GregTech_API.getUnificatedOreDictStack(dustObsidian);
				dustNickel = GregTech_API.getUnificatedOreDictStack(dustNickel);

			} catch (Throwable t) {
				/* GregTech API unavailable - keep the default dusts. */
			}
		}
		/* Ore Processing */
		getInstance().addRecipe(320, new ur(amq.w), new ur(amq.z), false);
		// The three-argument ur constructors used below pass a third value, such as 0 to 2, that
		// becomes part of the j()-based key. This lets inputs that share c get separate recipes.
		getInstance().addRecipe(320, new ur(amq.z), new ur(amq.H), new ur(amq.I), 10, false);
		getInstance().addRecipe(320, new ur(amq.I), new ur(up.ap), false);
		getInstance().addRecipe(320, new ur(amq.P), new ur(amq.H), false);
		getInstance().addRecipe(80, new ur(amq.bp), new ur(amq.bp, 1, 2), false);

		/* Sandstone */
		if (recipeSandstone) {
			// One sand2 object is shared as the primary output of all three sandstone recipes.
			ur sand2 = new ur(amq.H, 2);
			getInstance().addRecipe(320, new ur(amq.T, 1, 0), sand2, ThermalExpansion.crystalNiter, 10, false);
			getInstance().addRecipe(320, new ur(amq.T, 1, 1), sand2, ThermalExpansion.crystalNiter, 10, false);
			getInstance().addRecipe(320, new ur(amq.T, 1, 2), sand2, ThermalExpansion.crystalNiter, 10, false);
		}

		getInstance().addRecipe(400, new ur(amq.as), dustObsidian, false);

		/* Nether */
		if (recipeNetherrack) {
			getInstance().addRecipe(320, new ur(amq.be), new ur(amq.z), ThermalExpansion.crystalSulfur, 10, false);
		}
		getInstance().addRecipe(80, new ur(amq.L), new ur(up.m), false);
		getInstance().addRecipe(80, new ur(amq.az), new ur(up.n), false);
		getInstance().addRecipe(80, new ur(amq.bU), new ur(up.bH), false);
		getInstance().addRecipe(80, new ur(amq.bg), new ur(up.aT, 4), false);
		getInstance().addRecipe(240, new ur(amq.Q), new ur(up.aW, 8, 4), false);
		getInstance().addRecipe(240, new ur(amq.aQ), new ur(up.aC, 8), false);

		/* Log Recipes */
		getInstance().addRecipe(160, new ur(amq.M, 1, 0), ThermalExpansion.woodchips, false);
		getInstance().addRecipe(160, new ur(amq.M, 1, 1), ThermalExpansion.woodchips, false);
		getInstance().addRecipe(160, new ur(amq.M, 1, 2), ThermalExpansion.woodchips, false);
		getInstance().addRecipe(160, new ur(amq.M, 1, 3), ThermalExpansion.woodchips, false);

		/* Wool */
		if (recipeWool) {
			ur string = new ur(up.K);
			// Registers 16 recipes, for third values 0 through 15, all sharing one string output.
			for (int i = 0; i < 16; i++) {
				getInstance().addRecipe(160, new ur(amq.ae, 1, i), string, false);
			}
		}
		/* Reed */
		if (recipeReed) {
			getInstance().addRecipe(80, new ur(up.aJ), new ur(up.aY, 2), false);
		}
		/* Bone */
		if (recipeBone) {
			getInstance().addRecipe(160, new ur(up.aX), new ur(up.aW, 6, 15), false);
		}
		/* Blaze Rod */
		if (recipeBlazeRod) {
			getInstance().addRecipe(160, new ur(up.bo), new ur(up.bw, 4), ThermalExpansion.crystalSulfur, 50, false);
		}
		/* Iron */
		ur dust = dustIron.l();
		dust.a = 2;
		getInstance().addRecipe(400, new ur(amq.K), dust, dustNickel, 10, false);
		getInstance().addRecipe(240, new ur(up.o), dustIron, false);

		/* Gold */
		dust = dustGold.l();
		dust.a = 2;
		getInstance().addRecipe(400, new ur(amq.J), dust, false);
		getInstance().addRecipe(240, new ur(up.p), dustGold, false);
	}

	/* LOAD ORE DICTIONARY RECIPES */
	public static void loadOreDictionaryRecipes() {

		// These four stay null unless the Ore Dictionary has an entry for them; a null dust means
		// its recipes are skipped.
		ur dustCharcoal = null;
		ur dustCoal = null;
		ur dustSulfur = null;
		ur dustSaltpeter = null;

		ur dustIron = ThermalExpansion.dustIron.l();
		ur dustGold = ThermalExpansion.dustGold.l();
		ur dustCopper = ThermalExpansion.dustCopper.l();
		ur dustTin = ThermalExpansion.dustTin.l();
		ur dustSilver = ThermalExpansion.dustSilver.l();
		ur dustLead = ThermalExpansion.dustLead.l();
		ur dustNickel = ThermalExpansion.dustNickel.l();
		ur dustPlatinum = ThermalExpansion.dustPlatinum.l();
		ur dustElectrum = ThermalExpansion.dustElectrum.l();
		ur dustInvar = ThermalExpansion.dustInvar.l();
		ur dustBronze = ThermalExpansion.dustBronze.l();

		/* Use GregTech's unified dusts when it is present. */
		if (Loader.isModLoaded("GregTech_Addon")) {
			// As in loadDefaultRecipes, a failure part-way keeps the dusts swapped before it.
			try {
				dustIron = GregTech_API.getUnificatedOreDictStack(dustIron);
				dustGold = GregTech_API.getUnificatedOreDictStack(dustGold);
				dustCopper = GregTech_API.getUnificatedOreDictStack(dustCopper);
				dustTin = GregTech_API.getUnificatedOreDictStack(dustTin);
				dustSilver = GregTech_API.getUnificatedOreDictStack(dustSilver);
				dustLead = GregTech_API.getUnificatedOreDictStack(dustLead);
				dustNickel = GregTech_API.getUnificatedOreDictStack(dustNickel);
				dustPlatinum = GregTech_API.getUnificatedOreDictStack(dustPlatinum);
				dustElectrum = GregTech_API.getUnificatedOreDictStack(dustElectrum);
				dustInvar = GregTech_API.getUnificatedOreDictStack(dustInvar);
				dustBronze = GregTech_API.getUnificatedOreDictStack(dustBronze);
			} catch (Throwable t) {
				/* GregTech API unavailable - keep the default dusts. */
			}
		}
		/* Copper */
		addOreToDustRecipe(400, "oreCopper", dustCopper, dustGold, 10);

		/* Tin */
		addOreToDustRecipe(400, "oreTin", dustTin, dustIron, 10);

		/* Silver */
		addOreToDustRecipe(400, "oreSilver", dustSilver, dustLead, 10);

		/* Lead */
		addOreToDustRecipe(400, "oreLead", dustLead, dustSilver, 10);

		/* Nickel */
		addOreToDustRecipe(400, "oreNickel", dustNickel, dustPlatinum, 10);

		/* Platinum */
		addOreToDustRecipe(400, "orePlatinum", dustPlatinum, null, 0);

		/* Ingots -> Dusts (De-smelting) */
		if (recipeIngotsToDusts) {
			addIngotToDustRecipe(240, "ingotCopper", dustCopper);
			addIngotToDustRecipe(240, "ingotTin", dustTin);
			addIngotToDustRecipe(240, "ingotSilver", dustSilver);
			addIngotToDustRecipe(240, "ingotLead", dustLead);
			addIngotToDustRecipe(240, "ingotNickel", dustNickel);
			addIngotToDustRecipe(240, "ingotPlatinum", dustPlatinum);
			addIngotToDustRecipe(240, "ingotElectrum", dustElectrum);
			addIngotToDustRecipe(240, "ingotInvar", dustInvar);
			addIngotToDustRecipe(240, "ingotBronze", dustBronze);
		}
		/* Coal */
		ArrayList<ur> registeredOres = OreDictionary.getOres("dustCoal");
		// Only the first registered dustCoal entry is used; its l() result gets a set to 1 before
		// use as output.
		if (registeredOres.size() > 0) {
			dustCoal = registeredOres.get(0);
			dustCoal = dustCoal.l();
			dustCoal.a = 1;
			getInstance().addRecipe(160, new ur(up.m), dustCoal, false);
		}
		registeredOres = OreDictionary.getOres("dustCharcoal");
		if (registeredOres.size() > 0) {
			dustCharcoal = registeredOres.get(0);
			dustCharcoal = dustCharcoal.l();
			dustCharcoal.a = 1;
			getInstance().addRecipe(160, new ur(up.m, 1, 1), dustCharcoal, false);
		}
		/* Sulfur */
		registeredOres = OreDictionary.getOres("dustSulfur");
		if (registeredOres.size() > 0) {
			dustSulfur = registeredOres.get(0);
			dustSulfur = dustSulfur.l();
			dustSulfur.a = 6;
		}
		registeredOres = OreDictionary.getOres("oreSulfur");
		// Ore entries are registered only when a sulfur dust was found. With no dustSulfur entry,
		// no oreSulfur recipe is added even if ores exist.
		if (dustSulfur != null) {
			for (int i = 0; i < registeredOres.size(); i++) {
				getInstance().addRecipe(240, registeredOres.get(i), dustSulfur, ThermalExpansion.crystalSulfur, 30, false);
			}
		}
		/* Saltpeter */
		registeredOres = OreDictionary.getOres("dustSaltpeter");
		if (registeredOres.size() > 0) {
			dustSaltpeter = registeredOres.get(0);
			dustSaltpeter = dustSaltpeter.l();
			dustSaltpeter.a = 4;
		}
		registeredOres = OreDictionary.getOres("oreSaltpeter");
		if (dustSaltpeter != null) {
			for (int i = 0; i < registeredOres.size(); i++) {
				getInstance().addRecipe(240, registeredOres.get(i), dustSaltpeter, ThermalExpansion.crystalNiter, 15, false);
			}
		}
		/* Zinc */
		registeredOres = OreDictionary.getOres("oreZinc");
		ArrayList<ur> registeredDust = OreDictionary.getOres("dustZinc");
		// Zinc ores need a dustZinc entry; with none, the zinc ores get no recipe.
		if (registeredDust.size() > 0) {
			ur dust = registeredDust.get(0);
			dust = dust.l();
			dust.a = 2;

			for (int i = 0; i < registeredOres.size(); i++) {
				getInstance().addRecipe(400, registeredOres.get(i), dust, false);
			}
		}
	}

	/**
	 * Registers one recipe per Ore Dictionary entry for oreName. The output dust gets a set to 2
	 * and each ore input gets a set to 1. With no entries the loop adds nothing, but primaryOutput
	 * must still be non-null because l() is called on it first.
	 */
	private static void addOreToDustRecipe(int energy, String oreName, ur primaryOutput, ur secondaryOutput, int secondaryChance) {

		ArrayList<ur> registeredOres = OreDictionary.getOres(oreName);
		ur dust = primaryOutput.l();
		dust.a = 2;
		// All ores of one name share the same dust object as primary output.
		for (int i = 0; i < registeredOres.size(); i++) {
			ur ore = registeredOres.get(i);
			ore = ore.l();
			ore.a = 1;
			getInstance().addRecipe(energy, ore, dust, secondaryOutput, secondaryChance, false);
		}
	}

	/**
	 * Like addOreToDustRecipe but with no secondary output, and the dust is passed as given,
	 * without the a change.
	 */
	private static void addIngotToDustRecipe(int energy, String oreName, ur dust) {

		ArrayList<ur> registeredOres = OreDictionary.getOres(oreName);
		for (int i = 0; i < registeredOres.size(); i++) {
			ur ore = registeredOres.get(i);
			ore = ore.l();
			ore.a = 1;
			getInstance().addRecipe(energy, ore, dust, false);
		}
	}

	/* ADD RECIPES */

	@Override
	public boolean addRecipe(int energy, ur input, ur primaryOutput, boolean overwrite) {

		// Passes a null secondary output with chance 0.
		return addRecipe(energy, input, primaryOutput, null, 0, overwrite);
	}

	@Override
	public boolean addRecipe(int energy, ur input, ur primaryOutput, ur secondaryOutput, boolean overwrite) {

		// Passes a default secondary chance of 100.
		return addRecipe(energy, input, primaryOutput, secondaryOutput, 100, overwrite);
	}

	@Override
	public boolean addRecipe(int energy, ur input, ur primaryOutput, ur secondaryOutput, int secondaryChance, boolean overwrite) {

		// A null input or primary output, or an energy of zero or less, is refused with false and
		// nothing is stored.
		if (input == null || primaryOutput == null || energy <= 0) {
			return false;
		}
		// A duplicate key is replaced only when the caller asks for it and overwriting was
		// enabled. Otherwise false is returned and the earlier recipe stays.
		if (recipeExists(input)) {
			if (!overwrite) {
				return false;
			}

			if (!allowOverwrite) {
				ThermalExpansion.logTE.log(Level.WARNING, "A mod attempted to overwrite a Pulverizer recipe. To allow this, enable the functionality in your configuration file.");
				return false;
			}
			// The old recipe is removed from the list here. Its map entry is replaced by the put
			// below, so the list never keeps both recipes.
			PulverizerRecipe recipe = getRecipe(input);
			recipeList.remove(recipe);
			ThermalExpansion.logTE.log(Level.INFO, "A Pulverizer recipe is being overwritten - this has been enabled in your configuration file.");
		}

		PulverizerRecipe recipe = new PulverizerRecipe(input, primaryOutput, secondaryOutput, secondaryChance, energy);
		// Placing the put and add after the checks means a refused call leaves both the map and
		// the list untouched.
		recipeMap.put(Arrays.asList(new Integer[] { input.c, input.j() }), recipe);
		recipeList.add(recipe);
		return true;
	}

	/* IPulverizerManager */
	@Override
	public IPulverizerRecipe[] getRecipeList() {

		// Returns recipes in the order they were added; a replaced recipe appears at the end, not
		// in its old place.
		return recipeList.toArray(new PulverizerRecipe[0]);
	}

	/* DEPRECATED METHODS */
	@Override
	@Deprecated
	public boolean addRecipe(int energy, ur input, ur primaryOutput) {

		// The deprecated overloads all pass overwrite false, so through them a recipe whose key is
		// already taken is never replaced.
		return addRecipe(energy, input, primaryOutput, false);
	}

	@Override
	@Deprecated
	public boolean addRecipe(int energy, ur input, ur primaryOutput, ur secondaryOutput) {

		return addRecipe(energy, input, primaryOutput, secondaryOutput, false);
	}

	@Override
	@Deprecated
	public boolean addRecipe(int energy, ur input, ur primaryOutput, ur secondaryOutput, int secondaryChance) {

		return addRecipe(energy, input, primaryOutput, secondaryOutput, secondaryChance, false);
	}

}
