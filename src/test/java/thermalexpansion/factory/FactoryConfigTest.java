/*
 * Boots over a config written by an older version in which every factory tunable and recipe
 * override switch is set. It then checks which values are taken, which are refused as out of
 * range, and which are replaced because the config is older. Finally each override switch is shown
 * to decide whether its manager lets a recipe for a taken input be overwritten.
 */
package thermalexpansion.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cofh.core.LiquidRegistry;

import cpw.mods.fml.relauncher.Side;

import net.minecraftforge.liquids.LiquidStack;

import org.junit.BeforeClass;
import org.junit.Test;

import thermalexpansion.ModTestBase;
import thermalexpansion.api.crafting.CraftingManagers;
import thermalexpansion.factory.crafting.CrucibleManager;
import thermalexpansion.factory.crafting.FurnaceManager;
import thermalexpansion.factory.crafting.SmelterManager;
import thermalexpansion.factory.tileentity.TileRockGen;
import thermalexpansion.factory.tileentity.TileWaterGen;
import thermalexpansion.plugins.cc.TurtleWrench;

import unnamed.amq;
import unnamed.up;
import unnamed.ur;

/**
 * Boots with a config file of an older version written before the start: the factory tunables
 * and the recipe handlers' override switches are read from it.
 */
public class FactoryConfigTest extends ModTestBase {

	@BeforeClass
	public static void setUp() throws Exception {

		// The old values 5000 and 30000 are not kept, and the rock generator's 4001 is one over
		// its limit.
		bootWith(Side.SERVER, "general {\n    S:version=2.1.6.0\n}\n\ntweak {\n" //
				+ "    I:core.lava.mj=30000\n    I:factory.crucible.netherrack.energy=5000\n" //
				+ "    I:factory.rockGen.obsidian.lava=4000\n    I:factory.rockGen.stone.water=4001\n" //
				+ "    I:factory.waterGen.rate=10\n    B:plugins.turtlesCanBreakBlocks=true\n}\n\ntweak.recipehandlers {\n" //
				+ "    B:factory.crucible.override=false\n    B:factory.furnace.override=true\n    B:factory.pulverizer.override=true\n" //
				+ "    B:factory.sawmill.override=true\n    B:factory.smelter.override=true\n    B:factory.transposer.override=true\n}\n");
	}

	@Test
	public void olderConfigGetsTheNewNetherrackAndLavaEnergy() throws Exception {

		// The older 5000 is replaced by 12000, and the replacement is also written back to the
		// file.
		assertEquals(12000, CrucibleManager.getRecipe(new ur(amq.be)).getEnergy());
		String saved = configText();
		assertTrue(saved, saved.contains("I:factory.crucible.netherrack.energy=12000"));
		// Lava power goes from the config's 30000 to 20000 in the saved text.
		assertTrue(saved, saved.contains("I:core.lava.mj=20000"));
	}

	@Test
	public void rockAndWaterGeneratorTunablesAreReadWithinTheirRange() {

		// Index 2 of processLava takes the value 4000, the limit itself, which is accepted.
		assertEquals(4000, TileRockGen.processLava[2]);
		assertEquals("above 4000 is refused", 250, TileRockGen.processWater[1]);
		// A rate of 10 gives a generation rate of 400, forty times the transfer rate.
		assertEquals(400, TileWaterGen.genRate);
		assertEquals(10, TileWaterGen.transferRate);
		assertTrue(TurtleWrench.canBreakBlocks);
	}

	@Test
	public void eachRecipeHandlerFollowsItsOverrideSwitch() {

		// With the furnace override on, the taken input is replaced and the new output is
		// returned.
		assertTrue(CraftingManagers.furnaceManager.addRecipe(10, new ur(up.aq), new ur(up.aV), true));
		assertStack(new ur(up.aV), 1, FurnaceManager.getOutput(new ur(up.aq)));
		// With the crucible override off, overwrite is refused even though it is asked for.
		assertFalse(CraftingManagers.crucibleManager.addRecipe(50, new ur(amq.z), new LiquidStack(LiquidRegistry.WATER_ID, 100), true));
		assertTrue(CraftingManagers.pulverizerManager.addRecipe(10, new ur(amq.w), new ur(amq.H), true));
		assertTrue(CraftingManagers.sawmillManager.addRecipe(10, new ur(amq.M), new ur(amq.H), true));
		assertTrue(CraftingManagers.smelterManager.addRecipe(10, new ur(amq.H), new ur(amq.K), new ur(amq.H), true));
		// The smelter recipe added with its two inputs in one order is found with them in the
		// other.
		assertStack(new ur(amq.H), 1, SmelterManager.getRecipe(new ur(amq.K), new ur(amq.H)).getPrimaryOutput());
		assertTrue(CraftingManagers.transposerManager.addFillRecipe(10, new ur(up.aw), new ur(up.ay), new LiquidStack(LiquidRegistry.WATER_ID, 1000), false, true));
	}
}
