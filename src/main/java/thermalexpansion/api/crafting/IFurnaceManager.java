/*
 * The four-argument addRecipe with overwrite is the current form and the three-argument one is
 * deprecated; getRecipeList returns IFurnaceRecipe entries.
 */
package thermalexpansion.api.crafting;

import unnamed.ur;

/**
 * Lets other mods add Powered Furnace recipes.
 */
public interface IFurnaceManager {

	public boolean addRecipe(int energy, ur input, ur output, boolean overwrite);

	@Deprecated
	public boolean addRecipe(int energy, ur input, ur output);

	public IFurnaceRecipe[] getRecipeList();

}
