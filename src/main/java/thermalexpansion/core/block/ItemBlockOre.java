/*
 * Item form of the ore block, named by metadata: d builds "ore." plus the PropsCore.nameOre entry
 * at that metadata, and l localizes that key.
 */
package thermalexpansion.core.block;

import cofh.core.CoreUtils;

import thermalexpansion.core.PropsCore;

import unnamed.ur;
import unnamed.vq;

public class ItemBlockOre extends vq {

	public ItemBlockOre(int id) {

		super(id);
		a(true);
		e(0);
	}

	public String l(ur itemstack) {

		return CoreUtils.localize(d(itemstack));
	}

	public String d(ur itemstack) {

		return "ore." + PropsCore.nameOre[itemstack.j()];
	}

	public int a(int metadata) {

		return metadata;
	}

}
