/*
 * Boots a server whose world-generation config moves silver and lead high above the usual bands
 * and sets a lava value. It then fills sample chunks with stone, runs the registered world
 * generators over them, and collects the height of every block that is not stone, keyed by id and
 * meta. The test checks each ore meta against its height band and its cluster budget, checks that
 * silver and lead spill into each other's bands, and checks that the lava setting was read.
 */
package thermalexpansion;

import static org.junit.Assert.*;

import cpw.mods.fml.common.registry.GameRegistry;
import cpw.mods.fml.relauncher.Side;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

import thermalexpansion.core.PropsCore;

import unnamed.amq;

/** Ore placement with configured heights (silver and lead apart), augment off, lava value in range. */
public class WorldGenTest extends ModTestBase {

	@BeforeClass
	public static void start() throws Exception {

		// Silver spans 100..110 and lead 150..160, far above the other ore bands checked below, so
		// finding them there shows the config text was applied.
		bootWith(Side.SERVER, "world.tweak {\n I:ore.silver.minY=100\n I:ore.silver.maxY=110\n I:ore.silver.numClusters=6\n"
				+ " I:ore.lead.minY=150\n I:ore.lead.maxY=160\n I:ore.lead.numClusters=6\n I:ore.lead.clusterSize=7\n"
				+ " I:vanilla.augment.coal.numClusters=5\n I:vanilla.augment.coal.clusterSize=5\n}\n" //
				+ "tweak {\n I:core.lava.mj=1000\n}\n");
	}

	/** Fills a chunk with stone, generates it, and gives the heights of each other block "id:meta". */
	static Map<String, List<Integer>> generate(int cx, int cz) {

		for (int x = cx * 16; x < cx * 16 + 16; x++) {
			for (int z = cz * 16; z < cz * 16 + 16; z++) {
				for (int y = 0; y < 180; y++) {
					world.setBlock(x, y, z, 1, 0);
				}
			}
		}
		// Seeding from the chunk coordinates makes each chunk's ore layout repeat from run to run.
		world.t.setSeed(cx * 7919L + cz);
		GameRegistry.generateWorld(cx, cz, world);
		Map<String, List<Integer>> found = new HashMap<String, List<Integer>>();
		for (int x = cx * 16; x < cx * 16 + 16; x++) {
			for (int z = cz * 16; z < cz * 16 + 16; z++) {
				for (int y = 0; y < 180; y++) {
					int id = world.a(x, y, z);
					// Ids 0 and 1 are skipped, so the stone filler written above never counts and
					// only blocks the generators placed are collected.
					if (id > 1) {
						String key = id + ":" + world.h(x, y, z);
						if (!found.containsKey(key)) {
							found.put(key, new ArrayList<Integer>());
						}
						found.get(key).add(y);
					}
				}
			}
		}
		return found;
	}

	/**
	 * A missing list fails, so every checked meta must turn up at least once in the chunk; an
	 * empty list would pass.
	 */
	static void assertPlaced(List<Integer> heights, int minY, int maxY, int max) {

		assertNotNull(heights);
		assertTrue(heights.size() + " > " + max, heights.size() <= max);
		for (int y : heights) {
			assertTrue(y + " outside " + minY + ".." + maxY, y >= minY && y <= maxY);
		}
	}

	@Test
	public void chunkGetsEnabledOresWithinConfiguredBounds() {

		int ore = ThermalExpansion.blockOre.cm;
		List<Integer> silver = new ArrayList<Integer>(), lead = new ArrayList<Integer>();
		for (int c = 0; c < 3; c++) {
			Map<String, List<Integer>> found = generate(c * 4, 7);
			// Bounds widened by the vein size, which may wander that far from its start.
			assertPlaced(found.get(ore + ":0"), 40 - 8, 75 + 8, 10 * 8);
			// The cap is clusters times vein size: for meta 1, 8 clusters of 8 allow at most 64
			// blocks, all between 12 and 63.
			assertPlaced(found.get(ore + ":1"), 20 - 8, 55 + 8, 8 * 8);
			assertPlaced(found.get(ore + ":4"), 5 - 4, 20 + 4, 2 * 4);
			silver.addAll(found.get(ore + ":2"));
			lead.addAll(found.get(ore + ":3"));
			assertNull(found.get(amq.L.cm + ":0"));
			// Five keys means the three checked metas plus silver and lead, and nothing else
			// placed.
			assertEquals(found.keySet().toString(), 5, found.size());
		}
		// Silver veins carry some lead and lead veins some silver.
		assertPlaced(silver, 100 - 8, 160 + 7, 3 * (6 * 8 + 6 * 7));
		assertPlaced(lead, 100 - 8, 160 + 7, 3 * (6 * 8 + 6 * 7));
		assertTrue(silver.toString(), countIn(silver, 143, 167) > 0);
		assertTrue(lead.toString(), countIn(lead, 92, 118) > 0);
		assertEquals(1000, PropsCore.lavaMJ);
	}

	static int countIn(List<Integer> heights, int minY, int maxY) {

		int n = 0;
		for (int y : heights) {
			n += y >= minY && y <= maxY ? 1 : 0;
		}
		return n;
	}
}
