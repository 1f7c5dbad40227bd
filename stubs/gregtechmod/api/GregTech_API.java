// Stand-in for the API of the industrial add-on mod (gregtechmod.api).
package gregtechmod.api;

import java.util.HashMap;
import java.util.Map;

import unnamed.ur;

/**
 * The ore-dictionary stacks that mod unifies to, by item id and damage. That mod is absent here,
 * so nothing is registered and a stack unifies to itself.
 */
public class GregTech_API {

	static Map unifiedStacks = new HashMap();

	/** The stack that mod would use in place of the given one (a copy of the same size), or the given stack. */
	public static ur getUnificatedOreDictStack(ur stack) {

		if (stack == null) {
			return null;
		}
		ur unified = (ur) unifiedStacks.get(stack.c + ":" + stack.j());

		if (unified == null) {
			return stack;
		}
		unified = unified.l();
		unified.a = stack.a;
		return unified;
	}
}
