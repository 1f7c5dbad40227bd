/*
 * Checks the energy gate triggers against real tiles. A cell, a furnace and a tank are placed, and
 * a helper asks every registered trigger provider what it offers beside each tile and which of
 * those triggers are active. The active set is compared as one string, so both which triggers are
 * active and the order in which they are offered matter.
 */
package thermalexpansion.energy;

import static org.junit.Assert.*;

import buildcraft.api.gates.ActionManager;
import buildcraft.api.gates.Trigger;
import buildcraft.api.gates.ITriggerProvider;
import buildcraft.api.power.IPowerReceptor;

import java.util.LinkedList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import thermalexpansion.ModTestBase;
import thermalexpansion.ThermalExpansionEnergy;
import thermalexpansion.ThermalExpansionFactory;
import thermalexpansion.core.PowerProviderAdv;
import thermalexpansion.energy.tileentity.TileEnergyCell;
import thermalexpansion.energy.triggers.TriggerProviderEnergy;

import unnamed.amq;
import unnamed.any;
import unnamed.iq;

public class EnergyTriggersTest extends ModTestBase {

	@BeforeClass
	public static void setUp() throws Exception {

		bootServer();
	}

	/** The triggers the registered providers offer a gate next to the tile; which of them are active. */
	static String active(any tile, List offered) {

		// Cleared first so that the caller can reuse one list and then inspect exactly what this
		// call offered.
		offered.clear();
		for (Object provider : ActionManager.triggerProviders) {
			// Each provider receives the block at the tile's coordinates and may return null when
			// it offers nothing.
			LinkedList list = ((ITriggerProvider) provider).getNeighborTriggers(amq.p[world.a(tile.l, tile.m, tile.n)], tile);
			if (list != null) {
				offered.addAll(list);
			}
		}
		// Descriptions of active triggers are joined in offered order, each followed by a
		// semicolon; an empty string means none is active.
		String result = "";
		for (Object trigger : offered) {
			if (((Trigger) trigger).isTriggerActive(tile, null)) {
				result += ((Trigger) trigger).getDescription() + ";";
			}
		}
		return result;
	}

	@Test
	public void energyTriggersFollowTheStoreOfCellsAndMachines() {

		iq player = player("gate");
		List offered = new LinkedList();
		TileEnergyCell cell = (TileEnergyCell) place(player, ThermalExpansionEnergy.energyStorage, 0, 64, 0);
		// A fresh cell holds nothing, so it reads as empty while still having room to store.
		assertEquals("No Energy;Can Store Energy;", active(cell, offered));
		assertTrue(offered.contains(TriggerProviderEnergy.triggerFullEnergy));
		// Each trigger sits in ActionManager.triggers at its own id.
		assertSame(TriggerProviderEnergy.triggerEmptyEnergy, ActionManager.triggers[TriggerProviderEnergy.triggerEmptyEnergy.id]);

		// A cell counts as full once less than its send rate is free.
		cell.setEnergyStored(TileEnergyCell.MAX_ENERGY - 51);
		assertEquals("Energy Stored;Can Store Energy;", active(cell, offered));
		cell.setEnergyStored(TileEnergyCell.MAX_ENERGY - 50);
		assertEquals("Energy Stored;Full Energy;", active(cell, offered));

		// Other receptors are full only at their maximum.
		any furnace = place(player, ThermalExpansionFactory.furnace, 0, 64, 2);
		PowerProviderAdv provider = (PowerProviderAdv) ((IPowerReceptor) furnace).getPowerProvider();
		// One below the maximum still reports room; only the exact maximum reports full.
		provider.setEnergyStored(provider.getMaxEnergyStored() - 1);
		assertEquals("Energy Stored;Can Store Energy;", active(furnace, offered));
		provider.setEnergyStored(provider.getMaxEnergyStored());
		assertEquals("Energy Stored;Full Energy;", active(furnace, offered));

		// A tile without a power provider is offered no energy trigger.
		any tank = place(player, ThermalExpansionFactory.portableTank, 0, 64, 4);
		// Called only to fill offered; the returned string is not needed here.
		active(tank, offered);
		assertFalse(offered.contains(TriggerProviderEnergy.triggerEmptyEnergy));
		assertFalse(TriggerProviderEnergy.triggerEmptyEnergy.isTriggerActive(tank, null));
	}
}
