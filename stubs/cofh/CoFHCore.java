// Stand-in for the main class of the mod maker's shared library (cofh), written from its callers.
package cofh;

import unnamed.agi;

/**
 * Shared objects of the library. Only the fireproof cloth material (used by rockwool) is called.
 */
public class CoFHCore {

	/** A solid cloth-like material that needs no tool; it does not burn. */
	public static final agi clothFireproof = new agi(true, true);
}
