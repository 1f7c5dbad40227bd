// Stand-in for the modding layer's shapeless recipe whose ingredients may be ore dictionary names.
// Each filled grid slot must take one ingredient and every ingredient must be taken.
package net.minecraftforge.oredict;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.amq;
import unnamed.ry;
import unnamed.up;
import unnamed.ur;
import unnamed.wp;
import unnamed.yc;

public class ShapelessOreRecipe implements wp {

	private ur output;
	/** Ingredients: ur, amq (any damage) or an ore list. */
	private List<Object> input = new ArrayList<Object>();

	/**
	 * Only a stack result is taken here; Forge's class also has constructors for a Block or an
	 * Item result.
	 */
	public ShapelessOreRecipe(ur result, Object... recipe) {

		output = result.l();
		for (Object in : recipe) {
			if (in instanceof ur) {
				input.add(((ur) in).l());
			} else if (in instanceof up) {
				input.add(new ur((up) in));
			} else if (in instanceof amq) {
				input.add(in);
			} else if (in instanceof String) {
				input.add(OreDictionary.getOres((String) in));
			} else {
				throw new RuntimeException("Invalid shapeless ore recipe for " + output + ": " + in);
			}
		}
	}

	@Override
	public boolean a(ry inv, yc world) {

		List<Object> required = new ArrayList<Object>(input);
		for (int x = 0; x < inv.k_(); x++) {
			ur slot = inv.a(x);
			if (slot != null) {
				boolean inRecipe = false;
				for (Iterator<Object> req = required.iterator(); req.hasNext();) {
					if (ShapedOreRecipe.ingredientMatches(req.next(), slot)) {
						req.remove();
						inRecipe = true;
						break;
					}
				}
				if (!inRecipe) {
					return false;
				}
			}
		}
		return required.isEmpty();
	}

	@Override
	public ur a(ry inv) {

		return output.l();
	}

}
