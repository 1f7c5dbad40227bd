// Stand-in for the game's container slot (host class, obfuscated name sr): one slot of an
// inventory, with its place on the screen.
package unnamed;

public class sr {

	public final int a;
	public final la f;
	public int h;
	public int i;

	public sr(la inventory, int index, int x, int y) {

		f = inventory;
		a = index;
		h = x;
		i = y;
	}

	// Stack taken out of the slot.
	public void a(qx player, ur stack) {

		e();
	}

	// Whether the stack may go into the slot.
	public boolean a(ur stack) {

		return true;
	}

	public ur c() {

		return f.a(a);
	}

	public boolean d() {

		return c() != null;
	}

	public void c(ur stack) {

		f.a(a, stack);
		e();
	}

	// Slot changed.
	public void e() {

		f.d();
	}

	public int a() {

		return f.c();
	}

	// Takes up to count out of the slot.
	public ur a(int count) {

		return f.a(a, count);
	}

	public boolean a(qx player) {

		return true;
	}
}
