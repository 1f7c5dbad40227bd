/*
 * Static, mutable defaults. The four ore-generation arrays and nameOre all line up with the Ores
 * ordinals, so adding an ore means adding an entry at the same index in every one of them.
 */
package thermalexpansion.core;

/**
 * Values shared by the modules. Most are defaults that ThermalExpansion.preInit and the world
 * generation step overwrite from the config file.
 */
public class PropsCore {

	/**
	 * The order is the metadata of the ore block.
	 */
	public static enum Ores {
		COPPER, TIN, SILVER, LEAD, NICKEL
	}

	public static enum VanillaGen {
		COAL, IRON, GOLD, REDSTONE, DIAMOND, LAPIS
	}

	/**
	 * Localization names of the ores, indexed by metadata. Nickel ore keeps its old name.
	 */
	public static String[] nameOre = { "copper", "tin", "silver", "lead", "ferrous" };

	/* ORE GENERATION, indexed by Ores ordinal */
	public static int[] oreLowerBound = { 40, 20, 5, 10, 5 };
	/**
	 * Read the arrays column by column: copper, at index 0, has bounds 40 and 75, 10 clusters and
	 * cluster size 8, while nickel, at index 4, has 5 and 20, 2 clusters and size 4.
	 */
	public static int[] oreUpperBound = { 75, 55, 30, 35, 20 };
	public static int[] oreNumCluster = { 10, 8, 3, 4, 2 };
	public static int[] oreClusterSize = { 8, 8, 8, 8, 4 };

	/* TEXTURES */
	public static String textureBlocks = "/thermalexpansion/gfx/block_textures.png";
	public static String textureGuiCommon = "/thermalexpansion/gfx/gui/common.png";

	/* OPTIONS */
	public static boolean enableGuiBorders = true;
	public static boolean enableInfoTabs = true;
	public static boolean enableTutorialTabs = true;
	public static boolean enableUpdateNotice = true;

	/**
	 * MJ in one bucket of lava.
	 */
	public static int lavaMJ = 20000;

}
