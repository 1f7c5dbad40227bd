/*
 * Defines the block for the energy cell: it creates TileEnergyCell tiles, lists an empty and a
 * full cell when enabled, and handles a click by either dismantling with a wrench or opening the
 * tile's GUI. Dismantling packs the stored energy, the send and receive rates and the redstone
 * settings into the dropped stack's tag. It also encodes the charge level in the damage value,
 * which ItemBlockEnergyCell reads back on placement.
 */
package thermalexpansion.energy.block;

import cofh.core.CoreUtils;

import java.util.List;

import thermalexpansion.ThermalExpansion;
import thermalexpansion.core.PropsCore;
import thermalexpansion.core.Utils;
import thermalexpansion.core.block.BlockTERoot;
import thermalexpansion.energy.ProxyEnergy;
import thermalexpansion.energy.tileentity.TileEnergyCell;

import unnamed.agi;
import unnamed.any;
import unnamed.bq;
import unnamed.px;
import unnamed.qx;
import unnamed.tj;
import unnamed.ur;
import unnamed.yc;

public class BlockEnergyCell extends BlockTERoot {

	public static boolean enable = false;

	public BlockEnergyCell(int id) {

		super(id, agi.f);
		c(20.0F);
		b(150.0F);
		a(h);
		setTextureFile(PropsCore.textureBlocks);
		a(ThermalExpansion.tabTE);
	}

	@Override
	public any a(yc world) {

		return new TileEnergyCell();
	}

	public void a(int ID, tj tab, List list) {

		// Damage 151 is an empty cell and damage 1 is a full one, following the encoding in
		// dismantleBlock. Nothing is listed while enable is false.
		if (enable) {
			list.add(new ur(ID, 1, 151));
			list.add(new ur(ID, 1, 1));
		}
	}

	@Override
	public boolean a(yc world, int x, int y, int z, qx player, int side, float hitX, float hitY, float hitZ) {

		// When player.ah() is true, a wrench dismantles on the server only, and both sides return
		// true so the click counts as handled. Without a wrench, the click is not handled here.
		if (player.ah()) {
			if (Utils.isHoldingWrench(player)) {
				if (CoreUtils.isServerWorld(world)) {
					dismantleBlock(player, world, x, y, z, false);
				}
				return true;
			}
			return false;
		}
		// The client stops here and reports success, so the GUI and the dismantling below run only
		// on the server.
		if (CoreUtils.isClientWorld(world)) {
			return true;
		}
		// When player.ah() is false, a wrench dismantles only if isFalsePlayer accepts the player.
		// Every other player falls through to the GUI.
		if (Utils.isHoldingWrench(player) && CoreUtils.isFalsePlayer(player)) {
			dismantleBlock(player, world, x, y, z, false);
			return true;
		}

		TileEnergyCell tile = (TileEnergyCell) world.q(x, y, z);
		return tile.openGui(player);
	}

	@Override
	public int b(int i) {

		return 151;
	}

	public int d() {

		return ProxyEnergy.renderEnergyCellId;
	}

	public boolean c() {

		return false;
	}

	public boolean b() {

		return false;
	}

	@Override
	public ur dismantleBlock(qx theEntity, yc world, int x, int y, int z, boolean returnDrops) {

		TileEnergyCell tile = (TileEnergyCell) world.q(x, y, z);
		ur dropBlock = null;

		if (tile != null) {
			// As a worked example, a scaled charge of 150 of 150 gives damage 150 - 150 + 1 = 1,
			// and 0 of 150 gives 151, so fuller cells carry lower damage.
			int energy = tile.getScaledEnergyStored(ItemBlockEnergyCell.ENERGY_SCALE);
			dropBlock = new ur(cm, 1, ItemBlockEnergyCell.ENERGY_SCALE - energy + 1);

			if (dropBlock.d == null) {
				dropBlock.d(new bq());
			}
			dropBlock.d.a("energy.stored", tile.getEnergy());
			dropBlock.d.a("energy.send", tile.energySend);
			dropBlock.d.a("energy.receive", tile.energyReceive);
			dropBlock.d.a("red.disable", tile.getRedstoneDisable());
			dropBlock.d.a("red.state", tile.getRedstoneState());

			// The block is cleared before the item is spawned. With returnDrops true, nothing is
			// spawned and the caller gets the stack instead.
			world.e(x, y, z, 0);
			if (dropBlock != null && !returnDrops) {
				float f = 0.3F;
				// Each offset is 0.35 plus up to 0.3, which keeps the drop between 0.35 and 0.65
				// inside the block space.
				double x1 = world.t.nextFloat() * f + (1.0F - f) * 0.5D;
				double y1 = world.t.nextFloat() * f + (1.0F - f) * 0.5D;
				double z1 = world.t.nextFloat() * f + (1.0F - f) * 0.5D;
				px entityitem = new px(world, x + x1, y + y1, z + z1, dropBlock);
				entityitem.b = 10;
				world.d(entityitem);
				Utils.wrenchOutput(theEntity.bR, cm, 1, x, y, z);
			}
		}
		// Returns null when there is no tile, and in that case the block is left in place.
		return dropBlock;
	}

}
