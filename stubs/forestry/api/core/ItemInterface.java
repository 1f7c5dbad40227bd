// Stand-in for the item lookup of the bees-and-trees mod's API (forestry.api.core).
package forestry.api.core;

import java.util.HashMap;
import java.util.Map;

import unnamed.ur;

/**
 * The items that mod registers, by name. That mod is absent here, so nothing is registered and
 * every lookup gives null.
 */
public class ItemInterface {

	static Map items = new HashMap();

	public static ur getItem(String ident) {

		ur stack = (ur) items.get(ident);
		return stack == null ? null : stack.l();
	}
}
