// Stand-in for the game's block that carries a tile entity (host class, obfuscated name akb). The
// world builds the tile through createTileEntity when such a block is set.
package unnamed;

public abstract class akb extends amq {

	protected akb(int id, agi material) {

		super(id, material);
	}

	public abstract any a(yc world);

	public any createNewTileEntity(yc world, int metadata) {

		return a(world);
	}

	@Override
	public void a(yc world, int x, int y, int z, int oldId, int oldMetadata) {

		super.a(world, x, y, z, oldId, oldMetadata);
		world.r(x, y, z);
	}
}
