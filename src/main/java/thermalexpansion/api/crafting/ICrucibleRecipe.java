/*
 * One Magma Crucible recipe as getRecipeList returns it: an input, a LiquidStack output and an
 * energy figure.
 */
package thermalexpansion.api.crafting;

import net.minecraftforge.liquids.LiquidStack;

import unnamed.ur;

public interface ICrucibleRecipe {

	public ur getInput();

	public LiquidStack getOutput();

	public int getEnergy();

}
