/*
 * Holds the shared constants for the two conduit types: their names and item damage values, both
 * ordered as Types.
 */
package thermalexpansion.transport;

public class Conduits {

	/**
	 * Entries follow Types ordinal order: ENERGY, LIQUID.
	 */
	public static final String[] NAMES = new String[] { "energy", "liquid" };

	/**
	 * Item damage is the type ordinal times 4096; the block metadata is the ordinal.
	 */
	public static final int ITEM_ENERGY = 0;
	public static final int ITEM_LIQUID = 4096;

	public static enum Types {
		ENERGY, LIQUID;
	}

}
