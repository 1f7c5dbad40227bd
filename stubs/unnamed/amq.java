// Stand-in for the game's block (host class, obfuscated name amq). Blocks register themselves in
// p[] by id; the few vanilla blocks the mod names are created here with their usual ids.
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class amq {

	public static final amo e = new amo("stone", 1.0F, 1.0F);
	public static final amo h = new amo("stone", 1.0F, 1.0F);
	public static final amo j = new amo("stone", 1.0F, 1.0F);
	public static final amo k = new amo("cloth", 1.0F, 1.0F);

	public static final amq[] p = new amq[4096];

	public static final amq w = new amq(1, agi.e).b("stone");
	public static final amq z = new amq(4, agi.e).b("stonebrick");
	public static final amq A = new amq(5, agi.wood).b("wood");
	public static final amq sapling = new amq(6, agi.j).b("sapling");
	public static final amq C = new amq(7, agi.e).c(-1.0F).b("bedrock");
	public static final amq E = new amq(9, agi.g).c(100.0F).b("water");
	public static final amq G = new amq(11, agi.h).c(100.0F).b("lava");
	public static final amq H = new amq(12, agi.o).b("sand");
	public static final amq I = new amq(13, agi.o).b("gravel");
	public static final amq J = new amq(14, agi.e).b("oreGold");
	public static final amq K = new amq(15, agi.e).b("oreIron");
	public static final amq L = new amq(16, agi.e).b("oreCoal");
	public static final amq M = new amq(17, agi.wood).b("log");
	public static final amq P = new amq(20, agi.q).b("glass");
	public static final amq Q = new amq(21, agi.e).b("oreLapis");
	public static final amq T = new amq(24, agi.e).b("sandStone");
	public static final amq ac = new amq(33, agi.E).b("pistonBase");
	public static final amq ae = new ajm();
	public static final amq ao = new amq(45, agi.e).b("brick");
	public static final amq as = new amq(49, agi.e).b("obsidian");
	public static final amq az = new amq(56, agi.e).b("oreDiamond");
	public static final amq aQ = new amq(73, agi.e).b("oreRedstone");
	public static final amq aW = new amq(79, agi.u).b("ice");
	public static final amq aX = new amq(80, agi.w).b("snow");
	public static final amq aY = new amq(81, agi.x).b("cactus");
	public static final amq be = new amq(87, agi.e).b("hellrock");
	public static final amq bf = new amq(88, agi.o).b("hellsand");
	public static final amq bg = new amq(89, agi.q).b("lightgem");
	public static final amq bp = new amq(98, agi.e).b("stonebricksmooth");
	public static final amq bD = new amq(112, agi.e).b("netherBrick");
	public static final amq bU = new amq(129, agi.e).b("oreEmerald");

	public int cl;
	public final int cm;
	protected float cn;
	protected float co;
	public amo cz = e;
	public final agi cB;

	public String name = "";
	public String textureFile = "/terrain.png";
	public double minX, minY, minZ, maxX = 1, maxY = 1, maxZ = 1;

	public amq(int id, agi material) {

		if (p[id] != null) {
			throw new IllegalArgumentException("Slot " + id + " is already occupied by " + p[id] + " when adding " + this);
		}
		cm = id;
		cB = material;
		p[id] = this;
	}

	/* setters used while building a block */
	public amq a(amo sound) {

		cz = sound;
		return this;
	}

	public amq c(float hardness) {

		cn = hardness;
		if (co < hardness * 5.0F) {
			co = hardness * 5.0F;
		}
		return this;
	}

	public amq b(float resistance) {

		co = resistance * 3.0F;
		return this;
	}

	public amq b(String blockName) {

		name = "tile." + blockName;
		return this;
	}

	public String a() {

		return name;
	}

	public amq a(tj creativeTab) {

		// The tab is dropped here; the game's block keeps it as the creative tab the block is
		// listed under.
		return this;
	}

	public void a(float x1, float y1, float z1, float x2, float y2, float z2) {

		minX = x1;
		minY = y1;
		minZ = z1;
		maxX = x2;
		maxY = y2;
		maxZ = z2;
	}

	/* queries */
	public float m(yc world, int x, int y, int z) {

		return cn;
	}

	public float a(lq entity) {

		return co / 5.0F;
	}

	public boolean b() {

		return true;
	}

	public boolean c() {

		return true;
	}

	public int d() {

		return 0;
	}

	public int n() {

		return 0;
	}

	public int a(int side, int metadata) {

		return cl;
	}

	public int a(int side) {

		return a(side, 0);
	}

	// Brightness at the position.
	public float f(ym world, int x, int y, int z) {

		// This is fixed at 1.0 here; the game's block asks the world for the brightness at the
		// position, using the block's light value.
		return 1.0F;
	}

	public int d(ym world, int x, int y, int z, int side) {

		return a(side, world.h(x, y, z));
	}

	public int a(Random random) {

		return 1;
	}

	public int a(int metadata, Random random, int fortune) {

		return cm;
	}

	// Damage of the dropped item.
	public int b(int metadata) {

		return 0;
	}

	protected boolean s_() {

		return c();
	}

	public void a(int itemId, tj creativeTab, List list) {

		list.add(new ur(itemId, 1, 0));
	}

	public aoe b_(yc world, int x, int y, int z) {

		return aoe.a(x + minX, y + minY, z + minZ, x + maxX, y + maxY, z + maxZ);
	}

	public aoe e(yc world, int x, int y, int z) {

		return aoe.a(x + minX, y + minY, z + minZ, x + maxX, y + maxY, z + maxZ);
	}

	public void a(yc world, int x, int y, int z, aoe mask, List list, lq entity) {

		aoe box = e(world, x, y, z);
		if (box != null && mask.a(box)) {
			list.add(box);
		}
	}

	public void a(ym world, int x, int y, int z) {

	}

	/* world hooks */

	// Placed in the world (called by the world after the block is set).
	public void g(yc world, int x, int y, int z) {

	}

	// Removed from the world: called by the world with the old id and metadata.
	public void a(yc world, int x, int y, int z, int oldId, int oldMetadata) {

	}

	// A neighbour changed.
	public void a(yc world, int x, int y, int z, int neighbourId) {

	}

	public void a(yc world, int x, int y, int z, md placer) {

	}

	public boolean a(yc world, int x, int y, int z, qx player, int side, float hitX, float hitY, float hitZ) {

		return false;
	}

	public void a(yc world, int x, int y, int z, Random random) {

	}

	/* additions of the mod loader's patches */
	public amq setTextureFile(String texture) {

		textureFile = texture;
		return this;
	}

	public String getTextureFile() {

		return textureFile;
	}

	public int getLightValue(ym world, int x, int y, int z) {

		// This is always 0 here; Forge's version gives the light value of the block at the
		// position.
		return 0;
	}

	public boolean hasTileEntity(int metadata) {

		return this instanceof akb;
	}

	public any createTileEntity(yc world, int metadata) {

		if (this instanceof akb) {
			return ((akb) this).createNewTileEntity(world, metadata);
		}
		return null;
	}

	public ArrayList getBlockDropped(yc world, int x, int y, int z, int metadata, int fortune) {

		ArrayList list = new ArrayList();
		// The count here ignores metadata and fortune; Forge calls quantityDropped(metadata,
		// fortune, random), which by default goes through quantityDroppedWithBonus, so fortune can
		// raise the count.
		int count = a(world.t);
		for (int n = 0; n < count; n++) {
			int id = a(metadata, world.t, fortune);
			if (id > 0) {
				list.add(new ur(id, 1, b(metadata)));
			}
		}
		return list;
	}

	public String toString() {

		return getClass().getSimpleName() + "[" + cm + "]";
	}

	static {
		for (int id = 0; id < p.length; id++) {
			if (p[id] != null && up.e[id] == null) {
				new vq(id - 256);
			}
		}
	}
}
