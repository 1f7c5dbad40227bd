/*
 * A tank block backed by TilePortableTank. Activation tries, in order: wrench dismantling when
 * player.ah() is true, filling from a held container, emptying into one, consuming any other
 * container click, and a wrench mode change on the server. Dismantling writes the tank's liquid
 * into the item's tag under liquid.itemID, liquid.amount and liquid.itemMeta, the same keys
 * ItemBlockTank reads for tooltips and placement.
 */
package thermalexpansion.factory.block;

import cofh.core.CoreUtils;

import java.util.List;

import net.minecraftforge.liquids.LiquidStack;

import thermalexpansion.ThermalExpansion;
import thermalexpansion.ThermalExpansionFactory;
import thermalexpansion.core.PropsCore;
import thermalexpansion.core.Utils;
import thermalexpansion.core.block.BlockTERoot;
import thermalexpansion.factory.tileentity.TilePortableTank;

import unnamed.agi;
import unnamed.any;
import unnamed.bq;
import unnamed.px;
import unnamed.qx;
import unnamed.tj;
import unnamed.ur;
import unnamed.yc;

public class BlockTank extends BlockTERoot {

	/**
	 * False by default, which keeps the tank out of the creative list.
	 */
	public static boolean enable = false;

	public BlockTank(int blockId) {

		super(blockId, agi.r);

		a(0.125F, 0, 0.125F, 0.875F, 1.0F, 0.875F);
		c(3.0F);
		b(150.0F);
		a(j);
		setTextureFile(PropsCore.textureBlocks);
		a(ThermalExpansion.tabTE);
	}

	@Override
	public any a(yc world) {

		return new TilePortableTank();
	}

	public void a(int itemId, tj tab, List list) {

		if (enable) {
			list.add(new ur(itemId, 1, 0));
		}
	}

	@Override
	public boolean a(yc world, int x, int y, int z, qx player, int side, float hitX, float hitY, float hitZ) {

		// While player.ah() is true, only a wrench does anything, and the tank's liquid is never
		// touched.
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

		// The cast assumes the tile at this position is a TilePortableTank.
		TilePortableTank theTile = (TilePortableTank) world.q(x, y, z);

		if (Utils.fillTankWithContainer(theTile, player)) {
			return true;
		}
		if (Utils.emptyTankIntoContainer(theTile, player, theTile.myTank.getLiquidNoCopy())) {
			return true;
		}
		// A held container that could neither fill nor empty the tank still consumes the click, so
		// the wrench check below is skipped.
		if (Utils.isHoldingContainer(player)) {
			return true;
		}

		if (Utils.isHoldingWrench(player)) {
			if (CoreUtils.isServerWorld(world)) {
				theTile = (TilePortableTank) world.q(x, y, z);

				theTile.changeMode(player);
			}
			return true;
		}
		return false;
	}

	public void g(yc world, int x, int y, int z) {

		// A fresh TilePortableTank is installed first, so placeBlock always runs on a new tile.
		world.a(x, y, z, new TilePortableTank());

		TilePortableTank tile = (TilePortableTank) world.q(x, y, z);
		tile.placeBlock();
	}

	public int d() {

		return -1;
	}

	@Override
	public int a(int side, int metadata) {

		return 224;
	}

	public boolean c() {

		return false;
	}

	public boolean b() {

		return false;
	}

	@Override
	public ur dismantleBlock(qx player, yc world, int x, int y, int z, boolean returnDrop) {

		TilePortableTank tile = (TilePortableTank) world.q(x, y, z);
		ur retItem = null;

		// With no tile, nothing is dropped or changed, and null is returned.
		if (tile != null) {
			retItem = ThermalExpansionFactory.portableTank.l();

			// Only a liquid id above 0 writes the tag. An empty tank yields an item without liquid
			// keys, which ItemBlockTank shows as Empty.
			if (tile.myTank.getLiquidID() > 0) {
				// The tag is created only if the item has none yet, so any existing entries are
				// kept.
				if (retItem.d == null) {
					retItem.d(new bq());
				}
				LiquidStack myLiquid = tile.myTank.getLiquidNoCopy();

				retItem.d.a("liquid.itemID", myLiquid.itemID);
				retItem.d.a("liquid.amount", myLiquid.amount);
				retItem.d.a("liquid.itemMeta", myLiquid.itemMeta);
			}

			world.e(x, y, z, 0);

			if (retItem != null && !returnDrop) {
				// With f = 0.3, each offset is nextFloat * 0.3 + 0.35, so the spawn stays between
				// 0.35 and 0.65, closer to the centre than hardened glass.
				float f = 0.3F;
				double d = world.t.nextFloat() * f + (1.0F - f) * 0.5D;
				double d1 = world.t.nextFloat() * f + (1.0F - f) * 0.5D;
				double d2 = world.t.nextFloat() * f + (1.0F - f) * 0.5D;
				px entityitem = new px(world, x + d, y + d1, z + d2,
						retItem);
				entityitem.b = 10;
				world.d(entityitem);

				Utils.wrenchOutput(player.bR, cm, 1, x, y, z);
			}
		}
		return retItem;
	}

	@Override
	public boolean canDismantle(qx player, yc world, int x, int y, int z) {

		return true;
	}

}
