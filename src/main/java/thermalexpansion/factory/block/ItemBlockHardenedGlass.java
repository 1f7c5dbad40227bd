/*
 * Gives every stack the fixed name key glass.hardened, localized through CoreUtils, and maps any
 * damage value to itself.
 */
package thermalexpansion.factory.block;

import cofh.core.CoreUtils;

import unnamed.ur;
import unnamed.vq;

public class ItemBlockHardenedGlass extends vq {

	public ItemBlockHardenedGlass(int id) {

		super(id);
		a(true);
		e(0);
	}

	public String l(ur stack) {

		return CoreUtils.localize(d(stack));
	}

	public String d(ur stack) {

		return "glass.hardened";
	}

	public int a(int damage) {

		return damage;
	}

}
