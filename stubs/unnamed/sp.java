// Stand-in for the game's crafting result inventory (host class, obfuscated name sp): one slot.
package unnamed;

public class sp implements la {

	private ur[] a = new ur[1];

	@Override
	public int k_() {

		return 1;
	}

	@Override
	public ur a(int slot) {

		return a[0];
	}

	@Override
	public String b() {

		return "Result";
	}

	@Override
	public ur a(int slot, int count) {

		ur stack = a[0];
		a[0] = null;
		return stack;
	}

	@Override
	public ur a_(int slot) {

		ur stack = a[0];
		a[0] = null;
		return stack;
	}

	@Override
	public void a(int slot, ur stack) {

		a[0] = stack;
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
