// Stand-in for the modding layer's shaped recipe whose ingredients may be ore dictionary names
// (any stack registered under the name fits). Ingredients: item stacks (item and damage must
// match), items, blocks (any damage) and ore names. Mirrored shapes match too.
package net.minecraftforge.oredict;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.amq;
import unnamed.ry;
import unnamed.up;
import unnamed.ur;
import unnamed.wp;
import unnamed.yc;

public class ShapedOreRecipe implements wp {

	private static final int MAX_CRAFT_GRID_WIDTH = 3;
	private static final int MAX_CRAFT_GRID_HEIGHT = 3;

	private ur output;
	/** Per grid cell of the shape: ur, amq (any damage), an ore list, or null. */
	private Object[] input;
	private int width = 0;
	private int height = 0;
	private boolean mirrored = true;

	/**
	 * Results are taken here only as a block or a stack; Forge's class also has a constructor for
	 * an Item result.
	 */
	public ShapedOreRecipe(amq result, Object... recipe) {

		this(new ur(result), recipe);
	}

	public ShapedOreRecipe(ur result, Object... recipe) {

		output = result.l();
		String shape = "";
		int idx = 0;
		if (recipe[idx] instanceof Boolean) {
			mirrored = (Boolean) recipe[idx++];
		}
		if (recipe[idx] instanceof String[]) {
			for (String row : (String[]) recipe[idx++]) {
				width = row.length();
				shape += row;
				height++;
			}
		} else {
			while (recipe[idx] instanceof String) {
				String row = (String) recipe[idx++];
				width = row.length();
				shape += row;
				height++;
			}
		}
		if (width * height != shape.length()) {
			throw new RuntimeException("Invalid shaped ore recipe for " + output);
		}
		Map<Character, Object> itemMap = new HashMap<Character, Object>();
		for (; idx < recipe.length; idx += 2) {
			Character chr = (Character) recipe[idx];
			Object in = recipe[idx + 1];
			if (in instanceof ur) {
				itemMap.put(chr, ((ur) in).l());
			} else if (in instanceof up) {
				itemMap.put(chr, new ur((up) in));
			} else if (in instanceof amq || in instanceof List) {
				itemMap.put(chr, in);
			} else if (in instanceof String) {
				itemMap.put(chr, OreDictionary.getOres((String) in));
			} else {
				throw new RuntimeException("Invalid shaped ore recipe for " + output + ": " + in);
			}
		}
		input = new Object[width * height];
		int x = 0;
		for (char chr : shape.toCharArray()) {
			input[x++] = itemMap.get(chr);
		}
	}

	@Override
	public boolean a(ry inv, yc world) {

		for (int x = 0; x <= MAX_CRAFT_GRID_WIDTH - width; x++) {
			for (int y = 0; y <= MAX_CRAFT_GRID_HEIGHT - height; y++) {
				if (checkMatch(inv, x, y, false) || (mirrored && checkMatch(inv, x, y, true))) {
					return true;
				}
			}
		}
		return false;
	}

	private boolean checkMatch(ry inv, int startX, int startY, boolean mirror) {

		for (int x = 0; x < MAX_CRAFT_GRID_WIDTH; x++) {
			for (int y = 0; y < MAX_CRAFT_GRID_HEIGHT; y++) {
				int subX = x - startX;
				int subY = y - startY;
				Object target = null;
				if (subX >= 0 && subY >= 0 && subX < width && subY < height) {
					target = mirror ? input[width - subX - 1 + subY * width] : input[subX + subY * width];
				}
				if (!ingredientMatches(target, inv.b(x, y))) {
					return false;
				}
			}
		}
		return true;
	}

	/** Whether the slot fits the ingredient (null ingredient: the slot must be empty). */
	static boolean ingredientMatches(Object target, ur slot) {

		if (target == null || slot == null) {
			return target == null && slot == null;
		}
		if (target instanceof amq) {
			return slot.c == ((amq) target).cm;
		}
		if (target instanceof List) {
			for (Object item : (List) target) {
				if (OreDictionary.itemMatches((ur) item, slot)) {
					return true;
				}
			}
			return false;
		}
		return OreDictionary.itemMatches((ur) target, slot);
	}

	@Override
	public ur a(ry inv) {

		return output.l();
	}

}
