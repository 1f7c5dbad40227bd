package thermalexpansion.factory;

import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

import thermalexpansion.factory.crafting.CrucibleManager;
import thermalexpansion.factory.tileentity.TileRockGen;
import thermalexpansion.factory.tileentity.TileWaterGen;

import unnamed.amq;
import unnamed.ur;

/**
 * A config of the current version: its tunables are kept where in range, else the defaults stay.
 */
public class FactoryConfigRangeTest extends FactoryTestBase {

	@BeforeClass
	public static void setUp() throws Exception {

		bootWithConfig("general {\n    S:version=2.2.2.2\n}\n\ntweak {\n    I:factory.crucible.netherrack.energy=8000\n" //
				+ "    I:factory.rockGen.obsidian.lava=4000\n    I:factory.rockGen.cobblestone.water=4001\n    I:factory.waterGen.rate=51\n}\n");
	}

	@Test
	public void tunablesAreKeptOnlyInTheirRange() {

		assertEquals(8000, CrucibleManager.getRecipe(new ur(amq.be)).getEnergy());
		assertEquals(4000, TileRockGen.processLava[2]);
		assertEquals(0, TileRockGen.processWater[0]);
		assertEquals(1000, TileWaterGen.genRate);
		assertEquals(25, TileWaterGen.transferRate);
	}
}
