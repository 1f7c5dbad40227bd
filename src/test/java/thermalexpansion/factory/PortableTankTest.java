/*
 * Drives portable tank blocks in the world that bootServer sets up. Players are given a held stack
 * and click a tank, and the test checks the tank's liquid, the player's slots and the world's
 * drops. Each test builds in its own x column (0, 10 and 20) at height 64, so its tanks do not sit
 * beside tanks from another test. bootServer runs only once for the class, so the world and its
 * drop list carry over from one test to the next.
 */
package thermalexpansion.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cofh.core.LiquidRegistry;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import thermalexpansion.ModTestBase;
import thermalexpansion.ThermalExpansion;
import thermalexpansion.ThermalExpansionFactory;
import thermalexpansion.factory.tileentity.TilePortableTank;

import unnamed.iq;
import unnamed.px;
import unnamed.up;
import unnamed.ur;

public class PortableTankTest extends ModTestBase {

	@BeforeClass
	public static void setUp() throws Exception {

		bootServer();
	}

	@Test
	public void tankFillsFromAndEmptiesIntoHeldBuckets() {

		TilePortableTank t = (TilePortableTank) place(ThermalExpansionFactory.portableTank, 0, 64, 0);
		iq p = holding("filler", new ur(up.ax, 1));
		assertTrue(click(p, 0, 64, 0));
		// The stack that went in is used up, and the held slot ends with exactly one new
		// ur(up.aw).
		assertStack(new ur(up.aw), 1, p.bJ.g());
		// Each filling click adds 1000. Two fills give 2000, and the draining click further down
		// brings the tank back to 1000.
		assertEquals(1000, t.getTankLiquid().amount);

		// a second water bucket from a stack of two: the empty one goes into the inventory
		p.bJ.a[p.bJ.currentItem] = new ur(up.ax, 2);
		assertTrue(click(p, 0, 64, 0));
		// With a held stack of two, one stays in the hand. The returned item goes to inventory
		// slot 1 because the held slot is still taken.
		assertEquals(1, p.bJ.g().a);
		assertEquals(2000, t.getTankLiquid().amount);
		assertStack(new ur(up.aw), 1, p.bJ.a[1]);

		// lava does not mix with the water
		p.bJ.a[p.bJ.currentItem] = new ur(up.ay);
		assertTrue("a held container still takes the click", click(p, 0, 64, 0));
		assertStack(new ur(up.ay), 1, p.bJ.g());
		// The click returns true, but the held stack and the 2000 in the tank are both unchanged.
		assertEquals(2000, t.getTankLiquid().amount);

		p.bJ.a[p.bJ.currentItem] = new ur(up.aw);
		assertTrue(click(p, 0, 64, 0));
		// Clicking with the empty container takes 1000 back out, leaving 1000 in the tank, and
		// puts one ur(up.ax) in the hand.
		assertStack(new ur(up.ax), 1, p.bJ.g());
		assertEquals(1000, t.getTankLiquid().amount);
	}

	@Test
	public void wrenchSwitchesToOutputIntoTheTankBelow() {

		TilePortableTank below = (TilePortableTank) place(ThermalExpansionFactory.portableTank, 10, 64, 0);
		// The upper tank at y 65 sits directly on the lower one, which is the tank it outputs
		// into.
		TilePortableTank t = (TilePortableTank) place(ThermalExpansionFactory.portableTank, 10, 65, 0);
		assertTrue(click(holding("filler", new ur(up.ay)), 10, 65, 0));
		tick(20);
		// Twenty ticks pass with mode still false, and nothing reaches the lower tank.
		assertNull("holds its liquid until switched", below.getTankLiquid());

		iq p = holding("wrencher", ThermalExpansion.wrench);
		assertTrue(click(p, 10, 65, 0));
		// One wrench click sets mode to true, and the second click below sets it back to false.
		assertTrue(t.mode);
		tick(5);
		assertEquals(LiquidRegistry.LAVA_ID, below.getTankLiquid().itemID);
		// Five ticks after the switch, 500 has reached the lower tank, so the liquid moves over
		// several ticks instead of all at once on the click.
		assertEquals(500, below.getTankLiquid().amount);
		assertTrue(click(p, 10, 65, 0));
		assertFalse(t.mode);
	}

	@Test
	public void dismantledTankKeepsItsLiquidAndPlacesBackWithIt() {

		TilePortableTank t = (TilePortableTank) place(ThermalExpansionFactory.portableTank, 20, 64, 0);
		assertTrue(click(holding("filler", new ur(up.ax)), 20, 64, 0));
		iq p = holding("wrencher", ThermalExpansion.wrench);
		// Sneaking makes the wrench click dismantle the tank instead of switching its mode.
		p.sneaking = true;
		// The drop list is shared with earlier tests, so it is counted before the click and
		// exactly one new entry is expected.
		int dropsBefore = world.getDroppedItems().size();
		assertTrue(click(p, 20, 64, 0));
		assertEquals(0, world.a(20, 64, 0));
		List drops = world.getDroppedItems();
		assertEquals(dropsBefore + 1, drops.size());
		ur item = ((px) drops.get(drops.size() - 1)).d();
		assertStack(ThermalExpansionFactory.portableTank, 1, item);
		// The dropped stack's tag holds the amount under "liquid.amount". Placing the stack reads
		// it back, giving the same liquid id and 1000.
		assertEquals(1000, item.d.e("liquid.amount"));

		TilePortableTank placed = (TilePortableTank) place(item, 20, 64, 0);
		assertEquals(LiquidRegistry.WATER_ID, placed.getTankLiquid().itemID);
		assertEquals(1000, placed.getTankLiquid().amount);
	}
}
