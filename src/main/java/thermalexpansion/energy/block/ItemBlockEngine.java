/*
 * Defines the item form of the engine block, naming each stack "engine." plus the NAMES entry
 * chosen by its damage, so the damage must stay within the Types ordinals.
 */
package thermalexpansion.energy.block;

import cofh.core.CoreUtils;

import thermalexpansion.energy.Engines;

import unnamed.ur;
import unnamed.vq;

public class ItemBlockEngine extends vq {

	public ItemBlockEngine(int ID) {

		super(ID);
		a(true);
		e(0);
	}

	public String l(ur stack) {

		return CoreUtils.localize(d(stack));
	}

	public String d(ur stack) {

		return "engine." + Engines.NAMES[stack.j()];
	}

	public int a(int i) {

		return i;
	}

}
