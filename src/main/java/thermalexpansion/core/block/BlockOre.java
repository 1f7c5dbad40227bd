/*
 * Ore block with one variant per PropsCore.Ores value, chosen by metadata. The constructor sets
 * pickaxe harvest level 1 for metadata 0 and 1 and level 2 for 2 to 4; the listing method adds
 * only variants whose enable flag is set, and a(side, metadata) returns 240 plus metadata.
 */
package thermalexpansion.core.block;

import java.util.List;

import net.minecraftforge.common.MinecraftForge;

import thermalexpansion.ThermalExpansion;
import thermalexpansion.core.PropsCore;

import unnamed.agi;
import unnamed.amq;
import unnamed.tj;
import unnamed.ur;

public class BlockOre extends amq {

	/**
	 * Indexed by ore ordinal; every entry starts false, so no variant is listed until something
	 * sets it.
	 */
	public static boolean[] enable = new boolean[PropsCore.Ores.values().length];

	public BlockOre(int id) {

		super(id, agi.e);
		c(3.0F);
		b(5.0F);
		a(h);

		setTextureFile(PropsCore.textureBlocks);
		a(ThermalExpansion.tabTE);
		MinecraftForge.setBlockHarvestLevel(this, 0, "pickaxe", 1);
		MinecraftForge.setBlockHarvestLevel(this, 1, "pickaxe", 1);
		MinecraftForge.setBlockHarvestLevel(this, 2, "pickaxe", 2);
		MinecraftForge.setBlockHarvestLevel(this, 3, "pickaxe", 2);
		MinecraftForge.setBlockHarvestLevel(this, 4, "pickaxe", 2);
		cl = 240;
	}

	public void a(int itemId, tj tab, List list) {

		for (int i = 0; i < PropsCore.Ores.values().length; i++) {
			if (enable[i]) {
				list.add(new ur(itemId, 1, i));
			}
		}
	}

	public int b(int metadata) {

		return metadata;
	}

	@Override
	public int a(int side, int metadata) {

		return cl + metadata;
	}

}
