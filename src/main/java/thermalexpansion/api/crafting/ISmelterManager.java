/*
 * Laid out like IPulverizerManager, but with two inputs. Each of the three overwrite-taking
 * overloads adds one more optional piece: a secondary output, then its chance. Each has a
 * deprecated twin without overwrite. getRecipeList returns the entries as ISmelterRecipe.
 */
package thermalexpansion.api.crafting;

import unnamed.ur;

/**
 * Lets other mods add Induction Smelter recipes: two inputs, in either order, give a primary and an
 * optional secondary output (chance in percent).
 */
public interface ISmelterManager {

	/**
	 * This is the shortest form, with no secondary output and so no chance.
	 */
	public boolean addRecipe(int energy, ur primaryInput, ur secondaryInput, ur primaryOutput, boolean overwrite);

	public boolean addRecipe(int energy, ur primaryInput, ur secondaryInput, ur primaryOutput, ur secondaryOutput, boolean overwrite);

	public boolean addRecipe(int energy, ur primaryInput, ur secondaryInput, ur primaryOutput, ur secondaryOutput, int secondaryChance, boolean overwrite);

	@Deprecated
	public boolean addRecipe(int energy, ur primaryInput, ur secondaryInput, ur primaryOutput);

	@Deprecated
	public boolean addRecipe(int energy, ur primaryInput, ur secondaryInput, ur primaryOutput, ur secondaryOutput);

	@Deprecated
	public boolean addRecipe(int energy, ur primaryInput, ur secondaryInput, ur primaryOutput, ur secondaryOutput, int secondaryChance);

	public ISmelterRecipe[] getRecipeList();

}
