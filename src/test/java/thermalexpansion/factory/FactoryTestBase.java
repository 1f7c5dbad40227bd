package thermalexpansion.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import buildcraft.api.power.IPowerReceptor;

import cpw.mods.fml.common.Loader;
import cpw.mods.fml.relauncher.Side;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import net.minecraftforge.common.ForgeDirection;

import thermalexpansion.ModTestBase;
import thermalexpansion.ThermalExpansion;
import thermalexpansion.ThermalExpansionEnergy;
import thermalexpansion.ThermalExpansionFactory;
import thermalexpansion.ThermalExpansionTransport;

import unnamed.amq;
import unnamed.any;
import unnamed.iq;
import unnamed.qx;
import unnamed.ur;
import unnamed.yc;

/**
 * Helpers shared by the factory tests: placing from a stack as a player, powering, clicking.
 */
public abstract class FactoryTestBase extends ModTestBase {

	/**
	 * Boots as bootServer does, but with the given config file written before the start; returns
	 * the file.
	 */
	static File bootWithConfig(String text) throws Exception {

		runDir = Files.createTempDirectory("te-cfg").toFile();
		File cfg = new File(runDir, "config/cofh/thermalexpansion.cfg");
		cfg.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(cfg);
		out.write(text.getBytes("UTF-8"));
		out.close();
		Loader.boot(Side.SERVER, runDir, ThermalExpansion.class, ThermalExpansionFactory.class, ThermalExpansionEnergy.class,
				ThermalExpansionTransport.class);
		world = new yc();
		return cfg;
	}

	/**
	 * Places the stack's block at x, y, z through its item, by a player looking along yaw who
	 * clicks the top of the block below.
	 */
	static any place(ur stack, int x, int y, int z, float yaw) {

		iq placer = player("placer");
		placer.z = yaw;
		ur held = stack.l();
		assertTrue(held.b().a(held, placer, world, x, y - 1, z, 1, 0.5F, 0.5F, 0.5F));
		assertEquals("the placed stack is used up", 0, held.a);
		assertEquals(stack.j(), world.h(x, y, z));
		any tile = world.q(x, y, z);
		assertNotNull(tile);
		return tile;
	}

	static any place(ur stack, int x, int y, int z) {

		return place(stack, x, y, z, 0);
	}

	/** Energy given through the tile's power provider, as an engine or conduit does. */
	static void power(any tile, float energy) {

		((IPowerReceptor) tile).getPowerProvider().receiveEnergy(energy, ForgeDirection.UP);
	}

	static iq holding(String name, ur stack) {

		iq p = player(name);
		p.bJ.a[p.bJ.currentItem] = stack;
		return p;
	}

	/** Right-click on the block. */
	static boolean click(qx p, int x, int y, int z) {

		return amq.p[world.a(x, y, z)].a(world, x, y, z, p, 1, 0.5F, 0.5F, 0.5F);
	}

	static void assertStack(int id, int damage, int size, ur actual) {

		assertNotNull("expected " + size + " of " + id + ":" + damage, actual);
		assertEquals(id, actual.c);
		assertEquals(damage, actual.j());
		assertEquals(size, actual.a);
	}

	static void assertStack(ur expected, int size, ur actual) {

		assertStack(expected.c, expected.j(), size, actual);
	}
}
