// Stand-in for the modding layer's block face directions (ordinal = side number 0..5, then UNKNOWN).
package net.minecraftforge.common;

public enum ForgeDirection {
	DOWN, UP, NORTH, SOUTH, WEST, EAST, UNKNOWN;

	public static final ForgeDirection[] VALID_DIRECTIONS = { DOWN, UP, NORTH, SOUTH, WEST, EAST };
	public static final int[] OPPOSITES = { 1, 0, 3, 2, 5, 4, 6 };

	public ForgeDirection getOpposite() {

		return getOrientation(OPPOSITES[ordinal()]);
	}

	public static ForgeDirection getOrientation(int id) {

		if (id >= 0 && id < VALID_DIRECTIONS.length) {
			return VALID_DIRECTIONS[id];
		}
		return UNKNOWN;
	}
}
