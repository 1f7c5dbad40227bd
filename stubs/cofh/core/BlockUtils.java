// Stand-in for the block helpers of the mod maker's shared library (cofh.core), written from its callers.
package cofh.core;

import unnamed.amq;
import unnamed.qx;
import unnamed.up;
import unnamed.yc;

/**
 * Side tables, neighbour coordinates, wrench rotation of the game's own blocks, and texture
 * lookups. Sides: 0 down (-y), 1 up (+y), 2 north (-z), 3 south (+z), 4 west (-x), 5 east (+x).
 */
public class BlockUtils {

	/** x, y and z steps to the neighbour on each side. */
	public static final int[][] SIDE_COORD_MOD = { { 0, -1, 0 }, { 0, 1, 0 }, { 0, 0, -1 }, { 0, 0, 1 }, { -1, 0, 0 }, { 1, 0, 0 } };
	public static final int[] SIDE_OPPOSITE = { 1, 0, 3, 2, 5, 4 };
	/**
	 * The side to the left of a horizontal side, as seen by someone looking at that side; going
	 * left repeatedly gives 2, 5, 3, 4. Down and up map to themselves.
	 */
	public static final int[] SIDE_LEFT = { 0, 1, 5, 4, 2, 3 };
	public static final int[] SIDE_RIGHT = { 0, 1, 4, 5, 3, 2 };

	/** Blocks of the game whose metadata the wrench turns. */
	static final int LOG = 17;
	static final int DISPENSER = 23;
	static final int PISTON_STICKY = 29;
	static final int PISTON = 33;
	static final int FURNACE = 61;
	static final int FURNACE_LIT = 62;
	static final int PUMPKIN = 86;
	static final int PUMPKIN_LIT = 91;
	static final int[] STAIRS = { 53, 67, 108, 109, 114, 128, 134, 135, 136 };

	/** Horizontal facings in turning order (2 -> 5 -> 3 -> 4 -> 2). */
	static final int[] TURN_NEXT = { 0, 1, 5, 4, 2, 3 };
	static final int[] TURN_PREVIOUS = { 0, 1, 4, 5, 3, 2 };

	public static int[] getAdjacentCoordinatesForSide(int x, int y, int z, int side) {

		return new int[] { x + SIDE_COORD_MOD[side][0], y + SIDE_COORD_MOD[side][1], z + SIDE_COORD_MOD[side][2] };
	}

	/* ROTATION */
	public static boolean canRotate(int blockId) {

		if (blockId == LOG || blockId == DISPENSER || blockId == PISTON_STICKY || blockId == PISTON || blockId == FURNACE
				|| blockId == FURNACE_LIT || blockId == PUMPKIN || blockId == PUMPKIN_LIT) {
			return true;
		}
		return isStairs(blockId);
	}

	static boolean isStairs(int blockId) {

		for (int i = 0; i < STAIRS.length; i++) {
			if (STAIRS[i] == blockId) {
				return true;
			}
		}
		return false;
	}

	/** The metadata of the block turned one step; unchanged for blocks that cannot turn. */
	public static int rotateVanillaBlock(yc world, int blockId, int meta, int x, int y, int z) {

		return rotate(blockId, meta, true);
	}

	/** Like rotateVanillaBlock, the other way round. */
	public static int rotateVanillaBlockAlt(yc world, int blockId, int meta, int x, int y, int z) {

		return rotate(blockId, meta, false);
	}

	static int rotate(int blockId, int meta, boolean forward) {

		switch (blockId) {
		case LOG:
			// Bits 4 and 8 hold the axis: 0 up, 4 east-west, 8 north-south.
			int axis = (meta >> 2) & 3;
			axis = forward ? (axis + 1) % 3 : (axis + 2) % 3;
			return meta & 3 | axis << 2;
		case PISTON_STICKY:
		case PISTON:
			// An extended piston (bit 8) is left alone; otherwise the facing runs through 0-5.
			if ((meta & 8) != 0) {
				return meta;
			}
			return forward ? (meta + 1) % 6 : (meta + 5) % 6;
		case DISPENSER:
		case FURNACE:
		case FURNACE_LIT:
			if (meta < 2 || meta > 5) {
				return meta;
			}
			return forward ? TURN_NEXT[meta] : TURN_PREVIOUS[meta];
		case PUMPKIN:
		case PUMPKIN_LIT:
			return forward ? (meta + 1) & 3 : (meta + 3) & 3;
		}
		if (isStairs(blockId)) {
			// The low two bits are the direction; bit 4 (upside down) is kept.
			int direction = forward ? (meta + 1) & 3 : (meta + 3) & 3;
			return meta & 4 | direction;
		}
		return meta;
	}

	/* LOOKING */
	/**
	 * The side of the first block the player's line of sight (from the eyes, up to 5 blocks)
	 * enters. If it meets no block, the side facing the player along the main axis of the look.
	 */
	public static int getCurrentMousedOverSide(yc world, qx player) {

		double yaw = Math.toRadians(player.z);
		double pitch = Math.toRadians(player.A);
		double dx = -Math.sin(yaw) * Math.cos(pitch);
		double dy = -Math.sin(pitch);
		double dz = Math.cos(yaw) * Math.cos(pitch);
		double ox = player.t;
		double oy = player.u + 1.62D;
		double oz = player.v;

		int x = (int) Math.floor(ox);
		int y = (int) Math.floor(oy);
		int z = (int) Math.floor(oz);
		int stepX = dx > 0 ? 1 : -1;
		int stepY = dy > 0 ? 1 : -1;
		int stepZ = dz > 0 ? 1 : -1;
		double tDeltaX = dx == 0 ? Double.MAX_VALUE : Math.abs(1 / dx);
		double tDeltaY = dy == 0 ? Double.MAX_VALUE : Math.abs(1 / dy);
		double tDeltaZ = dz == 0 ? Double.MAX_VALUE : Math.abs(1 / dz);
		double tMaxX = dx == 0 ? Double.MAX_VALUE : (dx > 0 ? x + 1 - ox : ox - x) * tDeltaX;
		double tMaxY = dy == 0 ? Double.MAX_VALUE : (dy > 0 ? y + 1 - oy : oy - y) * tDeltaY;
		double tMaxZ = dz == 0 ? Double.MAX_VALUE : (dz > 0 ? z + 1 - oz : oz - z) * tDeltaZ;

		while (true) {
			int side;
			double t;

			if (tMaxX <= tMaxY && tMaxX <= tMaxZ) {
				t = tMaxX;
				x += stepX;
				tMaxX += tDeltaX;
				side = stepX > 0 ? 4 : 5;
			} else if (tMaxY <= tMaxZ) {
				t = tMaxY;
				y += stepY;
				tMaxY += tDeltaY;
				side = stepY > 0 ? 0 : 1;
			} else {
				t = tMaxZ;
				z += stepZ;
				tMaxZ += tDeltaZ;
				side = stepZ > 0 ? 2 : 3;
			}
			if (t > 5.0D) {
				break;
			}
			if (world.a(x, y, z) != 0) {
				return side;
			}
		}
		double ax = Math.abs(dx);
		double ay = Math.abs(dy);
		double az = Math.abs(dz);

		if (ay >= ax && ay >= az) {
			return dy > 0 ? 0 : 1;
		}
		if (ax >= az) {
			return dx > 0 ? 4 : 5;
		}
		return dz > 0 ? 2 : 3;
	}

	/* TEXTURES */
	/** The icon index of a block (its side 0 at this metadata) or of an item (at this damage). */
	public static int getBlockOrItemTexture(int id, int meta) {

		if (id > 0 && id < amq.p.length && amq.p[id] != null) {
			return amq.p[id].a(0, meta);
		}
		if (id > 0 && id < up.e.length && up.e[id] != null) {
			return up.e[id].b(meta);
		}
		return 0;
	}

	/** The texture sheet of a block or item id, or null for an unknown id. */
	public static String getBlockOrItemTextureFile(int id) {

		if (id > 0 && id < amq.p.length && amq.p[id] != null) {
			return amq.p[id].getTextureFile();
		}
		if (id > 0 && id < up.e.length && up.e[id] != null) {
			return up.e[id].getTextureFile();
		}
		return null;
	}
}
