// Stand-in for the game's smelting recipes (host class, obfuscated name wj): results by item id, and
// by item id and damage for the added metadata recipes, with the experience of each.
package unnamed;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class wj {

	private static final wj a = new wj();

	private Map b = new HashMap();
	private Map c = new HashMap();
	private Map metaSmeltingList = new HashMap();
	private Map metaExperience = new HashMap();

	public static final wj a() {

		return a;
	}

	private wj() {

		// Only these recipes are registered here. The game's table holds further vanilla smelting
		// recipes.
		a(amq.K.cm, new ur(up.o), 0.7F);
		a(amq.J.cm, new ur(up.p), 1.0F);
		a(amq.az.cm, new ur(up.n), 1.0F);
		a(amq.H.cm, new ur(amq.P), 0.1F);
		a(amq.z.cm, new ur(amq.w), 0.1F);
		a(amq.M.cm, new ur(up.m, 1, 1), 0.15F);
		a(amq.aY.cm, new ur(up.aW, 1, 2), 0.2F);
		a(amq.bU.cm, new ur(up.bH), 1.0F);
		a(up.aq.cj, new ur(up.ar), 0.35F);
		a(up.bi.cj, new ur(up.bj), 0.35F);
		a(up.bk.cj, new ur(up.bl), 0.35F);
		a(up.aU.cj, new ur(up.aV), 0.35F);
		a(up.bL.cj, new ur(up.bM), 0.35F);
	}

	// Adds a smelting result for an item id.
	public void a(int id, ur result, float experience) {

		b.put(Integer.valueOf(id), result);
		c.put(Integer.valueOf(result.c), Float.valueOf(experience));
	}

	public void addSmelting(int id, int metadata, ur result, float experience) {

		metaSmeltingList.put(Arrays.asList(new Integer[] { Integer.valueOf(id), Integer.valueOf(metadata) }), result);
		metaExperience.put(Integer.valueOf(result.c), Float.valueOf(experience));
	}

	// The result for a stack: a recipe for its id and damage first, then one for its id; null if none.
	public ur getSmeltingResult(ur input) {

		if (input == null) {
			return null;
		}
		List key = Arrays.asList(new Integer[] { Integer.valueOf(input.c), Integer.valueOf(input.j()) });
		ur result = (ur) metaSmeltingList.get(key);
		if (result != null) {
			return result;
		}
		return (ur) b.get(Integer.valueOf(input.c));
	}
}
