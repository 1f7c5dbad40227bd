/*
 * Boots a server over a config that moves the engine block to id 2100 and turns the magmatic
 * engine off, then checks that the registry, the saved config, the creative listing and the
 * recipes all follow it. The second half builds a charged energy cell from scratch: its frame is
 * crafted, filled by a transposer that draws power from a neighbouring cell, and crafted into the
 * cell.
 */
package thermalexpansion.energy;

import static org.junit.Assert.*;

import cpw.mods.fml.common.registry.GameRegistry;
import cpw.mods.fml.relauncher.Side;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.liquids.LiquidStack;

import org.junit.BeforeClass;
import org.junit.Test;

import thermalexpansion.ModTestBase;
import thermalexpansion.ThermalExpansion;
import thermalexpansion.ThermalExpansionEnergy;
import thermalexpansion.ThermalExpansionFactory;
import thermalexpansion.energy.tileentity.TileEnergyCell;
import thermalexpansion.factory.tileentity.TileTransposer;

import unnamed.amq;
import unnamed.iq;
import unnamed.up;
import unnamed.ur;

public class EnergyConfigTest extends ModTestBase {

	/** Over a config file that moves the engine id and disables the magmatic engine. */
	@BeforeClass
	public static void setUp() throws Exception {

		// Only two keys are given, so every other value in the saved file is filled in with its
		// default; the asserts below read some of those written defaults back.
		bootWith(Side.SERVER, "block {\n    I:block.energy.engine=2100\n}\n\nblock.feature {\n    B:energy.engine.magmatic=false\n}\n");
	}

	@Test
	public void idsSwitchesAndRecipesComeFromTheConfig() throws Exception {

		assertEquals(2100, ThermalExpansionEnergy.blockEngine.cm);
		assertSame(ThermalExpansionEnergy.blockEngine, GameRegistry.blocks.get("block.energy.engine"));
		assertSame(ThermalExpansionEnergy.blockEnergyCell, GameRegistry.blocks.get("block.energy.storage"));
		String text = configText();
		// The storage id is not in the config, so it is matched against whatever id the block
		// actually received.
		assertTrue(text.contains("I:block.energy.storage=" + ThermalExpansionEnergy.blockEnergyCell.cm));
		assertTrue(text.contains("B:energy.engine.magmatic=false"));
		assertTrue(text.contains("B:energy.engine.steam=true"));

		// The disabled engine is neither listed nor craftable; the steam engine is both.
		List list = new ArrayList();
		ThermalExpansionEnergy.blockEngine.a(2100, ThermalExpansion.tabTE, list);
		assertEquals(1, list.size());
		ur piston = new ur(amq.ac);
		ur coil = ThermalExpansion.powerCoilSilver;
		ur i = ThermalExpansion.ingotCopper, g = ThermalExpansion.gearCopper;
		assertTrue(ur.b(ThermalExpansionEnergy.engineSteam, craft(i, i, i, null, coil, null, g, piston, g)));
		i = ThermalExpansion.ingotInvar;
		g = ThermalExpansion.gearInvar;
		assertNull(craft(i, i, i, null, coil, null, g, piston, g));

		// Frame: electrum and hardened glass round a diamond; the transposer fills it with liquid
		// redstone, powered by a charged cell; the full frame makes the cell.
		ur e = ThermalExpansion.ingotElectrum, h = ThermalExpansionFactory.hardenedGlass;
		assertTrue(ur.b(ThermalExpansionEnergy.energyFrameEmpty, craft(e, h, e, h, new ur(up.n), h, e, h, e)));
		iq player = player("builder");
		// The transposer at x 0 and the cell at x 1 stand side by side, so the 5000 set in the
		// cell is what powers the filling.
		TileTransposer transposer = (TileTransposer) place(player, ThermalExpansionFactory.transposer, 0, 64, 0);
		((TileEnergyCell) place(player, ThermalExpansionEnergy.energyStorage, 1, 64, 0)).setEnergyStored(5000);
		// 1000 of the mod's liquid goes into the transposer's tank before the empty frame is put
		// into slot 0.
		transposer.fill(net.minecraftforge.common.ForgeDirection.UNKNOWN, new LiquidStack(ThermalExpansion.itemLiquid, 1000), true);
		transposer.a(0, ThermalExpansionEnergy.energyFrameEmpty.l());
		// Runs until slot 1 holds a product, capped at 3000 ticks so that a stalled fill fails the
		// assert below instead of hanging the test.
		for (int t = 0; t < 3000 && transposer.a(1) == null; t++) {
			tick(1);
		}
		assertTrue(ur.b(ThermalExpansionEnergy.energyFrameFull, transposer.a(1)));
		ur l = ThermalExpansion.ingotLead;
		assertTrue(ur.b(ThermalExpansionEnergy.energyStorage, craft(null, e, null, e, transposer.a(1), e, l, ThermalExpansion.powerCoilElectrum, l)));
	}
}
