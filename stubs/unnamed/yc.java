// Stand-in for the game's world (host class, obfuscated name yc). Block ids, metadata and tile
// entities are kept in maps by position (no chunks). Setting a block tells the old block it was
// broken, removes its tile, builds the tile of a block that has one (akb), and tells the six
// neighbours. Redstone power is a number set per position (setRedstonePower); a block is powered
// when it or a neighbour position has power. tick() runs g() on every tile and advances the time.
// Spawned entities (dropped items px among them) are kept in e, players also in h.
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class yc implements ym {

	// Random source.
	public Random t = new Random();
	// Loaded entities, in spawn order.
	public List e = new ArrayList();
	// Players.
	public List h = new ArrayList();
	// True for a client world.
	public boolean isRemote;
	// Dimension id (0 the overworld).
	public int dimension;

	private Map ids = new HashMap();
	private Map metas = new HashMap();
	private Map tiles = new LinkedHashMap();
	private Map power = new HashMap();
	private long time;

	public yc() {

		this(false);
	}

	public yc(boolean remote) {

		isRemote = remote;
	}

	private static Long key(int x, int y, int z) {

		return Long.valueOf(((long) x & 0x3FFFFFFL) << 38 | ((long) z & 0x3FFFFFFL) << 12 | (long) y & 0xFFFL);
	}

	/* reading */
	@Override
	public int a(int x, int y, int z) {

		Integer id = (Integer) ids.get(key(x, y, z));
		return id == null ? 0 : id.intValue();
	}

	@Override
	public int h(int x, int y, int z) {

		Integer meta = (Integer) metas.get(key(x, y, z));
		return meta == null ? 0 : meta.intValue();
	}

	@Override
	public any q(int x, int y, int z) {

		return (any) tiles.get(key(x, y, z));
	}

	// Height of the world.
	public int P() {

		return 256;
	}

	// World time in ticks.
	public long G() {

		// G() and getTotalWorldTime() read the same counter here. In the game the two differ once
		// the time of day is set.
		return time;
	}

	public long getTotalWorldTime() {

		return time;
	}

	/* blocks */

	// Sets a block with metadata 0 and tells the neighbours.
	public boolean e(int x, int y, int z, int id) {

		return d(x, y, z, id, 0);
	}

	// Sets a block and its metadata and tells the neighbours.
	public boolean d(int x, int y, int z, int id, int metadata) {

		if (setBlock(x, y, z, id, metadata)) {
			notifyBlockChange(x, y, z, id);
			return true;
		}
		return false;
	}

	// Sets a block id (metadata 0) without telling anyone; an unchanged id is left as it is.
	public boolean setBlock(int x, int y, int z, int id) {

		return a(x, y, z) != id && setBlock(x, y, z, id, 0);
	}

	// Sets a block and its metadata without telling anyone.
	public boolean setBlock(int x, int y, int z, int id, int metadata) {

		if (y < 0 || y >= P()) {
			return false;
		}
		Long pos = key(x, y, z);
		int oldId = a(x, y, z);
		int oldMeta = h(x, y, z);

		if (oldId == id && oldMeta == metadata) {
			return false;
		}
		if (id == 0) {
			ids.remove(pos);
			metas.remove(pos);
		} else {
			ids.put(pos, Integer.valueOf(id));
			metas.put(pos, Integer.valueOf(metadata & 15));
		}
		if (oldId == id) {
			return true;
		}
		if (oldId != 0 && amq.p[oldId] != null) {
			amq.p[oldId].a(this, x, y, z, oldId, oldMeta);
		}
		r(x, y, z);

		amq block = id == 0 ? null : amq.p[id];
		if (block != null) {
			if (!isRemote) {
				block.g(this, x, y, z);
			}
			if (a(x, y, z) == id && block.hasTileEntity(h(x, y, z)) && q(x, y, z) == null) {
				any tile = block.createTileEntity(this, h(x, y, z));
				if (tile != null) {
					a(x, y, z, tile);
				}
			}
		}
		return true;
	}

	// Sets the metadata and tells the neighbours.
	public boolean c(int x, int y, int z, int metadata) {

		if (a(x, y, z) == 0 || h(x, y, z) == (metadata & 15)) {
			return false;
		}
		metas.put(key(x, y, z), Integer.valueOf(metadata & 15));
		notifyBlockChange(x, y, z, a(x, y, z));
		return true;
	}

	/* tile entities */
	public void a(int x, int y, int z, any tile) {

		if (tile == null) {
			return;
		}
		// Any tile is kept here, whatever block is at the position. The game's chunk stores a tile
		// only where the block there says it has one.
		Long pos = key(x, y, z);
		any old = (any) tiles.get(pos);
		if (old != null && old != tile) {
			old.w_();
		}
		tile.k = this;
		tile.l = x;
		tile.m = y;
		tile.n = z;
		tile.s();
		tiles.put(pos, tile);
	}

	// Removes the tile entity at the position.
	public void r(int x, int y, int z) {

		any old = (any) tiles.remove(key(x, y, z));
		if (old != null) {
			old.w_();
		}
	}

	/* neighbours */

	// Marks the block for sending to clients and tells the six neighbours.
	public void notifyBlockChange(int x, int y, int z, int id) {

		i(x, y, z);
		notifyBlocksOfNeighborChange(x, y, z, id);
	}

	// Tells the six neighbours that the block at x, y, z (now id) changed.
	public void notifyBlocksOfNeighborChange(int x, int y, int z, int id) {

		for (int side = 0; side < 6; side++) {
			notifyBlockOfNeighborChange(x + r.b[side], y + r.c[side], z + r.d[side], id);
		}
	}

	private void notifyBlockOfNeighborChange(int x, int y, int z, int neighbourId) {

		if (isRemote) {
			return;
		}
		amq block = amq.p[a(x, y, z)];
		if (block != null) {
			block.a(this, x, y, z, neighbourId);
		}
	}

	// Marks the block for sending to clients (nothing is sent here).
	public void i(int x, int y, int z) {

	}

	// Marks the block for redrawing (nothing is drawn here).
	public void z(int x, int y, int z) {

	}

	// Recomputes the light at the block (no light is kept here).
	public void updateAllLightTypes(int x, int y, int z) {

	}

	// Tells the six neighbours that the block at x, y, z changed.
	public void notifyNeighbors(int x, int y, int z) {

		notifyBlocksOfNeighborChange(x, y, z, a(x, y, z));
	}

	// Tells the six neighbours that the block at x, y, z changed.
	public void notifyBlocksOfNeighborChange(int x, int y, int z) {

		notifyBlocksOfNeighborChange(x, y, z, a(x, y, z));
	}

	/* redstone */

	// Sets the redstone power a position gives out (0 for none) and tells the neighbours.
	public void setRedstonePower(int x, int y, int z, int level) {

		if (level <= 0) {
			power.remove(key(x, y, z));
		} else {
			power.put(key(x, y, z), Integer.valueOf(level));
		}
		notifyBlockOfNeighborChange(x, y, z, 0);
		notifyBlocksOfNeighborChange(x, y, z, 0);
	}

	public int getRedstonePower(int x, int y, int z) {

		Integer level = (Integer) power.get(key(x, y, z));
		return level == null ? 0 : level.intValue();
	}

	// Whether the block at x, y, z is powered: the position itself or one of its neighbours has
	// power.
	public boolean B(int x, int y, int z) {

		if (getRedstonePower(x, y, z) > 0) {
			return true;
		}
		for (int side = 0; side < 6; side++) {
			if (getRedstonePower(x + r.b[side], y + r.c[side], z + r.d[side]) > 0) {
				return true;
			}
		}
		return false;
	}

	/* entities */

	// Adds an entity to the world.
	public boolean d(lq entity) {

		entity.p = this;
		e.add(entity);
		if (entity instanceof qx) {
			h.add(entity);
		}
		return true;
	}

	// Dropped item entities, in spawn order.
	public List getDroppedItems() {

		List list = new ArrayList();
		for (Iterator it = e.iterator(); it.hasNext();) {
			Object entity = it.next();
			if (entity instanceof px) {
				list.add(entity);
			}
		}
		return list;
	}

	// Shows particles (nothing is drawn here).
	public void a(String name, double x, double y, double z, double motionX, double motionY, double motionZ) {

	}

	// Plays a sound or effect for nearby players (nothing is played here).
	public void f(int effectId, int x, int y, int z, int data) {

	}

	/* time */

	// One tick: every valid tile that updates runs g(), then the time advances by one.
	public void tick() {

		// Only tile updates and the clock run here. The game's world also runs scheduled and
		// random block ticks and weather each tick.
		List list = new ArrayList(tiles.values());
		for (int i = 0; i < list.size(); i++) {
			any tile = (any) list.get(i);
			if (!tile.isInvalid() && tile.canUpdate() && tiles.get(key(tile.l, tile.m, tile.n)) == tile) {
				tile.g();
			}
		}
		time++;
	}
}
