/*
 * Three overloads take an overwrite flag, and each one in turn adds one more optional piece: first
 * a secondary output, then its chance. Each has a deprecated twin without the flag. getRecipeList
 * returns the entries as IPulverizerRecipe.
 */
package thermalexpansion.api.crafting;

import unnamed.ur;

/**
 * Lets other mods add Pulverizer recipes. The secondary output is optional; its chance is a
 * percentage.
 */
public interface IPulverizerManager {

	/**
	 * This is the shortest form, with no secondary output.
	 */
	public boolean addRecipe(int energy, ur input, ur primaryOutput, boolean overwrite);

	public boolean addRecipe(int energy, ur input, ur primaryOutput, ur secondaryOutput, boolean overwrite);

	public boolean addRecipe(int energy, ur input, ur primaryOutput, ur secondaryOutput, int secondaryChance, boolean overwrite);

	@Deprecated
	public boolean addRecipe(int energy, ur input, ur primaryOutput);

	@Deprecated
	public boolean addRecipe(int energy, ur input, ur primaryOutput, ur secondaryOutput);

	@Deprecated
	public boolean addRecipe(int energy, ur input, ur primaryOutput, ur secondaryOutput, int secondaryChance);

	public IPulverizerRecipe[] getRecipeList();

}
