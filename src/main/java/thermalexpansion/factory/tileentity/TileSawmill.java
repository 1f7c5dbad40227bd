/*
 * Runs the whole pulverizer process through SawmillManager by overriding only the recipe lookup.
 * getId and setGuiId tie the tile to its SAWMILL entry in Machines.guiIds.
 */
package thermalexpansion.factory.tileentity;

import thermalexpansion.api.crafting.IPulverizerRecipe;
import thermalexpansion.factory.Machines;
import thermalexpansion.factory.crafting.SawmillManager;

import unnamed.ur;

/**
 * Saws the item in slot 0 by SawmillManager recipe; slots, sides and outputs are the pulverizer's.
 */
public class TileSawmill extends TilePulverizer {

	public static final int ID = Machines.Types.SAWMILL.ordinal();

	@Override
	public int getId() {

		return ID;
	}

	public static boolean setGuiId(int id) {

		// A GUI id is taken only once. A nonzero entry means one is already set, so later calls
		// return false and keep the first id.
		if (Machines.guiIds[ID] != 0) {
			return false;
		}
		Machines.guiIds[ID] = id;
		return true;
	}

	@Override
	protected IPulverizerRecipe getRecipe(ur input) {

		return SawmillManager.getRecipe(input);
	}

}
