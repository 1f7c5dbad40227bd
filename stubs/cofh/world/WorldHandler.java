// Stand-in for the world generator of the mod maker's shared library (cofh.world), written from its callers.
package cofh.world;

import cpw.mods.fml.common.IWorldGenerator;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import unnamed.ur;
import unnamed.yc;

/**
 * Places the registered resource clusters (ore veins) in each generated chunk. A cluster has
 * weighted entries (block id and metadata given as item stacks), a height range, a number of
 * veins per chunk and a vein size; each vein starts at a random spot of the chunk within the
 * height range and grows by random steps, turning stone (block id 1) into one of the entries.
 */
public class WorldHandler implements IWorldGenerator {

	public static final int STONE_ID = 1;

	public static WorldHandler instance = new WorldHandler();
	/** Whether extra veins of the game's own ores are added (read from the config by the mod). */
	public static boolean augmentVanillaGen;
	public static List resourceClusters = new ArrayList();

	/** A block (stack id and damage as metadata) and its weight in a cluster. */
	public static class ResourceEntry {

		public ur stack;
		public int weight;

		public ResourceEntry(ur stack, int weight) {

			this.stack = stack;
			this.weight = weight;
		}
	}

	public static class ResourceCluster {

		public List entries;
		public int minY;
		public int maxY;
		public int numClusters;
		public int clusterSize;
		public boolean overWorldOnly;

		public ResourceCluster(List entries, int minY, int maxY, int numClusters, int clusterSize) {

			this.entries = entries;
			this.minY = minY;
			this.maxY = maxY;
			this.numClusters = numClusters;
			this.clusterSize = clusterSize;
		}

		/** Generates only in dimension 0. */
		public ResourceCluster setOverWorldOnly() {

			overWorldOnly = true;
			return this;
		}

		/** An entry picked by weight, or null if there is none. */
		ResourceEntry pick(Random random) {

			int total = 0;

			for (int i = 0; i < entries.size(); i++) {
				total += Math.max(0, ((ResourceEntry) entries.get(i)).weight);
			}
			if (total <= 0) {
				return null;
			}
			int roll = random.nextInt(total);

			for (int i = 0; i < entries.size(); i++) {
				ResourceEntry entry = (ResourceEntry) entries.get(i);
				roll -= Math.max(0, entry.weight);

				if (roll < 0) {
					return entry;
				}
			}
			return null;
		}

		/** Places this cluster's veins in the chunk. */
		public void generate(yc world, Random random, int chunkX, int chunkZ) {

			if (overWorldOnly && world.dimension != 0) {
				return;
			}

			for (int i = 0; i < numClusters; i++) {
				int x = chunkX * 16 + random.nextInt(16);
				int y = minY + random.nextInt(Math.max(1, maxY - minY));
				int z = chunkZ * 16 + random.nextInt(16);

				for (int j = 0; j < clusterSize; j++) {
					if (y >= 0 && y < world.P() && world.a(x, y, z) == STONE_ID) {
						ResourceEntry entry = pick(random);

						if (entry != null) {
							world.setBlock(x, y, z, entry.stack.c, entry.stack.j());
						}
					}
					switch (random.nextInt(6)) {
					case 0:
						y--;
						break;
					case 1:
						y++;
						break;
					case 2:
						z--;
						break;
					case 3:
						z++;
						break;
					case 4:
						x--;
						break;
					default:
						x++;
					}
				}
			}
		}
	}

	public static boolean addResourceCluster(ResourceCluster cluster) {

		if (cluster == null) {
			return false;
		}
		resourceClusters.add(cluster);
		return true;
	}

	/** Places every registered cluster in the chunk. */
	@Override
	public void generate(Random random, int chunkX, int chunkZ, yc world) {

		for (int i = 0; i < resourceClusters.size(); i++) {
			((ResourceCluster) resourceClusters.get(i)).generate(world, random, chunkX, chunkZ);
		}
	}
}
