/*
 * Names each stack "rockwool." plus ty.a at the index ajm.e_ gives for stack.j(), localized
 * through CoreUtils. a returns the damage value unchanged.
 */
package thermalexpansion.factory.block;

import cofh.core.CoreUtils;

import unnamed.ajm;
import unnamed.ty;
import unnamed.ur;
import unnamed.vq;

public class ItemBlockRockwool extends vq {

	public ItemBlockRockwool(int id) {

		super(id);
		a(true);
		e(0);
	}

	public String l(ur stack) {

		return CoreUtils.localize(d(stack));
	}

	public String d(ur stack) {

		return "rockwool." + ty.a[ajm.e_(stack.j())];
	}

	public int a(int damage) {

		return damage;
	}

}
