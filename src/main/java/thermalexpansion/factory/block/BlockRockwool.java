/*
 * A block built on CoFHCore.clothFireproof with sixteen listed variants, metadata 0 to 15. b
 * returns the metadata unchanged, and the texture for each side and metadata comes from ae.a.
 */
package thermalexpansion.factory.block;

import cofh.CoFHCore;

import java.util.List;

import thermalexpansion.ThermalExpansion;

import unnamed.amq;
import unnamed.tj;
import unnamed.ur;

public class BlockRockwool extends amq {

	public BlockRockwool(int blockId) {

		super(blockId, CoFHCore.clothFireproof);
		c(0.8F);
		b(10.0F);
		a(k);
		a(ThermalExpansion.tabTE);
	}

	public void a(int itemId, tj tab, List list) {

		for (int i = 0; i < 16; ++i) {
			list.add(new ur(itemId, 1, i));
		}
	}

	public int b(int aMeta) {

		return aMeta;
	}

	@Override
	public int a(int side, int metadata) {

		return ae.a(side, metadata);
	}

}
