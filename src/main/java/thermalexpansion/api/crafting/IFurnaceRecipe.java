/*
 * One Powered Furnace recipe as IFurnaceManager.getRecipeList returns it.
 */
package thermalexpansion.api.crafting;

import unnamed.ur;

public interface IFurnaceRecipe {

	public ur getInput();

	public ur getOutput();

	public int getEnergy();

}
