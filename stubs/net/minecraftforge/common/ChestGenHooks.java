// Stand-in for the modding layer's dungeon chest loot hooks: keeps the added loot per chest type.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.kw;

public class ChestGenHooks {

	private static final Map<String, List<kw>> loot = new HashMap<String, List<kw>>();

	public static void addItem(String category, kw item) {

		getItems(category).add(item);
	}

	public static List<kw> getItems(String category) {

		List<kw> items = loot.get(category);
		if (items == null) {
			items = new ArrayList<kw>();
			loot.put(category, items);
		}
		return items;
	}
}
