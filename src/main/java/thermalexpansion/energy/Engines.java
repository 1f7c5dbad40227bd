/*
 * Holds the shared engine tables: display names, a type enum whose ordinals index the per-type
 * arrays, GUI id slots, a liquid limit, and one default EngineConfig per type that the static
 * block fills in. NAMES and defaultConfigs must keep the enum's order, since ItemBlockEngine looks
 * up NAMES by item damage and each config sits at its type's ordinal.
 */
package thermalexpansion.energy;

public class Engines {

	public static final String[] NAMES = { "steam", "magmatic" };

	public enum Types {
		STEAM, MAGMATIC
	}

	public static class EngineConfig {
		public float minPower;
		public int maxPower;
		public int maxEnergy;
		public int maxCycleEnergy;
		public float minPowerLevel;
		public float maxPowerLevel;
		public float energyRamp;
	}

	public static int[] guiIds = new int[Types.values().length];

	public static final int MAX_LIQUID = 4000;

	public static EngineConfig[] defaultConfigs = new EngineConfig[Types.values().length];

	static {
		// Each derived field comes from maxEnergy. For steam, minPowerLevel = 9 * 2000 / 10 =
		// 1800, maxPowerLevel = 2000 / 10 = 200, and energyRamp = 1800 / 2 = 900.
		int cfg = Types.STEAM.ordinal();
		defaultConfigs[cfg] = new EngineConfig();
		defaultConfigs[cfg].minPower = .20F;
		defaultConfigs[cfg].maxPower = 2;
		defaultConfigs[cfg].maxEnergy = 2000;
		defaultConfigs[cfg].maxCycleEnergy = 200;
		defaultConfigs[cfg].minPowerLevel = (9.0F * defaultConfigs[cfg].maxEnergy) / 10.0F;
		defaultConfigs[cfg].maxPowerLevel = (1.0F * defaultConfigs[cfg].maxEnergy) / 10.0F;
		defaultConfigs[cfg].energyRamp = defaultConfigs[cfg].minPowerLevel / defaultConfigs[cfg].maxPower;

		// Magmatic runs the same formulas on doubled inputs: minPowerLevel 3600, maxPowerLevel
		// 400, and energyRamp 3600 / 4 = 900, the same ramp as steam.
		cfg = Types.MAGMATIC.ordinal();
		defaultConfigs[cfg] = new EngineConfig();
		defaultConfigs[cfg].minPower = .40F;
		defaultConfigs[cfg].maxPower = 4;
		defaultConfigs[cfg].maxEnergy = 4000;
		defaultConfigs[cfg].maxCycleEnergy = 400;
		defaultConfigs[cfg].minPowerLevel = (9.0F * defaultConfigs[cfg].maxEnergy) / 10.0F;
		defaultConfigs[cfg].maxPowerLevel = (1.0F * defaultConfigs[cfg].maxEnergy) / 10.0F;
		defaultConfigs[cfg].energyRamp = defaultConfigs[cfg].minPowerLevel / defaultConfigs[cfg].maxPower;
	}

}
