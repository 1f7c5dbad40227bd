// Stand-in for the game's crafting manager (host class, obfuscated name wn): the recipe list and
// the search for the recipe a grid matches. A few vanilla recipes are added at start.
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class wn {

	private static final wn a = new wn();

	private List b = new ArrayList();

	public static final wn a() {

		return a;
	}

	private wn() {

		for (int i = 0; i < 4; i++) {
			b(new ur(amq.A, 4, i), new Object[] { new ur(amq.M, 1, i) });
		}
		a(new ur(up.stick, 4), new Object[] { "#", "#", '#', amq.A });
		a(new ur(amq.ae, 1, 0), new Object[] { "##", "##", '#', up.K });
	}

	/**
	 * Adds a shaped recipe: the rows as strings, then pairs of a character and a stack, item or block
	 * (a block or item means damage 0).
	 */
	public wq a(ur output, Object... params) {

		String shape = "";
		int index = 0;
		int width = 0;
		int height = 0;

		if (params[index] instanceof String[]) {
			String[] rows = (String[]) params[index++];
			for (int i = 0; i < rows.length; i++) {
				height++;
				width = rows[i].length();
				shape += rows[i];
			}
		} else {
			while (params[index] instanceof String) {
				String row = (String) params[index++];
				height++;
				width = row.length();
				shape += row;
			}
		}
		Map map = new HashMap();
		for (; index < params.length; index += 2) {
			Character key = (Character) params[index];
			map.put(key, toStack(params[index + 1]));
		}
		ur[] items = new ur[width * height];
		for (int i = 0; i < items.length; i++) {
			ur stack = (ur) map.get(Character.valueOf(shape.charAt(i)));
			items[i] = stack == null ? null : stack.l();
		}
		wq recipe = new wq(width, height, items, output);
		b.add(recipe);
		return recipe;
	}

	// Adds a shapeless recipe of stacks, items or blocks.
	public void b(ur output, Object... params) {

		List items = new ArrayList();
		for (int i = 0; i < params.length; i++) {
			// A block gives damage -1 here. The game's shapeless recipes give a block damage 0.
			items.add(toStack(params[i]));
		}
		b.add(new wr(output, items));
	}

	private static ur toStack(Object o) {

		if (o instanceof ur) {
			return ((ur) o).l();
		}
		if (o instanceof up) {
			return new ur((up) o);
		}
		if (o instanceof amq) {
			return new ur((amq) o, 1, -1);
		}
		throw new RuntimeException("Invalid recipe ingredient " + o);
	}

	// The result of the first recipe the grid matches, or null.
	public ur a(ry grid, yc world) {

		// Only the recipe list is searched here. The game first merges two stacks of the same
		// damageable item into one repaired stack.
		for (int i = 0; i < b.size(); i++) {
			wp recipe = (wp) b.get(i);
			if (recipe.a(grid, world)) {
				return recipe.a(grid);
			}
		}
		return null;
	}

	// The recipe list.
	public List b() {

		return b;
	}
}
