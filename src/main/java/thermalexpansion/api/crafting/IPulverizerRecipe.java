/*
 * A Pulverizer recipe as IPulverizerManager.getRecipeList returns it, with an energy figure and up
 * to two outputs.
 */
package thermalexpansion.api.crafting;

import unnamed.ur;

public interface IPulverizerRecipe {

	public ur getInput();

	public ur getPrimaryOutput();

	/**
	 * May be null.
	 */
	public ur getSecondaryOutput();

	public int getSecondaryOutputChance();

	public int getEnergy();

}
