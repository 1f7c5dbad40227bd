// Stand-in for the item lookup of the industrial mod's API (ic2.api).
package ic2.api;

import java.util.HashMap;
import java.util.Map;

import unnamed.ur;

/**
 * The items that mod registers, by name. That mod is absent here, so nothing is registered and
 * every lookup gives null.
 */
public class Items {

	static Map items = new HashMap();

	public static ur getItem(String name) {

		ur stack = (ur) items.get(name);
		return stack == null ? null : stack.l();
	}
}
