/*
 * Abstract base for blocks backed by TileTERoot or TileInventory tiles. On removal, each non-empty
 * TileInventory slot is emptied into a new px at a random point inside the block, and then
 * dropExcessInventory and the parent removal run. On activation with player.ah() true, a wrench
 * dismantles the block on the server only. Otherwise the client just returns true, while the
 * server rotates IReconfigurableFacing tiles for wrench holders or opens the TileTERoot GUI.
 * Neighbor changes and light level are passed on to the tile.
 */
package thermalexpansion.core.block;

import cofh.core.CoreUtils;

import thermalexpansion.api.core.IDismantleable;
import thermalexpansion.api.core.IReconfigurableFacing;
import thermalexpansion.core.Utils;
import thermalexpansion.core.tileentity.TileInventory;
import thermalexpansion.core.tileentity.TileTERoot;

import unnamed.agi;
import unnamed.akb;
import unnamed.any;
import unnamed.bq;
import unnamed.px;
import unnamed.qx;
import unnamed.ur;
import unnamed.yc;
import unnamed.ym;

public abstract class BlockTERoot extends akb implements IDismantleable {

	public BlockTERoot(int id, agi material) {

		super(id, material);
	}

	public any a(yc world) {

		return null;
	}

	@Override
	public void a(yc world, int x, int y, int z, int blockID, int metadata) {

		any tile = world.q(x, y, z);

		if (tile instanceof TileInventory) {
			TileInventory tileInv = (TileInventory) tile;

			for (int n = 0; n < tileInv.k_(); n++) {
				ur slot = tileInv.a(n);

				if (slot != null) {
					// Each offset is 0.8 times a value in [0, 1) plus 0.1, so it lies in [0.1,
					// 0.9); a roll of 0.5 gives 0.5, the block's middle.
					float x2 = world.t.nextFloat() * 0.8F + 0.1F;
					float y2 = world.t.nextFloat() * 0.8F + 0.1F;
					float z2 = world.t.nextFloat() * 0.8F + 0.1F;
					// The count is saved before the slot's count is set to zero, so the new stack
					// carries all of it, such as 12 items, and the slot keeps none.
					int size = slot.a;
					slot.a -= size;
					px entity = new px(world, x + x2, y + y2, z + z2, new ur(slot.c, size, slot.j()));

					if (slot.o()) {
						entity.d().d((bq) slot.p().b());
					}

					entity.w = (float) world.t.nextGaussian() * 0.05F;
					entity.x = (float) world.t.nextGaussian() * 0.05F + 0.2F;
					entity.y = (float) world.t.nextGaussian() * 0.05F;
					world.d(entity);
				}
			}
			tileInv.dropExcessInventory();
		}
		super.a(world, x, y, z, blockID, metadata);
	}

	@Override
	public boolean a(yc world, int x, int y, int z, qx player, int side, float hitX, float hitY, float hitZ) {

		// With a wrench this returns true on both sides, but only the server dismantles; without
		// one it returns false and no other action is tried.
		if (player.ah()) {
			if (Utils.isHoldingWrench(player)) {
				if (CoreUtils.isServerWorld(world)) {
					dismantleBlock(player, world, x, y, z, false);
				}
				return true;
			} else {
				return false;
			}
		}
		if (CoreUtils.isClientWorld(world)) {
			return true;
		}
		any tile = world.q(x, y, z);

		if (tile instanceof IReconfigurableFacing && Utils.isHoldingWrench(player)) {
			((IReconfigurableFacing) tile).rotateBlock();
			return true;
		}
		if (tile instanceof TileTERoot) {
			return ((TileTERoot) tile).openGui(player);
		}
		return false;
	}

	public void a(yc world, int x, int y, int z, int blockID) {

		any tile = world.q(x, y, z);

		if (tile instanceof TileTERoot) {
			((TileTERoot) tile).onNeighborBlockChange();
		}
	}

	public int b(int metadata) {

		return metadata;
	}

	public int getLightValue(ym world, int x, int y, int z) {

		any tile = world.q(x, y, z);

		if (tile instanceof TileTERoot && tile.k != null) {
			return ((TileTERoot) tile).getLightValue();
		}
		return 0;
	}

	/* IDismantleable */
	@Override
	public ur dismantleBlock(qx thePlayer, yc world, int x, int y, int z, boolean returnBlock) {

		int metadata = world.h(x, y, z);
		ur dropBlock = new ur(cm, 1, metadata);

		world.e(x, y, z, 0);

		if (dropBlock != null && !returnBlock) {
			float spread = 0.3F;

			// With spread 0.3, each offset is 0.35 plus up to 0.3, so it falls in [0.35, 0.65).
			double x2 = world.t.nextFloat() * spread + (1.0F - spread) * 0.5D;
			double y2 = world.t.nextFloat() * spread + (1.0F - spread) * 0.5D;
			double z2 = world.t.nextFloat() * spread + (1.0F - spread) * 0.5D;
			px entity = new px(world, x + x2, y + y2, z + z2, dropBlock);
			entity.b = 10;
			world.d(entity);
			Utils.wrenchOutput(thePlayer.bR, cm, metadata, x, y, z);
		}
		return dropBlock;
	}

	@Override
	public boolean canDismantle(qx thePlayer, yc world, int x, int y, int z) {

		return true;
	}

}
