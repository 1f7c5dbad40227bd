package thermalexpansion;

import cpw.mods.fml.common.Loader;
import cpw.mods.fml.relauncher.Side;

import java.io.File;
import java.nio.file.Files;

import net.minecraft.server.MinecraftServer;

import unnamed.iq;
import unnamed.yc;

/**
 * Boots the four mods through the stand-in loader once per test JVM (surefire gives each test class
 * its own JVM), in a fresh run folder, with one server world, as example.Start does.
 */
public abstract class ModTestBase {

	public static File runDir;
	public static yc world;

	protected static void boot(Side side) throws Exception {

		if (runDir != null) {
			return;
		}
		runDir = Files.createTempDirectory("te-run").toFile();
		Loader.boot(side, runDir, ThermalExpansion.class, ThermalExpansionFactory.class, ThermalExpansionEnergy.class,
				ThermalExpansionTransport.class);
		world = new yc();
		Loader.serverStarting(new File(runDir, "world"), new MinecraftServer(world));
	}

	protected static void bootServer() throws Exception {

		boot(Side.SERVER);
	}

	protected static iq player(String name) {

		return new iq(world, name);
	}

	protected static void tick(int ticks) {

		for (int i = 0; i < ticks; i++) {
			world.tick();
		}
	}
}
