// Stand-in for the game's item stack (host class, obfuscated name ur): item id, count, damage and
// an optional NBT tag.
package unnamed;

public final class ur {

	public int a;
	public int c;
	public bq d;
	private int e;

	public ur(amq block) {

		this(block, 1);
	}

	public ur(amq block, int size) {

		this(block, size, 0);
	}

	public ur(amq block, int size, int damage) {

		this(block.cm, size, damage);
	}

	public ur(up item) {

		this(item.cj, 1, 0);
	}

	public ur(up item, int size) {

		this(item.cj, size, 0);
	}

	public ur(up item, int size, int damage) {

		this(item.cj, size, damage);
	}

	public ur(int id, int size, int damage) {

		c = id;
		a = size;
		e = damage;
	}

	private ur() {

	}

	// Loads a stack from the keys b(bq) writes; null when no item is named.
	public static ur a(bq tag) {

		ur stack = new ur();
		stack.c(tag);
		return stack.b() != null ? stack : null;
	}

	public void c(bq tag) {

		c = tag.d("id");
		a = tag.c("Count");
		e = tag.d("Damage");
		d = tag.b("tag") ? (bq) tag.l("tag").b() : null;
	}

	public bq b(bq tag) {

		tag.a("id", (short) c);
		tag.a("Count", (byte) a);
		tag.a("Damage", (short) e);
		if (d != null) {
			tag.a("tag", d.b());
		}
		return tag;
	}

	// Splits off up to n into a new stack.
	public ur a(int n) {

		ur split = new ur(c, n, e);
		if (d != null) {
			split.d = (bq) d.b();
		}
		a -= n;
		return split;
	}

	public up b() {

		return c >= 0 && c < up.e.length ? up.e[c] : null;
	}

	// Max stack size.
	public int d() {

		up item = b();
		return item == null ? 64 : item.k();
	}

	public boolean e() {

		return d() > 1 && (!f() || !h());
	}

	// Damageable: the item has a max damage.
	public boolean f() {

		up item = b();
		return item != null && item.m() > 0;
	}

	public boolean g() {

		up item = b();
		return item != null && item.cn;
	}

	public boolean h() {

		return f() && e > 0;
	}

	public int j() {

		return e;
	}

	// Icon index of the stack (the item's icon for this damage).
	public int c() {

		up item = b();
		return item == null ? 0 : item.b(e);
	}

	public void b(int damage) {

		e = damage;
	}

	public ur l() {

		ur copy = new ur(c, a, e);
		if (d != null) {
			copy.d = (bq) d.b();
		}
		return copy;
	}

	public static boolean a(ur x, ur y) {

		if (x == null || y == null) {
			return x == y;
		}
		return x.d == null ? y.d == null : x.d.equals(y.d);
	}

	public static boolean b(ur x, ur y) {

		if (x == null || y == null) {
			return x == y;
		}
		return x.a == y.a && x.c == y.c && x.e == y.e && a(x, y);
	}

	// Same item and damage.
	public boolean a(ur other) {

		return other != null && c == other.c && e == other.e;
	}

	public String a() {

		up item = b();
		return item == null ? "" : item.d(this);
	}

	public boolean o() {

		return d != null;
	}

	public bq p() {

		return d;
	}

	public void d(bq tag) {

		d = tag;
	}

	// Display name.
	public String r() {

		up item = b();
		// Only the item's name is used here. The game shows a custom name instead when one is
		// stored under "Name" in the stack tag's "display" compound.
		return item == null ? "" : item.l(this);
	}

	public String toString() {

		return a + "x" + a() + "@" + e;
	}
}
