/*
 * Defines the block shared by the steam and magmatic engines, where the metadata equals the Types
 * ordinal and chooses the tile class. A click first tries to repair a shut-down engine with a
 * wrench, then tries to fill a tank-holding engine from the held container, and only after that
 * defers to the base block. On placement the tile's facing is reset and rotated, and a shut-down
 * engine emits smoke on each random display tick.
 */
package thermalexpansion.energy.block;

import java.util.List;
import java.util.Random;

import net.minecraftforge.liquids.ITankContainer;

import thermalexpansion.ThermalExpansion;
import thermalexpansion.core.PropsCore;
import thermalexpansion.core.Utils;
import thermalexpansion.core.block.BlockTERoot;
import thermalexpansion.energy.Engines;
import thermalexpansion.energy.tileentity.TileEngineMagmatic;
import thermalexpansion.energy.tileentity.TileEngineRoot;
import thermalexpansion.energy.tileentity.TileEngineSteam;

import unnamed.agi;
import unnamed.any;
import unnamed.md;
import unnamed.qx;
import unnamed.tj;
import unnamed.ur;
import unnamed.yc;

public class BlockEngine extends BlockTERoot {

	/**
	 * Indexed by Types ordinal. Only the engines marked true appear in the listing below.
	 */
	public static boolean[] enable = new boolean[Engines.Types.values().length];

	public BlockEngine(int id) {

		super(id, agi.f);
		c(0.5F);
		setTextureFile(PropsCore.textureBlocks);
		a(ThermalExpansion.tabTE);
	}

	public any createNewTileEntity(yc world, int metadata) {

		if (metadata == Engines.Types.STEAM.ordinal()) {
			return new TileEngineSteam();
		} else if (metadata == Engines.Types.MAGMATIC.ordinal()) {
			return new TileEngineMagmatic();
		}
		// Any metadata outside the known ordinals yields no tile.
		return null;
	}

	public void a(int ID, tj tab, List list) {

		for (int i = 0; i < Engines.Types.values().length; i++) {
			if (enable[i]) {
				list.add(new ur(ID, 1, i));
			}
		}
	}

	@Override
	public boolean a(yc world, int x, int y, int z, qx player, int side, float hitX, float hitY, float hitZ) {

		TileEngineRoot theTile = (TileEngineRoot) world.q(x, y, z);
		// A repair needs all three conditions: player.ah() false, a wrench in hand, and the tile
		// shut down. Its result is returned directly, without trying the tank fill.
		if (! player.ah() && Utils.isHoldingWrench(player) && theTile.isShutdown) {
			return theTile.repairEngine();
		} else if (theTile instanceof ITankContainer && Utils.fillTankWithContainer((ITankContainer) theTile, player)) {
			return true;
		}
		return super.a(world, x, y, z, player, side, hitX, hitY, hitZ);
	}

	@Override
	public void a(yc world, int x, int y, int z, md living) {

		TileEngineRoot tile = (TileEngineRoot) world.q(x, y, z);
		if (tile != null) {
			// Facing is set to 1 before rotateBlock, so every placed engine starts from the same
			// facing whoever places it. The new direction is left to the tile's rotateBlock.
			tile.setFacing(1);
			tile.rotateBlock();
		}
	}

	public int d() {

		return -1;
	}

	public boolean c() {

		return false;
	}

	public boolean b() {

		return false;
	}

	public void a(yc world, int x, int y, int z, Random rand) {

		TileEngineRoot tile = (TileEngineRoot) world.q(x, y, z);
		if (tile.isShutdown) {
			// Three puffs sit 0.52 from the block centre on the -x, +x and -z sides. Each is
			// spread up to 0.3 either way along its face and placed at a random height in the
			// lower 6/16 of the block.
			float f = (float) x + 0.5F;
			float f1 = (float) y + 0.0F + rand.nextFloat() * 6F / 16F;
			float f2 = (float) z + 0.5F;
			float f3 = 0.52F;
			float f4 = rand.nextFloat() * 0.6F - 0.3F;
			world.a("smoke", f - f3, f1, f2 + f4, 0.0D, 0.0D, 0.0D);
			world.a("smoke", f + f3, f1, f2 + f4, 0.0D, 0.0D, 0.0D);
			world.a("smoke", f + f4, f1, f2 - f3, 0.0D, 0.0D, 0.0D);
		}
	}

}
