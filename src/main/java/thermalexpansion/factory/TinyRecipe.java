/*
 * Wraps a wp recipe, and the constructor fills theInputs from getInputs. getInputs checks whether
 * the recipe is a wq, wr, ShapelessOreRecipe or ShapedOreRecipe, and in every case returns null.
 */
package thermalexpansion.factory;

import java.util.List;

import net.minecraftforge.oredict.ShapedOreRecipe;
import net.minecraftforge.oredict.ShapelessOreRecipe;

import thermalexpansion.core.item.TinyItemStack;

import unnamed.wp;
import unnamed.wq;
import unnamed.wr;

public class TinyRecipe {

	wp theRecipe;

	int theHash;

	List theInputs;
	TinyItemStack theOutput;

	public TinyRecipe(wp aRecipe) {

		theInputs = getInputs(aRecipe);

	}

	private List getInputs(wp aRecipe) {

		if (aRecipe instanceof wq) {

		}
		else if (aRecipe instanceof wr) {

		}
		else if (aRecipe instanceof ShapelessOreRecipe) {

		}
		else if (aRecipe instanceof ShapedOreRecipe) {

		}
		return null;
	}

}
