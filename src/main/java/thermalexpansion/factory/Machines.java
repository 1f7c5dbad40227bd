/*
 * Static per-machine tables indexed by Machines.Types ordinal. NAMES and LIGHT_VALUES are parallel
 * to the Types order, and the static block fills sideData and powerData for each type. ROCK_GEN
 * and WATER_GEN get side data but no PowerConfig, so their powerData slots stay null. The power
 * fields all derive from maxPower: maxEnergy is 1200 times it, and the two levels are 20% and 80%
 * of maxEnergy.
 */
package thermalexpansion.factory;

public class Machines {

	public static final String[] NAMES = { "furnace", "pulverizer", "sawmill", "smelter",
			"crucible", "transposer", "iceGen", "rockGen", "waterGen", "autoCraft" };

	/**
	 * One light value per Types entry in the same order, e.g. FURNACE 14, SMELTER 15.
	 */
	public static final int[] LIGHT_VALUES = { 14, 0, 0, 15, 15, 0, 0, 14, 0, 0 };

	/**
	 * Sized to the Types count but not filled in this class.
	 */
	public static int[] guiIds = new int[Types.values().length];

	/**
	 * Both arrays grow with Types, but a new type stays null here until the static block
	 * configures it.
	 */
	public static SideConfig[] sideData = new SideConfig[Types.values().length];
	public static PowerConfig[] powerData = new PowerConfig[Types.values().length];
	
	static {
		// One index variable is reused for every machine section below.
		int t = 0;

		t = Types.FURNACE.ordinal();
		sideData[t] = new SideConfig();
		powerData[t] = new PowerConfig();
		sideData[t].numGroup = 4;
		sideData[t].startGroup = new int[] { 0, 0, 1, 1 };
		sideData[t].sizeGroup = new int[] { 0, 1, 1, 1 };
		sideData[t].sideTex = new int[] { 0, 1, 4, 7 };
		sideData[t].showGroup = new boolean[] { false, true, false, true };
		powerData[t].minPower = 0.5F;
		powerData[t].maxPower = 2;
		// Worked furnace numbers: maxPower 2 gives maxEnergy 2400, minPowerLevel 480,
		// maxPowerLevel 1920 and energyRamp 960. The levels use int arithmetic before being stored
		// as floats.
		powerData[t].maxEnergy = 1200 * powerData[t].maxPower;
		powerData[t].minPowerLevel = 2 * powerData[t].maxEnergy / 10;
		powerData[t].maxPowerLevel = 8 * powerData[t].maxEnergy / 10;
		powerData[t].energyRamp = powerData[t].maxPowerLevel / powerData[t].maxPower;

		t = Types.PULVERIZER.ordinal();
		sideData[t] = new SideConfig();
		powerData[t] = new PowerConfig();
		sideData[t].numGroup = 6;
		sideData[t].startGroup = new int[] { 0, 0, 1, 3, 1, 1 };
		sideData[t].sizeGroup = new int[] { 0, 1, 2, 1, 3, 3 };
		sideData[t].sideTex = new int[] { 0, 1, 2, 3, 4, 7 };
		sideData[t].showGroup = new boolean[] { false, true, false, false, false, true };
		powerData[t].minPower = 1;
		powerData[t].maxPower = 4;
		powerData[t].maxEnergy = 1200 * powerData[t].maxPower;
		powerData[t].minPowerLevel = 2 * powerData[t].maxEnergy / 10;
		powerData[t].maxPowerLevel = 8 * powerData[t].maxEnergy / 10;
		powerData[t].energyRamp = powerData[t].maxPowerLevel / powerData[t].maxPower;

		t = Types.SAWMILL.ordinal();
		sideData[t] = new SideConfig();
		powerData[t] = new PowerConfig();
		sideData[t].numGroup = 6;
		sideData[t].startGroup = new int[] { 0, 0, 1, 3, 1, 1 };
		sideData[t].sizeGroup = new int[] { 0, 1, 2, 1, 3, 3 };
		sideData[t].sideTex = new int[] { 0, 1, 2, 3, 4, 7 };
		sideData[t].showGroup = new boolean[] { false, true, false, false, false, true };
		powerData[t].minPower = 0.5F;
		powerData[t].maxPower = 2;
		powerData[t].maxEnergy = 1200 * powerData[t].maxPower;
		powerData[t].minPowerLevel = 2 * powerData[t].maxEnergy / 10;
		powerData[t].maxPowerLevel = 8 * powerData[t].maxEnergy / 10;
		powerData[t].energyRamp = powerData[t].maxPowerLevel / powerData[t].maxPower;

		t = Types.SMELTER.ordinal();
		sideData[t] = new SideConfig();
		powerData[t] = new PowerConfig();
		sideData[t].numGroup = 8;
		sideData[t].startGroup = new int[] { 0, 0, 2, 4, 2, 0, 1, 2 };
		sideData[t].sizeGroup = new int[] { 0, 2, 2, 1, 3, 1, 1, 3 };
		sideData[t].sideTex = new int[] { 0, 1, 2, 3, 4, 5, 6, 7 };
		sideData[t].showGroup = new boolean[] { false, true, false, false, false, true, true, true };
		powerData[t].minPower = 1;
		powerData[t].maxPower = 4;
		powerData[t].maxEnergy = 1200 * powerData[t].maxPower;
		powerData[t].minPowerLevel = 2 * powerData[t].maxEnergy / 10;
		powerData[t].maxPowerLevel = 8 * powerData[t].maxEnergy / 10;
		powerData[t].energyRamp = powerData[t].maxPowerLevel / powerData[t].maxPower;

		t = Types.CRUCIBLE.ordinal();
		sideData[t] = new SideConfig();
		powerData[t] = new PowerConfig();
		sideData[t].numGroup = 3;
		sideData[t].startGroup = new int[] { 0, 0, 0 };
		sideData[t].sizeGroup = new int[] { 0, 1, 0 };
		sideData[t].sideTex = new int[] { 0, 1, 4 };
		sideData[t].showGroup = new boolean[] { false, true, false, true };
		// Crucible: maxPower 30 gives maxEnergy 36000, levels 7200 and 28800, and energyRamp again
		// 960, since 0.8 × 1200 = 960 for any maxPower here.
		powerData[t].minPower = 7.5F;
		powerData[t].maxPower = 30;
		powerData[t].maxEnergy = 1200 * powerData[t].maxPower;
		powerData[t].minPowerLevel = 2 * powerData[t].maxEnergy / 10;
		powerData[t].maxPowerLevel = 8 * powerData[t].maxEnergy / 10;
		powerData[t].energyRamp = powerData[t].maxPowerLevel / powerData[t].maxPower;

		t = Types.TRANSPOSER.ordinal();
		sideData[t] = new SideConfig();
		powerData[t] = new PowerConfig();
		sideData[t].numGroup = 5;
		sideData[t].startGroup = new int[] { 0, 0, 1, 0, 1 };
		sideData[t].sizeGroup = new int[] { 0, 1, 1, 0, 1 };
		sideData[t].sideTex = new int[] { 0, 1, 2, 3, 7 };
		sideData[t].showGroup = new boolean[] { false, true, false, false, true };
		powerData[t].minPower = 1;
		powerData[t].maxPower = 4;
		powerData[t].maxEnergy = 1200 * powerData[t].maxPower;
		powerData[t].minPowerLevel = 2 * powerData[t].maxEnergy / 10;
		powerData[t].maxPowerLevel = 8 * powerData[t].maxEnergy / 10;
		powerData[t].energyRamp = powerData[t].maxPowerLevel / powerData[t].maxPower;

		t = Types.ICE_GEN.ordinal();
		sideData[t] = new SideConfig();
		powerData[t] = new PowerConfig();
		sideData[t].numGroup = 4;
		sideData[t].startGroup = new int[] { 0, 0, 0, 0 };
		sideData[t].sizeGroup = new int[] { 0, 0, 1, 1 };
		sideData[t].sideTex = new int[] { 0, 1, 4, 7 };
		sideData[t].showGroup = new boolean[] { false, false, false, true };
		powerData[t].minPower = 0.5F;
		powerData[t].maxPower = 2;
		powerData[t].maxEnergy = 1200 * powerData[t].maxPower;
		powerData[t].minPowerLevel = 2 * powerData[t].maxEnergy / 10;
		powerData[t].maxPowerLevel = 8 * powerData[t].maxEnergy / 10;
		powerData[t].energyRamp = powerData[t].maxPowerLevel / powerData[t].maxPower;

		// No PowerConfig is created, so powerData[ROCK_GEN] stays null; callers must not
		// dereference it.
		t = Types.ROCK_GEN.ordinal();
		sideData[t] = new SideConfig();
		sideData[t].numGroup = 4;
		sideData[t].startGroup = new int[] { 0, 0, 0, 0 };
		sideData[t].sizeGroup = new int[] { 0, 0, 1, 1 };
		sideData[t].sideTex = new int[] { 0, 1, 4, 7 };
		sideData[t].showGroup = new boolean[] { false, false, false, true };

		// Also left without a PowerConfig.
		t = Types.WATER_GEN.ordinal();
		sideData[t] = new SideConfig();
		sideData[t].numGroup = 2;
		sideData[t].startGroup = new int[] { 0, 0 };
		sideData[t].sizeGroup = new int[] { 0, 0 };
		sideData[t].sideTex = new int[] { 0, 4 };
		sideData[t].showGroup = new boolean[] { false, true, false };

		t = Types.AUTOCRAFT.ordinal();
		sideData[t] = new SideConfig();
		powerData[t] = new PowerConfig();
		sideData[t].numGroup = 4;
		sideData[t].startGroup = new int[] { 0, 2, 1, 1 };
		sideData[t].sizeGroup = new int[] { 0, 15, 1, 1 };
		sideData[t].sideTex = new int[] { 0, 1, 4, 7 };
		sideData[t].showGroup = new boolean[] { false, true, false, true };
		powerData[t].minPower = 0.5F;
		powerData[t].maxPower = 2;
		powerData[t].maxEnergy = 1200 * powerData[t].maxPower;
		powerData[t].minPowerLevel = 2 * powerData[t].maxEnergy / 10;
		powerData[t].maxPowerLevel = 8 * powerData[t].maxEnergy / 10;
		powerData[t].energyRamp = powerData[t].maxPowerLevel / powerData[t].maxPower;
	}

	/**
	 * Order must match NAMES and LIGHT_VALUES, which are read by ordinal.
	 */
	public enum Types {

		FURNACE, PULVERIZER, SAWMILL, SMELTER, CRUCIBLE, TRANSPOSER, ICE_GEN, ROCK_GEN, WATER_GEN, AUTOCRAFT
	}

	/**
	 * Per-machine side-group tables, indexed by group number and filled only by the static block.
	 */
	public static class SideConfig {

		public int numGroup;
		public int[] startGroup;
		public int[] sizeGroup;
		public boolean[] showGroup;
		public int[] sideTex;
	}

	/**
	 * The levels and energyRamp are derived from maxPower and maxEnergy, so set them through
	 * setPowerParams to keep them consistent.
	 */
	public static class PowerConfig {

		public float minPower;
		public int maxPower;
		public int maxEnergy;
		public float minPowerLevel;
		public float maxPowerLevel;
		public float energyRamp;

		/**
		 * Returns false and changes nothing if this config still has minPower 0 or any argument is
		 * non-positive. Float division keeps fractions: maxEnergy 1001 gives minPowerLevel 200.2.
		 */
		public boolean setPowerParams(float minPower, int maxPower, int maxEnergy) {

			if (this.minPower == 0 || minPower <= 0 || maxPower <= 0 || maxEnergy <= 0) {
				return false;
			}
			this.minPower = minPower;
			this.maxPower = maxPower;
			this.maxEnergy = maxEnergy;
			this.minPowerLevel = 2.0F * maxEnergy / 10.0F;
			this.maxPowerLevel = 8.0F * maxEnergy / 10.0F;
			this.energyRamp = maxPowerLevel / maxPower;
			return true;
		}

		/**
		 * Derives everything from maxPower. For example, 4 gives minPower 1.0, maxEnergy 4800,
		 * levels 960 and 3840, and ramp 960. The levels use int math, which stays exact because
		 * maxEnergy is a multiple of 1200. Above maxPower 223696, 8 * maxEnergy exceeds the int
		 * range.
		 */
		public boolean setPowerParams(int maxPower) {

			if (this.minPower == 0 || maxPower <= 0) {
				return false;
			}
			this.maxPower = maxPower;
			this.minPower = maxPower / 4.0F;
			this.maxEnergy = 1200 * this.maxPower;
			this.minPowerLevel = 2 * maxEnergy / 10;
			this.maxPowerLevel = 8 * maxEnergy / 10;
			this.energyRamp = maxPowerLevel / maxPower;
			return true;
		}
	}

	public static final int MACHINE_TEX_ID = 48;

}
