/*
 * Maps conduit item stacks to a localized name, block metadata and rarity by dividing the damage
 * by 4096 to get the Conduits.Types ordinal.
 */
package thermalexpansion.transport.block;

import cofh.core.CoreUtils;

import thermalexpansion.transport.Conduits;

import unnamed.ur;
import unnamed.vb;
import unnamed.vq;

public class ItemBlockConduit extends vq {

	/**
	 * Holds a per-type index into vb.values(): energy uses 1 and liquid uses 0.
	 */
	private static int[] rarity = new int[Conduits.Types.values().length];

	static {
		rarity[Conduits.Types.ENERGY.ordinal()] = 1;
		rarity[Conduits.Types.LIQUID.ordinal()] = 0;
	}

	public ItemBlockConduit(int id) {

		super(id);
		a(true);
		e(0);
	}

	@Override
	public String l(ur itemstack) {

		return CoreUtils.localize(d(itemstack));
	}

	/* Item damage holds the conduit type multiplied by 4096. */
	@Override
	public String d(ur itemstack) {

		return "conduit." + Conduits.NAMES[itemstack.j() / 4096];
	}

	@Override
	public int a(int damage) {

		// Damage 4096 gives metadata 1, and any damage below 4096 gives 0.
		return damage / 4096;
	}

	@Override
	public vb f(ur itemstack) {

		return vb.values()[rarity[itemstack.j() / 4096]];
	}

}
