/*
 * Tests the recipe manager API under the default override switches. Adding a recipe for an input
 * that already has one is refused unless overwrite is both asked for and allowed, and only the
 * crucible allows it. It also checks that the transposer has a fill and an extraction recipe for
 * every registered liquid container, and that the config's two tuned values are applied or
 * refused.
 */
package thermalexpansion.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cofh.core.LiquidRegistry;

import cpw.mods.fml.relauncher.Side;

import net.minecraftforge.liquids.LiquidContainerData;
import net.minecraftforge.liquids.LiquidContainerRegistry;
import net.minecraftforge.liquids.LiquidStack;

import org.junit.BeforeClass;
import org.junit.Test;

import thermalexpansion.ModTestBase;
import thermalexpansion.ThermalExpansion;
import thermalexpansion.api.crafting.CraftingManagers;
import thermalexpansion.api.crafting.ICrucibleRecipe;
import thermalexpansion.factory.crafting.CrucibleManager;
import thermalexpansion.factory.crafting.FurnaceManager;
import thermalexpansion.factory.crafting.PulverizerManager;
import thermalexpansion.factory.crafting.SawmillManager;
import thermalexpansion.factory.crafting.SmelterManager;
import thermalexpansion.factory.crafting.TransposerManager;
import thermalexpansion.factory.tileentity.TileWaterGen;

import unnamed.amq;
import unnamed.up;
import unnamed.ur;

/**
 * The recipe managers other mods use, with the default override switches (only the crucible allows
 * overwriting), over a config of the current version that sets two factory tunables.
 */
public class CraftingManagersTest extends ModTestBase {

	@BeforeClass
	public static void setUp() throws Exception {

		// The netherrack energy of 8000 is within range and is kept; the water generator rate of
		// 51 is out of range and is dropped.
		bootWith(Side.SERVER, "general {\n    S:version=2.2.2.2\n}\n\ntweak {\n    I:factory.crucible.netherrack.energy=8000\n" //
				+ "    I:factory.waterGen.rate=51\n}\n");
	}

	@Test
	public void existingRecipeIsReplacedOnlyWhenOverwriteIsAskedAndAllowed() {

		ur pork = new ur(up.aq);
		// This input already has a recipe, so both adds fail and the old output stays.
		assertFalse(CraftingManagers.furnaceManager.addRecipe(10, pork, new ur(up.aV), false));
		assertFalse("furnace overwrite is off by default", CraftingManagers.furnaceManager.addRecipe(10, pork, new ur(up.aV), true));
		assertStack(new ur(up.ar), 1, FurnaceManager.getOutput(pork));
		// A free input is accepted, and its energy is stored as given.
		assertTrue(CraftingManagers.furnaceManager.addRecipe(10, new ur(up.bo), new ur(up.bw), false));
		assertStack(new ur(up.bw), 1, FurnaceManager.getOutput(new ur(up.bo)));
		assertEquals(10, FurnaceManager.getProcessEnergy(new ur(up.bo)));
		// An add with energy 0 returns false as well.
		assertFalse(CraftingManagers.furnaceManager.addRecipe(0, new ur(up.n), new ur(up.o), false));

		ur cobble = new ur(amq.z);
		LiquidStack water = new LiquidStack(LiquidRegistry.WATER_ID, 100);
		assertFalse(CraftingManagers.crucibleManager.addRecipe(50, cobble, water, false));
		// With overwrite, the new recipe takes the place of the old one rather than sitting beside
		// it, as the count below confirms.
		assertTrue("crucible overwrite is on by default", CraftingManagers.crucibleManager.addRecipe(50, cobble, water, true));
		assertEquals(LiquidRegistry.WATER_ID, CrucibleManager.getRecipe(cobble).getOutput().itemID);
		int cobbleRecipes = 0;
		for (ICrucibleRecipe recipe : CraftingManagers.crucibleManager.getRecipeList()) {
			// Inputs are compared by item id only, so a recipe for any damage value of this input
			// would be counted.
			if (recipe.getInput().c == cobble.c) {
				cobbleRecipes++;
			}
		}
		assertEquals("the replaced recipe leaves the list", 1, cobbleRecipes);

		ur stone = new ur(amq.w);
		// These managers refuse even with overwrite set to true, and their existing recipes stay
		// in force.
		assertFalse(CraftingManagers.pulverizerManager.addRecipe(10, stone, new ur(amq.H), true));
		assertStack(new ur(amq.z), 1, PulverizerManager.getRecipe(stone).getPrimaryOutput());
		assertFalse(CraftingManagers.sawmillManager.addRecipe(10, new ur(amq.M), new ur(amq.H), true));
		assertFalse(CraftingManagers.smelterManager.addRecipe(10, new ur(amq.K), new ur(amq.H), new ur(amq.H), true));
		// A lookup with these two inputs still finds the existing recipe, unchanged by the refused
		// add.
		assertStack(new ur(up.o), 2, SmelterManager.getRecipe(new ur(amq.H), new ur(amq.K)).getPrimaryOutput());
		assertTrue(SmelterManager.isItemValid(new ur(amq.H)));
		assertFalse(CraftingManagers.transposerManager.addFillRecipe(10, new ur(up.aw), new ur(up.ay), new LiquidStack(LiquidRegistry.WATER_ID, 1000), false, true));
	}

	@Test
	public void transposerHasAFillRecipeForEveryRegisteredContainer() {

		LiquidContainerData[] all = LiquidContainerRegistry.getRegisteredLiquidContainerData();
		assertTrue(all.length >= 2);
		for (LiquidContainerData data : all) {
			// Each container's fill recipe is looked up by the empty container and the still
			// liquid it holds.
			TransposerManager.TransposerRecipe fill = TransposerManager.getFillRecipe(data.container, data.stillLiquid);
			assertNotNull(data.filled.toString(), fill);
			assertStack(data.filled, data.filled.a, fill.getOutput());
			assertEquals(data.stillLiquid.amount, fill.getLiquid().amount);
			// Filling a bucket costs 80 energy; filling any other container costs 160.
			assertEquals(LiquidContainerRegistry.isBucket(data.container) ? 80 : 160, fill.getEnergy());
			// The extraction recipe runs the other way: the filled container goes in, and the
			// empty container and the same liquid come out.
			TransposerManager.TransposerRecipe back = TransposerManager.getExtractionRecipe(data.filled);
			assertStack(data.container, data.container.a, back.getOutput());
			assertEquals(data.stillLiquid.itemID, back.getLiquid().itemID);
			assertTrue(TransposerManager.isItemValid(data.container));
		}
		// This container with 1000 of the mod's liquid has no fill recipe.
		assertNull(TransposerManager.getFillRecipe(new ur(up.aw), new LiquidStack(ThermalExpansion.itemLiquid.cj, 1000, 0)));
	}

	@Test
	public void currentConfigKeepsItsNetherrackEnergyAndRefusesAWaterRateOutOfRange() {

		assertEquals(8000, CrucibleManager.getRecipe(new ur(amq.be)).getEnergy());
		// With 51 refused, the generator keeps 1000 and 25; the other config test gets 400 for a
		// rate of 10, so genRate comes out as forty times transferRate.
		assertEquals(1000, TileWaterGen.genRate);
		assertEquals(25, TileWaterGen.transferRate);
	}
}
