/*
 * A dismantleable block with a single item variant at metadata 0 and texture index 224 on every
 * side. Activating it with a wrench while player.ah() is true calls dismantleBlock, but only on
 * the server. dismantleBlock reads the metadata, builds the item, calls world.e with 0 at the
 * position, and unless returnDrop is set, spawns the item nearby and reports it through
 * Utils.wrenchOutput. canDismantle returns true for any player and position.
 */
package thermalexpansion.factory.block;

import cofh.core.CoreUtils;

import java.util.List;
import java.util.Random;

import thermalexpansion.ThermalExpansion;
import thermalexpansion.api.core.IDismantleable;
import thermalexpansion.core.PropsCore;
import thermalexpansion.core.Utils;

import unnamed.agi;
import unnamed.amq;
import unnamed.px;
import unnamed.qx;
import unnamed.tj;
import unnamed.ur;
import unnamed.yc;

public class BlockHardenedGlass extends amq implements IDismantleable {

	public BlockHardenedGlass(int blockId) {

		super(blockId, agi.r);
		c(3.0F);
		b(155.0F);
		a(j);
		setTextureFile(PropsCore.textureBlocks);
		a(ThermalExpansion.tabTE);
	}

	public void a(int itemId, tj tab, List list) {

		// The bound of 1 means only metadata 0 is listed.
		for (int i = 0; i < 1; i++) {
			list.add(new ur(itemId, 1, i));
		}
	}

	@Override
	public boolean a(yc world, int x, int y, int z, qx player, int side, float hitX,
			float hitY, float hitZ) {

		// Both sides return true here so the click counts as handled, but only the server changes
		// the world.
		if (player.ah() && Utils.isHoldingWrench(player)) {
			if (CoreUtils.isServerWorld(world)) {
				dismantleBlock(player, world, x, y, z, false);
			}
			return true;
		}
		return false;
	}

	public int a(Random random) {

		return 0;
	}

	protected boolean s_() {

		return true;
	}

	public int b(int aMeta) {

		return aMeta;
	}

	@Override
	public int a(int aSide, int aMeta) {

		return 224;
	}

	public int n() {

		return 0;
	}

	public boolean c() {

		return false;
	}

	public boolean b() {

		return false;
	}

	@Override
	public ur dismantleBlock(qx player, yc world, int x, int y, int z, boolean returnDrop) {

		int meta = world.h(x, y, z);
		ur retItem = new ur(cm, 1, meta);

		// The metadata is read and the item built before this call, so the returned item keeps the
		// block's metadata.
		world.e(x, y, z, 0);

		if (retItem != null && !returnDrop) {
			// Each offset is nextFloat * 0.7 + 0.15, so the item spawns between 0.15 and 0.85 of
			// the block in each axis, for example 0.5 * 0.7 + 0.15 = 0.5.
			float f = 0.7F;
			double d = world.t.nextFloat() * f + (1.0F - f) * 0.5D;
			double d1 = world.t.nextFloat() * f + (1.0F - f) * 0.5D;
			double d2 = world.t.nextFloat() * f + (1.0F - f) * 0.5D;
			px entityitem = new px(world, x + d, y + d1, z + d2, retItem);
			entityitem.b = 10;
			world.d(entityitem);

			// When returnDrop is true, neither the spawn nor this report happens, and the caller
			// receives the item instead.
			Utils.wrenchOutput(player.bR, cm, 1, x, y, z);
		}
		return retItem;
	}

	@Override
	public boolean canDismantle(qx player, yc world, int x, int y, int z) {

		return true;
	}

}
