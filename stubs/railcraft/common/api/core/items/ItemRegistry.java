// Stand-in for the item registry of the railway mod's API (railcraft.common.api.core.items).
package railcraft.common.api.core.items;

import java.util.HashMap;
import java.util.Map;

import unnamed.ur;

/**
 * The items that mod registers, by tag. That mod is absent here, so nothing is registered and
 * every lookup gives null.
 */
public class ItemRegistry {

	static Map items = new HashMap();

	/** A copy of the registered stack with the given size, or null. */
	public static ur getItem(String tag, int qty) {

		ur stack = (ur) items.get(tag);

		if (stack == null) {
			return null;
		}
		stack = stack.l();
		stack.a = qty;
		return stack;
	}
}
