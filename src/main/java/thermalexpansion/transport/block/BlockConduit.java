/*
 * Defines the conduit block, whose metadata is a Conduits.Types ordinal that selects an energy or
 * liquid TileConduitRoot subclass, while its item form stores that ordinal times 4096 in the
 * damage value. On the server, a wrench click either dismantles the block into a dropped stack or
 * is passed to the tile's wrenchAction, with changeMode as the fallback. The shape methods read
 * the tile's sideConfig array: entries 0 and 1 cover the low and high y faces, 2 and 3 the z
 * faces, and 4 and 5 the x faces. A nonzero entry counts as connected.
 */
package thermalexpansion.transport.block;

import cofh.core.BlockUtils;
import cofh.core.CoreUtils;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.List;

import thermalexpansion.ThermalExpansion;
import thermalexpansion.api.core.IDismantleable;
import thermalexpansion.core.PropsCore;
import thermalexpansion.core.Utils;
import thermalexpansion.transport.Conduits;
import thermalexpansion.transport.ProxyTransport;
import thermalexpansion.transport.tileentity.TileConduitEnergy;
import thermalexpansion.transport.tileentity.TileConduitLiquid;
import thermalexpansion.transport.tileentity.TileConduitRoot;

import unnamed.agi;
import unnamed.akb;
import unnamed.any;
import unnamed.aoe;
import unnamed.lq;
import unnamed.px;
import unnamed.qx;
import unnamed.tj;
import unnamed.ur;
import unnamed.yc;
import unnamed.ym;

public class BlockConduit extends akb implements IDismantleable {

	/**
	 * Holds one flag per Conduits.Types entry, indexed by ordinal; all start false, and only the
	 * types set to true get a stack in the listing method below.
	 */
	public static boolean[] enable = new boolean[Conduits.Types.values().length];

	public BlockConduit(int id) {

		super(id, agi.r);
		c(3F);
		b(150F);
		a(h);
		setTextureFile(PropsCore.textureBlocks);
		a(ThermalExpansion.tabTE);
	}

	@Override
	public any a(yc world) {

		return null;
	}

	@Override
	public any createNewTileEntity(yc world, int metadata) {

		if (CoreUtils.isServerWorld(world)) {
			return null;
		}
		// Metadata is compared with each type's ordinal, and a value that matches neither ordinal
		// yields null.
		if (metadata == Conduits.Types.ENERGY.ordinal()) {
			return new TileConduitEnergy();
		}
		if (metadata == Conduits.Types.LIQUID.ordinal()) {
			return new TileConduitLiquid();
		}
		return null;
	}

	@Override
	public float a(lq entity) {

		return co / 5.0F;
	}

	/* Item damage holds the conduit type multiplied by 4096. */
	@Override
	public void a(int itemId, tj tab, List list) {

		// Type i yields damage i * 4096, so ordinal 1 gives 4096; ItemBlockConduit divides by 4096
		// to recover i.
		for (int i = 0; i < Conduits.Types.values().length; i++) {
			if (enable[i]) {
				list.add(new ur(itemId, 1, i * 4096));
			}
		}
	}

	@Override
	public boolean a(yc world, int x, int y, int z, qx player, int hitSide, float hitX, float hitY, float hitZ) {

		// When player.ah() is true, a wrench dismantles the block on the server and the click
		// counts as handled on both sides; without a wrench it is left unhandled.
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
		// Otherwise the wrench first offers the moused-over side to the tile's wrenchAction, and
		// the tile changes mode only when that returns false; the client returns true without
		// touching the tile.
		if (Utils.isHoldingWrench(player)) {
			if (CoreUtils.isServerWorld(world)) {
				TileConduitRoot tile = (TileConduitRoot) world.q(x, y, z);
				int side = BlockUtils.getCurrentMousedOverSide(world, player);
				if (!tile.wrenchAction(player, side)) {
					tile.changeMode(player);
				}
			}
			return true;
		}
		return false;
	}

	/* Creates the tile entity matching the metadata once the block is in the world. */
	@Override
	public void g(yc world, int x, int y, int z) {

		// Metadata equal to the ENERGY ordinal yields an energy tile, and metadata equal to the
		// LIQUID ordinal yields a liquid tile.
		int metadata = world.h(x, y, z);
		any theTile = null;
		if (metadata == Conduits.Types.ENERGY.ordinal()) {
			theTile = new TileConduitEnergy();
		}
		if (metadata == Conduits.Types.LIQUID.ordinal()) {
			theTile = new TileConduitLiquid();
		}
		world.a(x, y, z, theTile);
		// The tile is read back through world.q after world.a has received it, and placeBlock runs
		// only on that stored tile.
		TileConduitRoot tile = (TileConduitRoot) world.q(x, y, z);
		tile.placeBlock();
	}

	@Override
	public void a(yc world, int x, int y, int z, int blockID) {

		any tile = world.q(x, y, z);
		// The instanceof check skips the notification when no conduit tile is present, including
		// when world.q returns null.
		if (tile instanceof TileConduitRoot) {
			((TileConduitRoot) tile).onNeighborBlockChange();
		}
	}

	/* Adds the center box plus one box for every connected side. */
	@Override
	public void a(yc world, int x, int y, int z, aoe axis, List list, lq entity) {

		// The centre cube from 0.25 to 0.75 on every axis is always added first; each connected
		// side then adds an arm stretched to that face, e.g. sideConfig[1] != 0 raises the top
		// from 0.75 to 1.0.
		a(0.25F, 0.25F, 0.25F, 0.75F, 0.75F, 0.75F);
		super.a(world, x, y, z, axis, list, entity);
		TileConduitRoot theTile = (TileConduitRoot) world.q(x, y, z);
		if (theTile != null) {
			if (theTile.sideConfig[0] != 0) {
				a(0.25F, 0.0F, 0.25F, 0.75F, 0.75F, 0.75F);
				super.a(world, x, y, z, axis, list, entity);
			}
			if (theTile.sideConfig[1] != 0) {
				a(0.25F, 0.25F, 0.25F, 0.75F, 1.0F, 0.75F);
				super.a(world, x, y, z, axis, list, entity);
			}
			if (theTile.sideConfig[2] != 0) {
				a(0.25F, 0.25F, 0.0F, 0.75F, 0.75F, 0.75F);
				super.a(world, x, y, z, axis, list, entity);
			}
			if (theTile.sideConfig[3] != 0) {
				a(0.25F, 0.25F, 0.25F, 0.75F, 0.75F, 1.0F);
				super.a(world, x, y, z, axis, list, entity);
			}
			if (theTile.sideConfig[4] != 0) {
				a(0.0F, 0.25F, 0.25F, 0.75F, 0.75F, 0.75F);
				super.a(world, x, y, z, axis, list, entity);
			}
			if (theTile.sideConfig[5] != 0) {
				a(0.25F, 0.25F, 0.25F, 1.0F, 0.75F, 0.75F);
				super.a(world, x, y, z, axis, list, entity);
			}
		}
		// Resets the six values to 0..1 so the last arm box passed above does not stay in place.
		a(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
	}

	/* World-space box shrunk on every unconnected side. */
	@Override
	public aoe b_(yc world, int x, int y, int z) {

		// Starts from the full cube at the block's world position and trims 0.25 from each face
		// whose entry is 0; a conduit connected only on entry 1 spans y+0.25 to y+1 and x+0.25 to
		// x+0.75.
		double[] min = new double[] { x, y, z };
		double[] max = new double[] { x + 1, y + 1, z + 1 };
		TileConduitRoot theTile = (TileConduitRoot) world.q(x, y, z);
		// Without a tile the full cube is returned unchanged.
		if (theTile != null) {
			if (theTile.sideConfig[0] == 0) {
				min[1] += 0.25;
			}
			if (theTile.sideConfig[1] == 0) {
				max[1] -= 0.25;
			}
			if (theTile.sideConfig[2] == 0) {
				min[2] += 0.25;
			}
			if (theTile.sideConfig[3] == 0) {
				max[2] -= 0.25;
			}
			if (theTile.sideConfig[4] == 0) {
				min[0] += 0.25;
			}
			if (theTile.sideConfig[5] == 0) {
				max[0] -= 0.25;
			}
		}
		return aoe.a(min[0], min[1], min[2], max[0], max[1], max[2]);
	}

	/* Block bounds shrunk on every unconnected side. */
	@Override
	public void a(ym world, int x, int y, int z) {

		// Uses the same trimming as b_ but in block-local 0..1 coordinates; with a null tile,
		// nothing is passed to a(...).
		float[] min = new float[] { 0, 0, 0 };
		float[] max = new float[] { 1, 1, 1 };
		TileConduitRoot theTile = (TileConduitRoot) world.q(x, y, z);
		if (theTile != null) {
			if (theTile.sideConfig[0] == 0) {
				min[1] += 0.25;
			}
			if (theTile.sideConfig[1] == 0) {
				max[1] -= 0.25;
			}
			if (theTile.sideConfig[2] == 0) {
				min[2] += 0.25;
			}
			if (theTile.sideConfig[3] == 0) {
				max[2] -= 0.25;
			}
			if (theTile.sideConfig[4] == 0) {
				min[0] += 0.25;
			}
			if (theTile.sideConfig[5] == 0) {
				max[0] -= 0.25;
			}
			a(min[0], min[1], min[2], max[0], max[1], max[2]);
		}
	}

	@Override
	public int b(int metadata) {

		// This is the inverse of ItemBlockConduit.a: metadata 1 becomes damage 4096, matching the
		// stacks built in the listing method.
		return metadata * 4096;
	}

	@SideOnly (Side.CLIENT)
	@Override
	public int d() {

		return ProxyTransport.renderConduitId;
	}

	@Override
	public int getLightValue(ym world, int x, int y, int z) {

		any tile = world.q(x, y, z);
		// The method asks the tile for its light value only when the tile is a TileConduitRoot and
		// its k field is non-null; otherwise the light is 0.
		if (tile instanceof TileConduitRoot && tile.k != null) {
			return ((TileConduitRoot) tile).getLightValue();
		}
		return 0;
	}

	@Override
	public int a(int side, int metadata) {

		return 224;
	}

	@Override
	public boolean c() {

		return false;
	}

	@Override
	public boolean b() {

		return false;
	}

	@Override
	public ur dismantleBlock(qx thePlayer, yc world, int x, int y, int z, boolean returnBlock) {

		// Metadata is read before world.e runs, and the drop's damage is rebuilt as metadata *
		// 4096.
		int metadata = world.h(x, y, z);
		ur dropBlock = new ur(cm, 1, metadata * 4096);
		world.e(x, y, z, 0);
		// With returnBlock false, the stack is also spawned as a px entity and reported through
		// Utils.wrenchOutput; with true, it is only returned to the caller.
		if (dropBlock != null && !returnBlock) {
			float spread = 0.3F;
			// Each offset is nextFloat() * 0.3 + 0.35, so the drop lands between 0.35 and 0.65
			// inside the block on each axis.
			double x2 = world.t.nextFloat() * spread + (1.0F - spread) * 0.5D;
			double y2 = world.t.nextFloat() * spread + (1.0F - spread) * 0.5D;
			double z2 = world.t.nextFloat() * spread + (1.0F - spread) * 0.5D;
			px entity = new px(world, x + x2, y + y2, z + z2, dropBlock);
			entity.b = 10;
			world.d(entity);
			Utils.wrenchOutput(thePlayer.bR, cm, 1, x, y, z);
		}
		return dropBlock;
	}

	@Override
	public boolean canDismantle(qx thePlayer, yc world, int x, int y, int z) {

		return true;
	}

}
