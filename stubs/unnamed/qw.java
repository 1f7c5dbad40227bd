// Stand-in for the game's player inventory (host class, obfuscated name qw): 36 main slots (0-8
// the hotbar), 4 armour slots after them, the selected hotbar slot and the stack on the cursor.
package unnamed;

public class qw implements la {

	public ur[] a = new ur[36];
	public ur[] b = new ur[4];
	public int currentItem;
	public qx d;
	private ur f;

	public qw(qx player) {

		d = player;
	}

	// Held stack.
	public ur g() {

		return currentItem >= 0 && currentItem < 9 ? a[currentItem] : null;
	}

	// Stack on the cursor.
	public ur n() {

		return f;
	}

	public void b(ur stack) {

		f = stack;
	}

	/**
	 * Puts the stack into the inventory: first onto stacks of the same item, then into empty slots.
	 * Whatever fits is taken from the stack; true when all of it fitted.
	 */
	public boolean addItemStackToInventory(ur stack) {

		if (stack == null || stack.a <= 0) {
			return false;
		}
		for (int i = 0; i < a.length && stack.a > 0; i++) {
			if (a[i] != null && a[i].a(stack) && ur.a(a[i], stack) && a[i].e()) {
				int room = Math.min(a[i].d(), c()) - a[i].a;
				int moved = Math.min(room, stack.a);
				if (moved > 0) {
					a[i].a += moved;
					stack.a -= moved;
				}
			}
		}
		for (int i = 0; i < a.length && stack.a > 0; i++) {
			if (a[i] == null) {
				int moved = Math.min(Math.min(stack.d(), c()), stack.a);
				a[i] = stack.l();
				a[i].a = moved;
				stack.a -= moved;
			}
		}
		// True only when all of it fitted, while the game's inventory returns true once any part
		// was taken.
		return stack.a <= 0;
	}

	/* IInventory */
	@Override
	public int k_() {

		return a.length + b.length;
	}

	@Override
	public ur a(int slot) {

		if (slot >= a.length) {
			return b[slot - a.length];
		}
		return a[slot];
	}

	@Override
	public ur a(int slot, int count) {

		ur[] array = a;
		if (slot >= a.length) {
			array = b;
			slot -= a.length;
		}
		if (array[slot] == null) {
			return null;
		}
		if (array[slot].a <= count) {
			ur stack = array[slot];
			array[slot] = null;
			return stack;
		}
		ur stack = array[slot].a(count);
		if (array[slot].a == 0) {
			array[slot] = null;
		}
		return stack;
	}

	@Override
	public ur a_(int slot) {

		ur[] array = a;
		if (slot >= a.length) {
			array = b;
			slot -= a.length;
		}
		ur stack = array[slot];
		array[slot] = null;
		return stack;
	}

	@Override
	public void a(int slot, ur stack) {

		if (slot >= a.length) {
			b[slot - a.length] = stack;
		} else {
			a[slot] = stack;
		}
	}

	@Override
	public String b() {

		return "container.inventory";
	}

	@Override
	public int c() {

		return 64;
	}

	/**
	 * Empty here, while the game's inventory marks itself changed.
	 */
	@Override
	public void d() {

	}

	@Override
	public boolean a_(qx player) {

		// Always true here, while the game's inventory checks the player's distance and whether it
		// is dead.
		return true;
	}

	@Override
	public void l_() {

	}

	@Override
	public void f() {

	}
}
