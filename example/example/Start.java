/*
 * Drives the four mod classes from the command line. main takes the side from args[0] and the run
 * folder from args[1], boots the loader, and fires serverStarting on a fresh yc. It then prints
 * every mod, block and item the mods registered. Next it fills chunk 0,0 from y 1 to 63 with the
 * block id amq.w.cm, runs GameRegistry.generateWorld on that chunk, and counts the cells that no
 * longer hold that id. Boot must come before serverStarting, and the fill must come before
 * generateWorld, so that the count covers only cells the generators changed.
 */
package example;

import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.registry.GameRegistry;
import cpw.mods.fml.relauncher.Side;

import java.io.File;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.server.MinecraftServer;

import thermalexpansion.core.item.ItemTE;

import unnamed.amq;
import unnamed.up;
import unnamed.yc;

/**
 * The start: does the host's part and no more. Boots the stand-in loader with the four mod classes
 * for the side named on the command line (server by default), with the run folder "run" for the
 * config and the world, starts a world and prints what the mods registered.
 */
public class Start {

	public static final Class[] MODS = { thermalexpansion.ThermalExpansion.class, thermalexpansion.ThermalExpansionFactory.class,
			thermalexpansion.ThermalExpansionEnergy.class, thermalexpansion.ThermalExpansionTransport.class };

	public static void main(String[] args) {

		// Anything other than "client" in args[0], compared in any case, gives SERVER, and so does
		// an empty argument list.
		Side side = args.length > 0 && args[0].equalsIgnoreCase("client") ? Side.CLIENT : Side.SERVER;
		File run = new File(args.length > 1 ? args[1] : "run");
		Loader.boot(side, run, MODS);
		yc world = new yc();
		Loader.serverStarting(new File(run, "world"), new MinecraftServer(world));

		System.out.println("Side: " + side + ", config: " + new File(run, "config/cofh/thermalexpansion.cfg"));
		for (Class mod : MODS) {
			Mod info = (Mod) mod.getAnnotation(Mod.class);
			System.out.println("Mod " + info.modid() + " " + info.version() + (Loader.isModLoaded(info.modid()) ? " loaded" : " NOT loaded"));
		}
		// The blocks are copied into a TreeMap so that they print sorted by name.
		for (Map.Entry<String, amq> block : new TreeMap<String, amq>(GameRegistry.blocks).entrySet()) {
			System.out.println("Block " + block.getKey() + " id " + block.getValue().cm);
		}
		for (up item : up.e) {
			// Each entry of up.e is null-checked, and only classes whose full name starts with
			// thermalexpansion are printed.
			if (item != null && item.getClass().getName().startsWith("thermalexpansion")) {
				String entries = item instanceof ItemTE ? ", " + ((ItemTE) item).itemMap.size() + " kinds" : "";
				System.out.println("Item " + item.getClass().getSimpleName() + " id " + item.cj + entries);
			}
		}
		for (int x = 0; x < 16; x++) {
			for (int z = 0; z < 16; z++) {
				for (int y = 1; y < 64; y++) {
					world.setBlock(x, y, z, amq.w.cm, 0);
				}
			}
		}
		GameRegistry.generateWorld(0, 0, world);
		int ores = 0;
		for (int x = 0; x < 16; x++) {
			for (int z = 0; z < 16; z++) {
				for (int y = 1; y < 64; y++) {
					ores += world.a(x, y, z) != amq.w.cm ? 1 : 0;
				}
			}
		}
		System.out.println("World generation: " + ores + " ore blocks placed in chunk 0,0 by the registered generators");
	}
}
