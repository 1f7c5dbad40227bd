// Stand-in for the mod loader's world generator hook, called once per generated chunk.
// The mod names no chunk provider class of the game, so the two providers are plain Objects here.
package cpw.mods.fml.common;

import java.util.Random;

import unnamed.yc;

public interface IWorldGenerator {

	void generate(Random random, int chunkX, int chunkZ, yc world, Object chunkGenerator, Object chunkProvider);
}
