/*
 * ItemTE.addItem registers each visible kind here by name, and put replaces any stack already
 * under that name, so the last registration wins.
 */
package thermalexpansion.api.core;

import java.util.HashMap;
import java.util.Map;

import unnamed.ur;

/**
 * Item stacks registered by name, for other mods to look up.
 */
public class ItemRegistry {

	private static Map<String, ur> itemMap = new HashMap<String, ur>();

	public static void registerItem(String name, ur stack) {

		itemMap.put(name, stack);
	}

}
