/*
 * Shared teleporter constants: mode codes, kind names and per-transfer limits, plus the enums for
 * teleporter kinds and teleport packet kinds.
 */
package thermalexpansion.transport;

public class Teleporters {

	public static final int SEND = 0;
	public static final int RECV = 1;
	public static final int SEND_RECV = 2;

	/**
	 * Listed in the same order as Types: energy, liquid, item.
	 */
	public static final String[] NAMES = new String[] { "energy", "liquid", "item" };

	public static final int LIQUID_TELEPORT_MAX_TRANSFER = 1000;
	public static final int ENERGY_TELEPORT_MAX_TRANSFER = 200;

	public static enum Types {
		ENERGY, LIQUID, ITEM;
	}

	public static enum TeleportPacket {
		DESCRIPTION, ENTRY, NAME_LIST, TILE_INFO;
	}

}
