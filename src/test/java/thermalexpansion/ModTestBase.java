/*
 * Boots the mods for tests and provides helpers that act on the shared world as a player, an
 * engine or a crafting grid would. runDir doubles as the booted flag: boot does nothing once it is
 * set, while bootWith always makes a new run folder and boots again. bootWith creates world, and
 * every helper uses it, so boot or bootWith must run first.
 */
package thermalexpansion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import buildcraft.api.power.IPowerReceptor;

import cpw.mods.fml.common.Loader;
import cpw.mods.fml.relauncher.Side;

import java.io.File;
import java.nio.file.Files;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.common.ForgeDirection;

import thermalexpansion.factory.item.helpers.SchematicHelper;

import unnamed.amq;
import unnamed.any;
import unnamed.iq;
import unnamed.qx;
import unnamed.ry;
import unnamed.ur;
import unnamed.wn;
import unnamed.yc;

/**
 * Boots the four mods through the stand-in loader once per test JVM (surefire gives each test class
 * its own JVM), in a fresh run folder, with one server world, as example.Start does; and the
 * player's placing, holding and clicking the tests share.
 */
public abstract class ModTestBase {

	public static File runDir;
	public static yc world;

	protected static void boot(Side side) throws Exception {

		// A set runDir means the mods are already booted in this JVM, so a second boot call does
		// nothing.
		if (runDir == null) {
			bootWith(side, null);
		}
	}

	protected static void bootServer() throws Exception {

		boot(Side.SERVER);
	}

	/** Boots as boot does, over a config file written into the fresh run folder first (if not null). */
	protected static void bootWith(Side side, String config) throws Exception {

		// Each call gets a new temporary folder, so no config from an earlier run is read.
		runDir = Files.createTempDirectory("te-run").toFile();
		if (config != null) {
			// The config is written before Loader.boot, so the mod reads it as an existing file on
			// its first start.
			configFile().getParentFile().mkdirs();
			Files.write(configFile().toPath(), config.getBytes("UTF-8"));
		}
		Loader.boot(side, runDir, ThermalExpansion.class, ThermalExpansionFactory.class, ThermalExpansionEnergy.class,
				ThermalExpansionTransport.class);
		// The world is created only after the mods are loaded, and serverStarting receives it
		// through the server.
		world = new yc();
		Loader.serverStarting(new File(runDir, "world"), new MinecraftServer(world));
	}

	protected static File configFile() {

		return new File(runDir, "config/cofh/thermalexpansion.cfg");
	}

	protected static String configText() throws Exception {

		return new String(Files.readAllBytes(configFile().toPath()), "UTF-8");
	}

	protected static iq player(String name) {

		return new iq(world, name);
	}

	protected static void tick(int ticks) {

		for (int i = 0; i < ticks; i++) {
			world.tick();
		}
	}

	/** A player in the world holding a copy of the stack (null: an empty hand). */
	protected static iq holding(String name, ur stack) {

		iq player = player(name);
		world.d(player);
		// Slot 0 gets a copy, so the test's own stack is never used up.
		player.bJ.a(0, stack == null ? null : stack.l());
		return player;
	}

	/** Places a copy of the stack's block at x, y, z as the player does, on the top of the block below; gives the tile there. */
	protected static any place(qx player, ur stack, int x, int y, int z) {

		ur held = stack.l();
		// Placement targets the block below with side 1, its top, hitting 0.5 on each axis. A
		// failed placement fails the test.
		assertTrue(held.b().a(held, player, world, x, y - 1, z, 1, 0.5F, 0.5F, 0.5F));
		return world.q(x, y, z);
	}

	protected static any place(ur stack, int x, int y, int z) {

		return place(player("placer"), stack, x, y, z);
	}

	/** A right-click on a side of the block with the held item: the item's first use, else the block. */
	protected static boolean click(qx player, int x, int y, int z, int side) {

		ur held = player.bJ.g();
		// If the held item's first use handles the click, the block is never clicked.
		if (held != null && held.b().onItemUseFirst(held, player, world, x, y, z, side, 0.5F, 0.5F, 0.5F)) {
			return true;
		}
		// The block is looked up by the id at the position; with no block there the result is
		// false.
		amq block = amq.p[world.a(x, y, z)];
		return block != null && block.a(world, x, y, z, player, side, 0.5F, 0.5F, 0.5F);
	}

	protected static boolean click(qx player, int x, int y, int z) {

		// Uses side 1, the top, the same side place uses.
		return click(player, x, y, z, 1);
	}

	/** Energy given through the tile's power provider, as an engine or conduit does. */
	protected static void power(any tile, float energy) {

		((IPowerReceptor) tile).getPowerProvider().receiveEnergy(energy, ForgeDirection.UP);
	}

	/** Crafts a 3x3 grid through the game's crafting manager; null cells stay empty. */
	protected static ur craft(ur... cells) {

		ry grid = new ry(null, 3, 3);
		for (int i = 0; i < cells.length; i++) {
			// Each cell is copied so the inputs stay unchanged. Cells fill from the first, so
			// fewer than nine arguments leave the rest empty.
			grid.a(i, cells[i] == null ? null : cells[i].l());
		}
		return wn.a().a(grid, world);
	}

	/** A schematic of a 3x3 grid (null cells stay empty) and the game's recipe for it. */
	protected static ur schematic(ur... cells) {

		ry grid = new ry(null, 3, 3);
		for (int i = 0; i < cells.length; i++) {
			// Unlike craft, the cells go in uncopied.
			grid.a(i, cells[i]);
		}
		return SchematicHelper.getSchematic(SchematicHelper.getNBTForSchematic(grid, wn.a().a(grid, world)));
	}

	protected static void assertStack(ur expected, int size, ur actual) {

		// Stacks are compared by .c and .j(), and the count by .a. The failure message names the
		// expected id and damage.
		assertNotNull("expected " + size + " of " + expected.c + ":" + expected.j(), actual);
		assertEquals(expected.c, actual.c);
		assertEquals(expected.j(), actual.j());
		assertEquals(size, actual.a);
	}
}
