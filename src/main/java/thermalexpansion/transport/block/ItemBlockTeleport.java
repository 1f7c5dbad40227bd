/*
 * Maps teleporter item stacks to a localized name and to block metadata, both taken straight from
 * the damage value as the Teleporters.Types ordinal.
 */
package thermalexpansion.transport.block;

import cofh.core.CoreUtils;

import thermalexpansion.transport.Teleporters;

import unnamed.ur;
import unnamed.vb;
import unnamed.vq;

public class ItemBlockTeleport extends vq {

	public ItemBlockTeleport(int id) {

		super(id);
		a(true);
		e(0);
	}

	@Override
	public String l(ur itemstack) {

		return CoreUtils.localize(d(itemstack));
	}

	@Override
	public String d(ur itemstack) {

		return "teleport." + Teleporters.NAMES[itemstack.j()];
	}

	@Override
	public int a(int damage) {

		return damage;
	}

	@Override
	public vb f(ur itemstack) {

		// Every teleporter stack returns the same vb.b value, whatever its type.
		return vb.b;
	}

}
