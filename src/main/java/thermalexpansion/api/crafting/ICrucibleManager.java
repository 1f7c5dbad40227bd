/*
 * The four-argument addRecipe with overwrite is the current form and the three-argument one is
 * deprecated; getRecipeList returns the recipes as ICrucibleRecipe.
 */
package thermalexpansion.api.crafting;

import net.minecraftforge.liquids.LiquidStack;

import unnamed.ur;

/**
 * Lets other mods add Magma Crucible recipes: an item melted into a liquid for an amount of energy.
 */
public interface ICrucibleManager {

	public boolean addRecipe(int energy, ur input, LiquidStack output, boolean overwrite);

	@Deprecated
	public boolean addRecipe(int energy, ur input, LiquidStack output);

	public ICrucibleRecipe[] getRecipeList();

}
