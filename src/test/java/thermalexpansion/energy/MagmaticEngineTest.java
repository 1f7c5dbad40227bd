/*
 * Drives a magmatic engine placed next to a furnace. The engine takes liquid both by hand and by
 * pipe, burns it into power that flows to the furnace, and shuts itself down once both stores are
 * full. The expected values are worked out from the engine's rates rather than read back from it.
 */
package thermalexpansion.energy;

import static org.junit.Assert.*;

import buildcraft.api.power.IPowerProvider;
import buildcraft.api.power.IPowerReceptor;

import net.minecraftforge.common.ForgeDirection;
import net.minecraftforge.liquids.LiquidStack;

import org.junit.BeforeClass;
import org.junit.Test;

import thermalexpansion.ModTestBase;
import thermalexpansion.ThermalExpansionEnergy;
import thermalexpansion.ThermalExpansionFactory;
import thermalexpansion.energy.tileentity.TileEngineMagmatic;

import unnamed.amq;
import unnamed.iq;
import unnamed.up;
import unnamed.ur;

public class MagmaticEngineTest extends ModTestBase {

	@BeforeClass
	public static void setUp() throws Exception {

		bootServer();
	}

	@Test
	public void burnsLavaIntoAFactoryMachineUntilBothAreFull() {

		iq player = holding("magma", new ur(up.ax));
		IPowerProvider furnace = ((IPowerReceptor) place(player, ThermalExpansionFactory.furnace, 1, 64, 0)).getPowerProvider();
		TileEngineMagmatic engine = (TileEngineMagmatic) place(player, ThermalExpansionEnergy.engineMagmatic, 0, 64, 0);
		// The engine at x 0 faces east, toward the furnace at x 1.
		assertEquals(ForgeDirection.EAST.ordinal(), engine.getFacing());

		// Water is refused by the lava tank; the lava bucket is emptied into it.
		click(player, 0, 64, 0);
		// The held item id is unchanged, showing the click took nothing from the hand.
		assertEquals(up.ax.cj, player.bJ.g().c);
		assertNull(engine.getTanks(ForgeDirection.UNKNOWN)[0].getLiquid());
		player.bJ.a(0, new ur(up.ay));
		assertTrue(click(player, 0, 64, 0));
		assertEquals(up.aw.cj, player.bJ.g().c);
		// Pipes fill it from any side but the one it faces.
		assertEquals(0, engine.fill(ForgeDirection.EAST, new LiquidStack(amq.G, 100), true));
		assertEquals(100, engine.fill(ForgeDirection.WEST, new LiquidStack(amq.G, 100), true));

		// Each 50 mB of lava gives 900 MJ, made at 4 MJ a tick while the store is low.
		tick(100);
		assertTrue(engine.isActive);
		// The tank started at 1100, 1000 by hand and 100 by pipe; 1050 means one 50 mB portion was
		// burned in 100 ticks.
		assertEquals(1050, engine.getTanks(ForgeDirection.UNKNOWN)[0].getLiquid().amount);
		assertEquals(4.0F, engine.getPower(), 0);
		// 100 ticks at 4 per tick make 400, split between what reached the furnace and what the
		// engine still holds.
		assertEquals(400, furnace.getEnergyStored() + engine.getEnergy(), 0.01F);

		// When the machine is full the engine fills its own store, slowing down, and shuts down.
		for (int i = 0; i < 6000 && !engine.isShutdown; i++) {
			tick(1);
		}
		assertTrue(engine.isShutdown);
		assertEquals(furnace.getMaxEnergyStored(), furnace.getEnergyStored(), 0);
		// The expected value is a full store of 4000 cut by a fifth to 3200, less 0.4 for one
		// further tick.
		assertEquals(4000 * 0.8F - 0.4F, engine.getEnergy(), 0.01F);
		// 400 mB was burned in all, which is eight portions of 50.
		assertEquals(700, engine.getTanks(ForgeDirection.UNKNOWN)[0].getLiquid().amount);
	}
}
