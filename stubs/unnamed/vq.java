// Stand-in for the game's block item (host class, obfuscated name vq). The constructor argument is
// the block id minus 256, as for every item.
package unnamed;

public class vq extends up {

	private int a;

	public vq(int id) {

		super(id);
		a = id + 256;
	}

	// Id of the block this item places.
	public int g() {

		return a;
	}

	@Override
	public String d(ur stack) {

		amq block = amq.p[a];
		return block == null ? name : block.a();
	}

	@Override
	public boolean a(ur stack, qx player, yc world, int x, int y, int z, int side, float hitX, float hitY, float hitZ) {

		// Always steps off the clicked face. The game places into snow layers, vines or tall grass
		// in place, and checks first that the block may go there.
		x += r.b[side];
		y += r.c[side];
		z += r.d[side];
		if (stack.a == 0) {
			return false;
		}
		if (placeBlockAt(stack, player, world, x, y, z, side, hitX, hitY, hitZ, a(stack.j()))) {
			stack.a--;
		}
		return true;
	}

	public boolean placeBlockAt(ur stack, qx player, yc world, int x, int y, int z, int side, float hitX, float hitY, float hitZ, int metadata) {

		if (!world.d(x, y, z, a, metadata)) {
			return false;
		}
		if (world.a(x, y, z) == a) {
			amq.p[a].a(world, x, y, z, player);
		}
		return true;
	}
}
