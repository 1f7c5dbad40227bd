/*
 * An Induction Smelter recipe as ISmelterManager.getRecipeList returns it, with two inputs, up to
 * two outputs and an energy figure.
 */
package thermalexpansion.api.crafting;

import unnamed.ur;

public interface ISmelterRecipe {

	public ur getPrimaryInput();

	public ur getSecondaryInput();

	public ur getPrimaryOutput();

	/**
	 * May be null.
	 */
	public ur getSecondaryOutput();

	public int getSecondaryOutputChance();

	public int getEnergy();

}
