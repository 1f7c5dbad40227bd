// Stand-in for the game's shaped recipe (host class, obfuscated name wq): a width x height pattern
// placed anywhere in the grid, also mirrored. A pattern damage of -1 matches any damage.
package unnamed;

public class wq implements wp {

	public final int a;
	public final int b;
	public final ur[] c;
	public final ur d;

	public wq(int width, int height, ur[] items, ur output) {

		a = width;
		b = height;
		c = items;
		d = output;
	}

	@Override
	public boolean a(ry grid, yc world) {

		for (int x = 0; x <= 3 - a; x++) {
			for (int y = 0; y <= 3 - b; y++) {
				if (matches(grid, x, y, true) || matches(grid, x, y, false)) {
					return true;
				}
			}
		}
		return false;
	}

	private boolean matches(ry grid, int startX, int startY, boolean mirror) {

		for (int x = 0; x < 3; x++) {
			for (int y = 0; y < 3; y++) {
				int subX = x - startX;
				int subY = y - startY;
				ur wanted = null;
				if (subX >= 0 && subY >= 0 && subX < a && subY < b) {
					wanted = mirror ? c[a - subX - 1 + subY * a] : c[subX + subY * a];
				}
				ur found = grid.b(x, y);
				if (found != null || wanted != null) {
					if (found == null || wanted == null) {
						return false;
					}
					if (wanted.c != found.c) {
						return false;
					}
					if (wanted.j() != -1 && wanted.j() != 32767 && wanted.j() != found.j()) {
						return false;
					}
				}
			}
		}
		return true;
	}

	@Override
	public ur a(ry grid) {

		return d.l();
	}
}
