/*
 * Exercises the steam engine's whole cycle: filling from a held bucket, burning solid fuel with
 * water into the cell it faces, shift-clicking fuel through its container, and saving and loading.
 * It also checks the fuel value table, and the shutdown when water runs low, with the wrench then
 * repairing or turning the engine. The last test times its steps against the world clock because
 * water is drawn only every 40 ticks.
 */
package thermalexpansion.energy;

import static org.junit.Assert.*;

import net.minecraftforge.common.ForgeDirection;
import net.minecraftforge.liquids.LiquidStack;

import org.junit.BeforeClass;
import org.junit.Test;

import thermalexpansion.ModTestBase;
import thermalexpansion.ThermalExpansion;
import thermalexpansion.ThermalExpansionEnergy;
import thermalexpansion.energy.tileentity.TileEnergyCell;
import thermalexpansion.energy.tileentity.TileEngineSteam;

import unnamed.amq;
import unnamed.any;
import unnamed.bq;
import unnamed.iq;
import unnamed.up;
import unnamed.ur;

public class SteamEngineTest extends ModTestBase {

	@BeforeClass
	public static void setUp() throws Exception {

		bootServer();
	}

	@Test
	public void burnsCoalWithWaterAndChargesTheCellItFaces() {

		iq player = holding("steam", new ur(up.ax));
		TileEnergyCell cell = (TileEnergyCell) place(player, ThermalExpansionEnergy.energyStorage, 1, 64, 0);
		TileEngineSteam engine = (TileEngineSteam) place(player, ThermalExpansionEnergy.engineSteam, 0, 64, 0);
		assertEquals(ForgeDirection.EAST.ordinal(), engine.getFacing());

		// A held water bucket fills the tank and leaves the empty bucket in the hand.
		assertTrue(click(player, 0, 64, 0));
		assertEquals(up.aw.cj, player.bJ.g().c);
		assertEquals(1000, engine.getTanks(ForgeDirection.UNKNOWN)[0].getLiquid().amount);

		// Two of the fuel are given; after 400 ticks one is left, so a single item lasted the
		// whole run.
		engine.a(0, new ur(up.m, 2, 0));
		tick(400);
		assertEquals(1, engine.a(0).a);
		assertTrue(engine.isActive);
		assertTrue(engine.getPower() >= 0.2F && engine.getPower() <= engine.getMaxPower());
		assertTrue(cell.getEnergy() > 0);

		// An empty hand opens the engine's container; coal shift-clicked from the player's
		// inventory goes to the fuel slot, and the tank level is sent to the player.
		player.bJ.a(0, null);
		// Slot 9 is not the held slot, so the fuel waits in the inventory while the hand stays
		// empty.
		player.bJ.a[9] = new ur(up.m, 5, 0);
		assertTrue(click(player, 0, 64, 0));
		// Shift-clicking container slot 1 moves the five into the fuel slot, which already held
		// one.
		player.openContainer.b(player, 1);
		assertEquals(6, engine.a(0).a);
		// The tank fell from 1000 to 800 over the run: ten draws of 20 mB, one every 40 ticks.
		assertArrayEquals(new int[] { 0, 800 }, (int[]) player.progressUpdates.get(0));

		// Saved and loaded, the engine keeps its facing, water and fuel.
		bq tag = new bq();
		engine.b(tag);
		// The loaded tile is built from the tag alone, so facing, water and fuel must all come
		// from the saved data.
		TileEngineSteam loaded = (TileEngineSteam) any.c(tag);
		assertEquals(ForgeDirection.EAST.ordinal(), loaded.getFacing());
		assertEquals(800, loaded.getTanks(ForgeDirection.UNKNOWN)[0].getLiquid().amount);
		assertEquals(6, loaded.a(0).a);
	}

	@Test
	public void solidFuelValues() {

		// The same item id gives 4800 at damage 0 and 3200 at damage 1, so the damage value takes
		// part in the lookup; a result of 0 means the item is not a fuel.
		assertEquals(4800, TileEngineSteam.getItemEnergyValue(new ur(up.m, 1, 0)));
		assertEquals(3200, TileEngineSteam.getItemEnergyValue(new ur(up.m, 1, 1)));
		assertEquals(450, TileEngineSteam.getItemEnergyValue(new ur(amq.A)));
		assertEquals(150, TileEngineSteam.getItemEnergyValue(new ur(up.stick)));
		assertEquals(150, TileEngineSteam.getItemEnergyValue(new ur(amq.sapling)));
		assertEquals(0, TileEngineSteam.getItemEnergyValue(new ur(up.n)));
	}

	@Test
	public void shutsDownWithoutWaterAndTheWrenchRepairsAndTurnsIt() {

		iq player = holding("steam2", ThermalExpansion.wrench);
		// The engine gets two neighbouring cells, one to the east at x 1 and one to the south at z
		// 6.
		place(player, ThermalExpansionEnergy.energyStorage, 1, 64, 5);
		TileEngineSteam engine = (TileEngineSteam) place(player, ThermalExpansionEnergy.engineSteam, 0, 64, 5);
		TileEnergyCell south = (TileEnergyCell) place(player, ThermalExpansionEnergy.energyStorage, 0, 64, 6);

		// The wrench turns the engine to the next receptor.
		assertTrue(click(player, 0, 64, 5));
		assertEquals(ForgeDirection.SOUTH.ordinal(), engine.getFacing());

		// The south cell is filled so that nothing leaves the engine and its store counts up
		// undisturbed.
		south.setEnergyStored(TileEnergyCell.MAX_ENERGY);
		// 30 mB allows one draw of 20, which leaves 10, below the limit at the next check.
		engine.fill(ForgeDirection.UNKNOWN, new LiquidStack(amq.E, 30), true);
		// Aligns with the 40-tick water cycle so that the draw falls exactly 40 ticks after the
		// fuel is added.
		while (world.getTotalWorldTime() % 40 != 1) {
			tick(1);
		}
		engine.a(0, new ur(up.m, 2, 0));
		tick(39);
		assertTrue(engine.isActive);
		// 39 ticks at 2 per tick give 78.
		assertEquals(78, engine.getEnergy(), 0.01F);
		// Water is used every 40 ticks; below 20 mB the engine shuts down and loses a fifth.
		tick(1);
		assertTrue(engine.isShutdown);
		assertFalse(engine.isActive);
		// The 40th tick brings the store to 80; shutdown keeps four fifths, 64, and that tick's
		// drain of 0.2 leaves 63.8.
		assertEquals(80 * 0.8F - 0.2F, engine.getEnergy(), 0.01F);
		tick(20);
		// 20 more ticks drain 0.2 each, down to 59.8, and no fuel is burned while the engine is
		// shut down.
		assertEquals(63.8F - 20 * 0.2F, engine.getEnergy(), 0.01F);
		assertEquals(1, engine.a(0).a);

		// The wrench repairs the engine instead of turning it.
		assertTrue(click(player, 0, 64, 5));
		assertFalse(engine.isShutdown);
		assertEquals(ForgeDirection.SOUTH.ordinal(), engine.getFacing());
	}
}
