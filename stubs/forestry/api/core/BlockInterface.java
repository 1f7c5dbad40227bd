// Stand-in for the block lookup of the bees-and-trees mod's API (forestry.api.core).
package forestry.api.core;

import java.util.HashMap;
import java.util.Map;

import unnamed.ur;

/**
 * The blocks that mod registers, by name. That mod is absent here, so nothing is registered and
 * every lookup gives null.
 */
public class BlockInterface {

	static Map blocks = new HashMap();

	public static ur getBlock(String ident) {

		ur stack = (ur) blocks.get(ident);
		return stack == null ? null : stack.l();
	}
}
