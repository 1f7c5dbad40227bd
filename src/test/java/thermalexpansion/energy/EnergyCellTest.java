/*
 * Server-side tests of the energy cell. They cover how the cell shares its output among neighbours
 * and obeys redstone, how much it takes from an engine, and what survives wrench dismantling and a
 * save and load. They also check that the restrictor saves its per-side caps. The stored helper
 * reads the charge through the power provider of whatever tile sits at a position.
 */
package thermalexpansion.energy;

import static org.junit.Assert.*;

import buildcraft.api.power.IPowerReceptor;

import cpw.mods.fml.common.registry.GameRegistry;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import thermalexpansion.ModTestBase;
import thermalexpansion.ThermalExpansion;
import thermalexpansion.ThermalExpansionEnergy;
import thermalexpansion.ThermalExpansionFactory;
import thermalexpansion.energy.tileentity.TileEnergyCell;
import thermalexpansion.energy.tileentity.TileEnergyRestrictor;
import thermalexpansion.energy.tileentity.TileEngineSteam;

import unnamed.any;
import unnamed.bq;
import unnamed.iq;
import unnamed.px;
import unnamed.up;
import unnamed.ur;

public class EnergyCellTest extends ModTestBase {

	@BeforeClass
	public static void setUp() throws Exception {

		bootServer();
	}

	static float stored(int x, int y, int z) {

		// This works for any IPowerReceptor tile, so it reads the furnaces' charge as well as the
		// cell's.
		return ((IPowerReceptor) world.q(x, y, z)).getPowerProvider().getEnergyStored();
	}

	@Test
	public void sendsAtItsRateRoundTheSidesUnderRedstoneControl() {

		iq player = player("cell");
		TileEnergyCell cell = (TileEnergyCell) place(player, ThermalExpansionEnergy.energyStorage, 0, 64, 0);
		assertEquals(100, cell.powerRequest());
		cell.setEnergyStored(1000);

		// Each furnace takes at most 20 a tick; the cell gives 50 a tick in all, starting one side
		// further each tick, so over six ticks the east furnace is short 20 twice, not four times.
		place(player, ThermalExpansionFactory.furnace, 1, 64, 0);
		place(player, ThermalExpansionFactory.furnace, -1, 64, 0);
		place(player, ThermalExpansionFactory.furnace, 0, 64, 1);
		tick(6);
		// 1000 - 6 * 50 = 700 is left in the cell; the furnaces hold the 300 sent, and the east
		// one holds 80 of its possible 6 * 20 = 120.
		assertEquals(700, cell.getEnergy(), 0.01F);
		assertEquals(300, stored(1, 64, 0) + stored(-1, 64, 0) + stored(0, 64, 1), 0.01F);
		assertEquals(80, stored(1, 64, 0), 0.01F);

		// Low signal wanted: a powered cell holds its charge until the signal mode is high.
		world.setRedstonePower(0, 63, 0, 15);
		// The signal is on but the mode wants it low, so two ticks send nothing.
		tick(2);
		assertEquals(700, cell.getEnergy(), 0.01F);
		cell.setRedstoneState(true);
		// One tick in high mode sends one tick's 50, so 700 - 50 = 650.
		tick(1);
		assertEquals(650, cell.getEnergy(), 0.01F);
	}

	@Test
	public void takesNoMoreThanItsReceiveRateFromAnEngineBesideIt() {

		iq player = holding("engine", new ur(up.ax));
		TileEnergyCell cell = (TileEnergyCell) place(player, ThermalExpansionEnergy.energyStorage, 1, 64, 10);
		TileEngineSteam engine = (TileEngineSteam) place(player, ThermalExpansionEnergy.engineSteam, 0, 64, 10);
		assertTrue(click(player, 0, 64, 10));
		engine.a(0, new ur(up.m, 2, 0));
		// A receive rate of 1 caps intake at 100 over the 100 ticks; the engine must also be
		// running for any charge to arrive.
		cell.energyReceive = 1;
		tick(100);
		assertTrue(engine.isActive);
		assertTrue(cell.getEnergy() + " in 100 ticks", cell.getEnergy() > 0 && cell.getEnergy() <= 100);
	}

	@Test
	public void dismantlesIntoAnItemThatKeepsChargeAndSettings() {

		iq player = holding("wrench", ThermalExpansion.wrench);
		TileEnergyCell cell = (TileEnergyCell) place(player, ThermalExpansionEnergy.energyStorage, 0, 64, 5);
		cell.setEnergyStored(300000);
		cell.energySend = 80;
		cell.energyReceive = 30;
		cell.setRedstoneState(true);

		player.sneaking = true;
		assertTrue(click(player, 0, 64, 5));
		// Dismantling removes both the tile and the block, leaving id 0 behind.
		assertNull(world.q(0, 64, 5));
		assertEquals(0, world.a(0, 64, 5));
		List drops = world.getDroppedItems();
		// The cell is taken to be the newest entry in the world's drop list.
		ur item = ((px) drops.get(drops.size() - 1)).d();
		// Half charged: damage 150 - 75 + 1.
		assertEquals(76, item.j());

		// Placing the dropped item restores the charge, the send rate, the receive rate (read
		// through powerRequest) and the redstone mode.
		TileEnergyCell back = (TileEnergyCell) place(player, item, 0, 64, 7);
		assertEquals(300000, back.getEnergy(), 0);
		assertEquals(80, back.energySend);
		assertEquals(30, back.powerRequest());
		assertTrue(back.getRedstoneState());

		// Saved and loaded, the cell keeps the same.
		bq tag = new bq();
		back.b(tag);
		TileEnergyCell loaded = (TileEnergyCell) any.c(tag);
		assertEquals(300000, loaded.getEnergy(), 0);
		assertEquals(80, loaded.energySend);
		assertEquals(30, loaded.energyReceive);
		assertTrue(loaded.getRedstoneState());

		// The creative tab's full cell has no tag; it places with the charge its damage shows.
		back = (TileEnergyCell) place(player, new ur(ThermalExpansionEnergy.blockEnergyCell, 1, 1), 5, 64, 20);
		assertEquals(TileEnergyCell.MAX_ENERGY, back.getEnergy(), 0);
	}

	@Test
	public void restrictorKeepsItsSendCapsWhenSaved() {

		// Nothing registers the restrictor yet; the test does, as the mod does its other tiles.
		GameRegistry.registerTileEntity(TileEnergyRestrictor.class, "energy.restrictor");
		TileEnergyRestrictor restrictor = new TileEnergyRestrictor();
		// A value set on one side only checks that this side's entry survives the round trip
		// through the tag.
		restrictor.energySend[3] = 40;
		bq tag = new bq();
		restrictor.b(tag);
		assertEquals(40, ((TileEnergyRestrictor) any.c(tag)).energySend[3]);
	}
}
