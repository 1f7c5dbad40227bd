/*
 * One block whose metadata picks a machine tile by Machines.Types ordinal. The creative list shows
 * the types whose enable flag is set. Activation lets rock and ice generators take liquid from a
 * held container before the parent handling runs. Placement sets the tile's facing from the
 * placer. Textures in the world come from the tile through ISidedBlockTexture, and otherwise from
 * side and metadata.
 */
package thermalexpansion.factory.block;

import java.util.List;

import net.minecraftforge.liquids.ITankContainer;

import thermalexpansion.ThermalExpansion;
import thermalexpansion.api.core.ISidedBlockTexture;
import thermalexpansion.core.PropsCore;
import thermalexpansion.core.Utils;
import thermalexpansion.core.block.BlockTERoot;
import thermalexpansion.factory.Machines;
import thermalexpansion.factory.tileentity.TileAutoCrafting;
import thermalexpansion.factory.tileentity.TileCrucible;
import thermalexpansion.factory.tileentity.TileFurnace;
import thermalexpansion.factory.tileentity.TileIceGen;
import thermalexpansion.factory.tileentity.TileMachineRoot;
import thermalexpansion.factory.tileentity.TilePulverizer;
import thermalexpansion.factory.tileentity.TileRockGen;
import thermalexpansion.factory.tileentity.TileSawmill;
import thermalexpansion.factory.tileentity.TileSmelter;
import thermalexpansion.factory.tileentity.TileTransposer;
import thermalexpansion.factory.tileentity.TileWaterGen;

import unnamed.agi;
import unnamed.any;
import unnamed.ke;
import unnamed.md;
import unnamed.qx;
import unnamed.tj;
import unnamed.ur;
import unnamed.yc;
import unnamed.ym;

public class BlockMachine extends BlockTERoot {

	/**
	 * Indexed by Machines.Types ordinal and sized to the enum. Entries default to false, so a type
	 * is hidden from the creative list until its flag is set.
	 */
	public static boolean enable[] = new boolean[Machines.Types.values().length];

	public BlockMachine(int blockId) {

		super(blockId, agi.f);

		c(15F);
		b(25F);
		a(h);
		setTextureFile(PropsCore.textureBlocks);
		a(ThermalExpansion.tabTE);
	}

	/**
	 * The metadata must equal a Types ordinal; for example, metadata equal to PULVERIZER.ordinal()
	 * yields a TilePulverizer.
	 */
	public any createNewTileEntity(yc world, int metadata) {

		if (metadata == Machines.Types.FURNACE.ordinal()) {
			return new TileFurnace();
		} else if (metadata == Machines.Types.PULVERIZER.ordinal()) {
			return new TilePulverizer();
		} else if (metadata == Machines.Types.SAWMILL.ordinal()) {
			return new TileSawmill();
		} else if (metadata == Machines.Types.SMELTER.ordinal()) {
			return new TileSmelter();
		} else if (metadata == Machines.Types.CRUCIBLE.ordinal()) {
			return new TileCrucible();
		} else if (metadata == Machines.Types.TRANSPOSER.ordinal()) {
			return new TileTransposer();
		} else if (metadata == Machines.Types.ICE_GEN.ordinal()) {
			return new TileIceGen();
		} else if (metadata == Machines.Types.ROCK_GEN.ordinal()) {
			return new TileRockGen();
		} else if (metadata == Machines.Types.WATER_GEN.ordinal()) {
			return new TileWaterGen();
		} else if (metadata == Machines.Types.AUTOCRAFT.ordinal()) {
			return new TileAutoCrafting();
		}
		// Any metadata with no matching type gets no tile.
		return null;
	}

	public void a(int itemId, tj tab, List list) {

		// The loop stops at length - 1, so the last Types constant is never listed, whatever its
		// enable flag.
		for (int i = 0; i < Machines.Types.values().length - 1; ++i) {
			if (enable[i]) {
				list.add(new ur(itemId, 1, i));
			}
		}
	}

	@Override
	public boolean a(yc world, int x, int y, int z, qx player, int side, float hitX, float hitY, float hitZ) {

		any theTile = world.q(x, y, z);

		// Only these two tile kinds are cast to ITankContainer. If the fill returns false, the
		// click falls through to the parent handling.
		if ((theTile instanceof TileRockGen || theTile instanceof TileIceGen) && Utils.fillTankWithContainer((ITankContainer) theTile, player)) {
			return true;
		} else {
			return super.a(world, x, y, z, player, side, hitX, hitY, hitZ);
		}
	}

	@Override
	public void a(yc world, int x, int y, int z, md living) {

		any theTile = world.q(x, y, z);

		if (theTile instanceof TileMachineRoot) {
			TileMachineRoot tile = (TileMachineRoot) theTile;

			if (tile != null) {
				// The value is scaled into quarter turns, and & 3 keeps it within 0 to 3 even when
				// negative, since -1 & 3 is 3. For example, a living.z of 90 gives 90 * 4 / 360 +
				// 0.5 = 1.5 before ke.c.
				int l = ke.c(living.z * 4.0F / 360.0F + 0.5D) & 3;
				// Quarter turns map to facings as 0 to 2, 1 to 5, 2 to 3 and 3 to 4.
				switch (l) {
				case 0:
					tile.setFacing(2);
					break;
				case 1:
					tile.setFacing(5);
					break;
				case 2:
					tile.setFacing(3);
					break;
				case 3:
					tile.setFacing(4);
					break;
				}
			}
		}
	}

	public int d(ym blockAccess, int x, int y, int z, int side) {

		// The cast assumes any tile here implements ISidedBlockTexture. A null tile gives texture
		// 0.
		ISidedBlockTexture tile = (ISidedBlockTexture) blockAccess.q(x, y, z);
		return tile == null ? 0 : tile.getBlockTexture(side);
	}

	@Override
	public int a(int side, int metadata) {

		if (side == 0)
			return 0;
		if (side == 1)
			return 16;
		// The ternary binds before the addition, so only side 3 adds the metadata. For example,
		// side 3 with metadata 2 gives 50, while sides 2, 4 and 5 give 32.
		return (side != 3) ? 32 : 48
				+ metadata;
	}

}
