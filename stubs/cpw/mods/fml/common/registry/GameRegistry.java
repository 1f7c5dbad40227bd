// Stand-in for the mod loader's game registry: blocks with their item blocks, tile entity names,
// crafting recipes (into the game's crafting manager, wn) and world generators, run for a new chunk.
package cpw.mods.fml.common.registry;

import cpw.mods.fml.common.IWorldGenerator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.amq;
import unnamed.any;
import unnamed.ur;
import unnamed.vq;
import unnamed.wn;
import unnamed.wp;
import unnamed.yc;

public class GameRegistry {

	/** Registered block name -> block. */
	public static final Map<String, amq> blocks = new HashMap<String, amq>();
	public static final List<IWorldGenerator> worldGenerators = new ArrayList<IWorldGenerator>();

	/**
	 * Creates the block's item: itemClass(int) with the block id less the 256 item id offset.
	 */
	public static void registerBlock(amq block, Class<? extends vq> itemClass, String name) {

		try {
			itemClass.getConstructor(int.class).newInstance(block.cm - 256);
		} catch (Exception e) {
			throw new RuntimeException("Cannot create the item of block " + name, e);
		}
		blocks.put(name, block);
	}

	public static void registerTileEntity(Class<? extends any> tileEntityClass, String id) {

		any.addMapping(tileEntityClass, id);
	}

	public static void addRecipe(wp recipe) {

		wn.a().b().add(recipe);
	}

	public static void addRecipe(ur output, Object... params) {

		wn.a().a(output, params);
	}

	public static void addShapelessRecipe(ur output, Object... params) {

		wn.a().b(output, params);
	}

	/** No fuel handlers are registered here, so no item burns through the registry. */
	public static int getFuelValue(ur itemStack) {

		return 0;
	}

	public static void registerWorldGenerator(IWorldGenerator generator) {

		worldGenerators.add(generator);
	}

	/** The host's part for a new chunk: every registered generator runs on it, with the world's Random. */
	public static void generateWorld(int chunkX, int chunkZ, yc world) {

		for (IWorldGenerator generator : worldGenerators) {
			// Every generator draws from the world's own Random, one shared stream for all; the
			// mod loader's registry instead reseeds a fresh Random from the world seed and the
			// chunk coordinates for each chunk.
			generator.generate(world.t, chunkX, chunkZ, world);
		}
	}
}
