// Stand-in for the modding layer's ore dictionary: names (ore ids in order of first use) and the
// item stacks registered under each.
package net.minecraftforge.oredict;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ur;

public class OreDictionary {

	/** Damage value that matches any damage. */
	public static final int WILDCARD_VALUE = -1;

	private static final Map<String, Integer> oreIDs = new HashMap<String, Integer>();
	private static final List<String> oreNames = new ArrayList<String>();
	private static final List<ArrayList<ur>> oreStacks = new ArrayList<ArrayList<ur>>();

	/** Keeps a copy of the stack under the name. */
	public static void registerOre(String name, ur ore) {

		getOres(name).add(ore.l());
	}

	/** The id of the name; a new name gets the next id. */
	public static int getOreID(String name) {

		Integer id = oreIDs.get(name);
		if (id == null) {
			id = oreNames.size();
			oreIDs.put(name, id);
			oreNames.add(name);
			oreStacks.add(new ArrayList<ur>());
		}
		return id;
	}

	/** The id of the first name the stack is registered under, or -1. */
	public static int getOreID(ur stack) {

		if (stack == null) {
			return -1;
		}
		for (int id = 0; id < oreStacks.size(); id++) {
			for (ur target : oreStacks.get(id)) {
				if (itemMatches(target, stack)) {
					return id;
				}
			}
		}
		return -1;
	}

	public static String getOreName(int id) {

		return id >= 0 && id < oreNames.size() ? oreNames.get(id) : "Unknown";
	}

	/** The live list of stacks under the name (empty for a name nothing registered). */
	public static ArrayList<ur> getOres(String name) {

		return getOres(getOreID(name));
	}

	public static ArrayList<ur> getOres(Integer id) {

		// An id with no list gets a new list here that is not stored; Forge stores that new list
		// and returns it.
		return id >= 0 && id < oreStacks.size() ? oreStacks.get(id) : new ArrayList<ur>();
	}

	/** Same item, and the target's damage is the input's or the wildcard. */
	public static boolean itemMatches(ur target, ur input) {

		if (target == null || input == null) {
			return target == input;
		}
		return target.c == input.c && (target.j() == WILDCARD_VALUE || target.j() == input.j());
	}
}
