// Stand-in for the game's crafting grid (host class, obfuscated name ry): width x height stacks;
// changes are reported to the container that owns the grid.
package unnamed;

public class ry implements la {

	private ur[] a;
	private int b;
	private rq c;

	public ry(rq container, int width, int height) {

		a = new ur[width * height];
		b = width;
		c = container;
	}

	@Override
	public int k_() {

		return a.length;
	}

	@Override
	public ur a(int slot) {

		return slot >= k_() ? null : a[slot];
	}

	// Stack at a column and row; null outside the grid.
	public ur b(int column, int row) {

		if (column >= 0 && column < b) {
			return a(column + row * b);
		}
		return null;
	}

	@Override
	public String b() {

		return "container.crafting";
	}

	@Override
	public ur a_(int slot) {

		ur stack = a[slot];
		a[slot] = null;
		return stack;
	}

	@Override
	public ur a(int slot, int count) {

		if (a[slot] == null) {
			return null;
		}
		ur stack;
		if (a[slot].a <= count) {
			stack = a[slot];
			a[slot] = null;
		} else {
			stack = a[slot].a(count);
			if (a[slot].a == 0) {
				a[slot] = null;
			}
		}
		if (c != null) {
			c.a(this);
		}
		return stack;
	}

	@Override
	public void a(int slot, ur stack) {

		a[slot] = stack;
		if (c != null) {
			c.a(this);
		}
	}

	@Override
	public int c() {

		return 64;
	}

	@Override
	public void d() {

	}

	@Override
	public boolean a_(qx player) {

		return true;
	}

	@Override
	public void l_() {

	}

	@Override
	public void f() {

	}
}
