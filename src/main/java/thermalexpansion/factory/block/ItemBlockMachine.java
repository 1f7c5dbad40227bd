/*
 * Builds each stack's key as "machine." plus Machines.NAMES at stack.j(), then localizes it.
 * stack.j() must be a valid NAMES index, or the lookup throws.
 */
package thermalexpansion.factory.block;

import cofh.core.CoreUtils;

import thermalexpansion.factory.Machines;

import unnamed.ur;
import unnamed.vq;

public class ItemBlockMachine extends vq {

	public ItemBlockMachine(int id) {

		super(id);
		a(true);
		e(0);
	}

	public String l(ur stack) {

		return CoreUtils.localize(d(stack));
	}

	public String d(ur stack) {

		return "machine." + Machines.NAMES[stack.j()];
	}

	public int a(int damage) {

		return damage;
	}

}
