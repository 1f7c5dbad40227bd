/*
 * Four slots are typed by API interfaces, while sawmillManager and transposerManager use the
 * concrete classes from thermalexpansion.factory.crafting, so reading them needs that package
 * present.
 */
package thermalexpansion.api.crafting;

import thermalexpansion.factory.crafting.SawmillManager;
import thermalexpansion.factory.crafting.TransposerManager;

/**
 * The recipe managers, set by the Factory module during init. Null until then.
 */
public class CraftingManagers {

	public static IFurnaceManager furnaceManager;
	public static IPulverizerManager pulverizerManager;
	public static SawmillManager sawmillManager;
	public static ISmelterManager smelterManager;
	public static ICrucibleManager crucibleManager;
	public static TransposerManager transposerManager;

}
