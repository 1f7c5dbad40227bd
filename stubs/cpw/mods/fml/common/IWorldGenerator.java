// Stand-in for the mod loader's world generator hook.
package cpw.mods.fml.common;

import java.util.Random;

import unnamed.yc;

/**
 * FML's generate also takes the chunk generator and provider; this one gets only the world.
 */
public interface IWorldGenerator {

	/** Called by the host once for each new chunk. */
	public void generate(Random random, int chunkX, int chunkZ, yc world);
}
