/*
 * Runs each factory machine once through a real recipe on a booted server, using the base class
 * helpers to place it, give it energy and advance the world tick by tick. Results are read
 * straight from numbered slots, so each test also pins down which slot every product and
 * by-product lands in.
 */
package thermalexpansion.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cofh.core.LiquidRegistry;

import net.minecraftforge.common.ForgeDirection;
import net.minecraftforge.liquids.LiquidStack;

import org.junit.BeforeClass;
import org.junit.Test;

import thermalexpansion.ModTestBase;
import thermalexpansion.ThermalExpansion;
import thermalexpansion.ThermalExpansionFactory;
import thermalexpansion.api.crafting.CraftingManagers;
import thermalexpansion.factory.tileentity.TileCrucible;
import thermalexpansion.factory.tileentity.TileFurnace;
import thermalexpansion.factory.tileentity.TileIceGen;
import thermalexpansion.factory.tileentity.TilePortableTank;
import thermalexpansion.factory.tileentity.TilePulverizer;
import thermalexpansion.factory.tileentity.TileRockGen;
import thermalexpansion.factory.tileentity.TileSawmill;
import thermalexpansion.factory.tileentity.TileSmelter;
import thermalexpansion.factory.tileentity.TileTransposer;
import thermalexpansion.factory.tileentity.TileWaterGen;

import unnamed.amq;
import unnamed.iq;
import unnamed.up;
import unnamed.ur;

/**
 * One short run per machine: placed from its stack, powered, it turns its input into its recipe's
 * outputs. Each machine stands on its own x so their sides do not touch.
 */
public class MachineProcessTest extends ModTestBase {

	/**
	 * Liquid ids from the registry, used both to fill tanks and to check what a tank holds.
	 */
	static final int WATER = LiquidRegistry.WATER_ID;
	static final int LAVA = LiquidRegistry.LAVA_ID;

	@BeforeClass
	public static void setUp() throws Exception {

		bootServer();
	}

	@Test
	public void furnaceSmeltsItsOwnRecipesAndVanillaSmelting() {

		TileFurnace t = (TileFurnace) place(ThermalExpansionFactory.furnace, 0, 64, 0);
		// 2400 covers both smelts, 80 in all, with plenty left over.
		power(t, 2400);
		t.a(0, new ur(up.aq, 2));
		// 40 energy each at 2 per tick
		tick(45);
		// Two jobs of 20 ticks each finish by tick 40; the extra 5 ticks are slack.
		assertStack(new ur(up.ar), 2, t.a(1));
		assertNull(t.a(0));
		assertEquals(2400 - 80, t.getEnergy(), 0.01);

		// Slot 1 is cleared first so that the next product does not have to stack onto the first
		// one.
		t.a(1, null);
		t.a(0, ThermalExpansion.oreCopper.l());
		tick(85);
		assertStack(ThermalExpansion.ingotCopper, 1, t.a(1));
	}

	@Test
	public void pulverizerGivesSecondaryOutputAtItsChance() {

		// A secondary chance of 100 always yields the second product; the next recipe uses chance
		// 0 and never does.
		assertTrue(CraftingManagers.pulverizerManager.addRecipe(80, new ur(up.stick), new ur(up.M, 2), new ur(up.aC), 100, false));
		assertTrue(CraftingManagers.pulverizerManager.addRecipe(80, new ur(up.K), new ur(up.aY), new ur(up.aC), 0, false));
		TilePulverizer t = (TilePulverizer) place(ThermalExpansionFactory.pulverizer, 10, 64, 0);
		power(t, 4800);
		t.a(0, new ur(up.stick));
		tick(25);
		// The primary goes to slot 1 and the secondary to slot 3.
		assertStack(new ur(up.M), 2, t.a(1));
		assertStack(new ur(up.aC), 1, t.a(3));

		t.a(0, new ur(up.K));
		tick(25);
		// Slot 1 still holds the first job's different product, so this primary goes to slot 2.
		assertStack(new ur(up.aY), 1, t.a(2));
		assertEquals("no secondary at chance 0", 1, t.a(3).a);
	}

	@Test
	public void sawmillCutsLogIntoPlanksAndSawdust() {

		TileSawmill t = (TileSawmill) place(ThermalExpansionFactory.sawmill, 20, 64, 0);
		power(t, 2400);
		t.a(0, new ur(amq.M, 1, 2));
		tick(45);
		// The damage value 2 of the input carries over to the output, giving six of damage 2 from
		// one input.
		assertStack(new ur(amq.A, 1, 2), 6, t.a(1));
		assertStack(ThermalExpansion.sawdust, 1, t.a(3));
	}

	@Test
	public void smelterTakesItsInputsInEitherOrder() {

		TileSmelter t = (TileSmelter) place(ThermalExpansionFactory.smelter, 30, 64, 0);
		power(t, 4800);
		// the recipe is four netherrack with soul sand; here the soul sand comes first
		t.a(0, new ur(amq.bf));
		t.a(1, new ur(amq.be, 5));
		tick(105);
		assertStack(new ur(amq.bD), 2, t.a(2));
		assertNull(t.a(0));
		// Five were given and one is left, so the recipe took four.
		assertEquals(1, t.a(1).a);

		// a by-product at 100% goes to slot 4; the primary to slot 3 when slot 2 holds another item
		assertTrue(CraftingManagers.smelterManager.addRecipe(80, new ur(up.stick), new ur(up.K), new ur(up.M), new ur(up.aC), 100, false));
		t.a(4, null); // the first job's by-product comes at its chance
		t.a(0, new ur(up.K));
		t.a(1, new ur(up.stick));
		tick(25);
		assertStack(new ur(up.M), 1, t.a(3));
		assertStack(new ur(up.aC), 1, t.a(4));
	}

	@Test
	public void crucibleMeltsIntoItsTankAndOutToAnAdjacentTank() {

		TileCrucible t = (TileCrucible) place(ThermalExpansionFactory.crucible, 40, 64, 0);
		// facing 2: its left (5) and back (3) take input, side 4 puts out
		TilePortableTank tank = (TilePortableTank) place(ThermalExpansionFactory.portableTank, 39, 64, 0);
		// 36000 is given up front so that energy never limits the melt.
		power(t, 36000);
		t.a(0, new ur(amq.aW));
		tick(20);
		assertNull(t.a(0));
		assertEquals(WATER, tank.getTankLiquid().itemID);
		assertEquals(1000, tank.getTankLiquid().amount);
		// Nothing stays in the crucible's own tank: the whole 1000 was pushed out within 20 ticks.
		assertEquals(0, t.getScaledLiquid(WATER, 1000));
	}

	@Test
	public void transposerFillsAndEmptiesContainers() {

		TileTransposer t = (TileTransposer) place(ThermalExpansionFactory.transposer, 50, 64, 0);
		power(t, 4800);
		// Filled from above, and all 1000 is accepted.
		assertEquals(1000, t.fill(ForgeDirection.UP, new LiquidStack(WATER, 1000), true));
		t.a(0, new ur(up.aw));
		tick(25);
		assertStack(new ur(up.ax), 1, t.a(1));
		// The container took the whole 1000, leaving the tank empty.
		assertEquals(0, t.getScaledLiquid(1000));

		t.a(1, null);
		// In extract mode the same slots run the other way: a full container in slot 0 comes out
		// empty in slot 1, and its liquid goes into the tank.
		t.setMode(TileTransposer.MODE_EXTRACT);
		t.a(0, new ur(up.ay));
		tick(25);
		assertStack(new ur(up.aw), 1, t.a(1));
		assertEquals(LAVA, t.getTankLiquid().itemID);
		assertEquals(1000, t.getTankLiquid().amount);

		// extracted liquid leaves through the sides set to 3
		TilePortableTank tank = (TilePortableTank) place(ThermalExpansionFactory.portableTank, 49, 64, 0);
		tick(10);
		assertNull("not through an output side", tank.getTankLiquid());
		// Setting side 4 to 3 makes it an output, and the whole 1000 moves within 10 ticks.
		assertTrue(t.setSide(4, 3));
		tick(10);
		assertEquals(1000, tank.getTankLiquid().amount);
	}

	@Test
	public void iceGeneratorFreezesWaterPouredFromABucket() {

		TileIceGen t = (TileIceGen) place(ThermalExpansionFactory.iceGen, 60, 64, 0);
		iq p = holding("icer", new ur(up.ax));
		// The click pours the held stack into the tank and leaves the returned stack in the hand.
		assertTrue(click(p, 60, 64, 0));
		assertStack(new ur(up.aw), 1, p.bJ.g());
		power(t, 2400);
		t.setMode(2);
		// ice: 1000 water and 120 energy
		tick(80);
		assertStack(new ur(amq.aW), 1, t.a(0));
		// One product used the whole 1000, emptying the tank.
		assertEquals(0, t.getTankLiquid().amount);
	}

	@Test
	public void rockGeneratorMakesObsidianFromLavaWithWater() {

		TileRockGen t = (TileRockGen) place(ThermalExpansionFactory.rockGen, 70, 64, 0);
		assertTrue(click(holding("lava", new ur(up.ay)), 70, 64, 0));
		assertTrue(click(holding("water", new ur(up.ax)), 70, 64, 0));
		t.setMode(2);
		tick(60);
		assertStack(new ur(amq.as), 1, t.a(0));
		// Lava reads 0 after one product while water still reads 1000 on the same scale, so only
		// the lava was used up.
		assertEquals(0, t.getScaledLava(4000));
		assertEquals(1000, t.getScaledWater(4000));
	}

	@Test
	public void waterGeneratorFillsTheTankBelow() {

		// The generator sits at y 65, directly above the tank at y 64.
		place(ThermalExpansionFactory.waterGen, 80, 65, 0);
		TilePortableTank tank = (TilePortableTank) place(ThermalExpansionFactory.portableTank, 80, 64, 0);
		tick(40);
		assertEquals(WATER, tank.getTankLiquid().itemID);
		// The tank gains transferRate every tick, so 40 ticks give 40 transfers.
		assertEquals(40 * TileWaterGen.transferRate, tank.getTankLiquid().amount);
	}
}
