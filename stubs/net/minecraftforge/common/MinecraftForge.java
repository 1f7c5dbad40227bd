// Stand-in for the modding layer's main hooks: records the harvest levels set for blocks.
package net.minecraftforge.common;

import java.util.HashMap;
import java.util.Map;

import unnamed.amq;

public class MinecraftForge {

	/** "blockID:meta" -> { tool class, level } */
	public static final Map<String, Object[]> harvestLevels = new HashMap<String, Object[]>();

	public static void setBlockHarvestLevel(amq block, int metadata, String toolClass, int harvestLevel) {

		harvestLevels.put(block.cm + ":" + metadata, new Object[] { toolClass, harvestLevel });
	}
}
