/*
 * Runs the turtle upgrades with ids 200 and 201, fetched from TurtleAPI, on a SimpleTurtle in the
 * shared booted world. Every use is on the right side and facing EAST. Blocks are placed at x + 1
 * from the turtle, and the turtle's inventory is read for what an upgrade dug or filled.
 * TurtleWrench.canBreakBlocks is a static switch, and the test leaves it false when done.
 */
package thermalexpansion.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cofh.core.LiquidRegistry;

import dan200.turtle.api.ITurtleUpgrade;
import dan200.turtle.api.TurtleAPI;
import dan200.turtle.api.TurtleSide;
import dan200.turtle.api.TurtleVerb;
import dan200.turtle.shared.SimpleTurtle;

import org.junit.BeforeClass;
import org.junit.Test;

import thermalexpansion.ModTestBase;
import thermalexpansion.ThermalExpansionFactory;
import thermalexpansion.factory.tileentity.TileFurnace;
import thermalexpansion.factory.tileentity.TilePortableTank;
import thermalexpansion.factory.tileentity.TileRockGen;
import thermalexpansion.plugins.cc.TurtleWrench;

import unnamed.amq;
import unnamed.iq;
import unnamed.up;
import unnamed.ur;

/**
 * The two turtle upgrades registered at boot, on a stand-in turtle facing east (+x).
 */
public class TurtleTest extends ModTestBase {

	/**
	 * The direction number passed to useTool on every call.
	 */
	static final int EAST = 5;

	@BeforeClass
	public static void setUp() throws Exception {

		bootServer();
	}

	static boolean use(int upgradeId, SimpleTurtle turtle, TurtleVerb verb) {

		ITurtleUpgrade upgrade = TurtleAPI.getUpgrade(upgradeId);
		// The upgrade is looked up by id on each call, so this one helper serves both upgrades.
		return upgrade.useTool(turtle, TurtleSide.Right, verb, EAST);
	}

	@Test
	public void engineeringTurtleRotatesUsesAndDismantlesTheBlockAhead() {

		SimpleTurtle turtle = new SimpleTurtle(world, 0, 64, 0, EAST);

		world.d(1, 64, 0, amq.M.cm, 0);
		// the rotation itself reports false (the result of the attack is kept); an upright log lies east-west
		use(200, turtle, TurtleVerb.Attack);
		assertEquals(4, world.h(1, 64, 0));
		world.e(1, 64, 0, 0);

		// a machine is used with the wrench: it turns
		TileFurnace t = (TileFurnace) place(ThermalExpansionFactory.furnace, 1, 64, 0);
		assertTrue(use(200, turtle, TurtleVerb.Attack));
		// After the attack the furnace's facing is 5, the same number as the EAST passed to
		// useTool.
		assertEquals(5, t.getFacing());

		assertTrue(use(200, turtle, TurtleVerb.Dig));
		assertEquals(0, world.a(1, 64, 0));
		// Digging a machine removes it and puts its item into turtle slot 0.
		assertStack(ThermalExpansionFactory.furnace, 1, turtle.inventory[0]);

		world.d(1, 64, 0, amq.H.cm, 0);
		TurtleWrench.canBreakBlocks = false;
		// With the switch false this dig leaves the block in place. The switch is set back to
		// false right after the allowed dig.
		use(200, turtle, TurtleVerb.Dig);
		assertEquals("breaks other blocks only when allowed", amq.H.cm, world.a(1, 64, 0));
		TurtleWrench.canBreakBlocks = true;
		use(200, turtle, TurtleVerb.Dig);
		TurtleWrench.canBreakBlocks = false;
		assertEquals(0, world.a(1, 64, 0));
		// The second dug item goes to slot 1 because slot 0 still holds the furnace.
		assertStack(new ur(amq.H), 1, turtle.inventory[1]);
	}

	@Test
	public void liquidTurtleScoopsPoursAndMovesLiquidBetweenTanks() {

		SimpleTurtle turtle = new SimpleTurtle(world, 10, 64, 0, EAST);
		turtle.setSlotContents(0, ThermalExpansionFactory.portableTank.l());

		world.d(11, 64, 0, amq.E.cm, 0);
		assertTrue(use(201, turtle, TurtleVerb.Attack));
		assertEquals("scooped", 0, world.a(11, 64, 0));
		ur tankItem = turtle.inventory[0];
		assertEquals(LiquidRegistry.WATER_ID, tankItem.d.e("liquid.itemID"));
		// One scoop writes 1000 into the item's tag under "liquid.itemID" and "liquid.amount".
		assertEquals(1000, tankItem.d.e("liquid.amount"));

		assertTrue(use(201, turtle, TurtleVerb.Attack));
		assertEquals("poured", amq.E.cm, world.a(11, 64, 0));
		// Pouring clears the tag altogether, leaving it null instead of storing an amount of 0.
		assertNull(tankItem.d);
		world.e(11, 64, 0, 0);

		// a tank block ahead: drained into the tank item while an empty slot is selected
		TilePortableTank block = (TilePortableTank) place(ThermalExpansionFactory.portableTank, 11, 64, 0);
		block.myTank.fill(new net.minecraftforge.liquids.LiquidStack(LiquidRegistry.LAVA_ID, 3000), true);
		turtle.setSelectedSlot(1);
		// Empty slot 1 is selected, yet the attack drains into the tank item in slot 0. The
		// block's 3000 drops to 2000, and 1000 of lava goes into the item.
		assertTrue(use(201, turtle, TurtleVerb.Attack));
		assertEquals(2000, block.getTankLiquid().amount);
		assertEquals(1000, tankItem.d.e("liquid.amount"));
		assertEquals(LiquidRegistry.LAVA_ID, tankItem.d.e("liquid.itemID"));

		// dig takes the tank block whole, with its liquid
		assertTrue(use(201, turtle, TurtleVerb.Dig));
		assertEquals(0, world.a(11, 64, 0));
		// Digging puts the whole tank block into slot 1, and its tag keeps the 2000 that was left.
		assertEquals(2000, turtle.inventory[1].d.e("liquid.amount"));

		// the selected tank item fills the tank ahead through the side the turtle faces: a rock
		// generator facing east takes input at its back, the west side
		iq placer = player("placer");
		placer.z = 90;
		// The generator is placed through a player, so its facing depends on that player.
		TileRockGen gen = (TileRockGen) place(placer, ThermalExpansionFactory.rockGen, 11, 64, 0);
		turtle.setSelectedSlot(0);
		assertTrue(use(201, turtle, TurtleVerb.Attack));
		// getScaledLava(4000) reads 1000, the full amount poured from the item, and the item's tag
		// is then cleared.
		assertEquals(1000, gen.getScaledLava(4000));
		assertNull(tankItem.d);
	}
}
