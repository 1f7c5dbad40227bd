// Stand-in for the registration entry of the turtle mod's API (dan200.turtle.api).
package dan200.turtle.api;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps the registered turtle upgrades by their upgrade id.
 */
public class TurtleAPI {

	public static Map upgrades = new LinkedHashMap();

	public static void registerUpgrade(ITurtleUpgrade upgrade) {

		if (upgrade != null) {
			upgrades.put(Integer.valueOf(upgrade.getUpgradeID()), upgrade);
		}
	}

	public static ITurtleUpgrade getUpgrade(int id) {

		return (ITurtleUpgrade) upgrades.get(Integer.valueOf(id));
	}
}
