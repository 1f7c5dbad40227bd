package unnamed;

// Stand-in for the game's base NBT tag (host class). Compound (bq) and list (by) tags extend it.
public abstract class bs {

	public String name = "";

	public String e() {

		return name;
	}

	public bs a(String n) {

		name = n == null ? "" : n;
		return this;
	}

	// Deep copy.
	public abstract bs b();

	static Object copyValue(Object v) {

		if (v instanceof bs) {
			return ((bs) v).b();
		}
		if (v instanceof byte[]) {
			return ((byte[]) v).clone();
		}
		if (v instanceof int[]) {
			return ((int[]) v).clone();
		}
		return v;
	}

	static boolean valueEquals(Object a, Object b) {

		if (a instanceof byte[] && b instanceof byte[]) {
			return java.util.Arrays.equals((byte[]) a, (byte[]) b);
		}
		if (a instanceof int[] && b instanceof int[]) {
			return java.util.Arrays.equals((int[]) a, (int[]) b);
		}
		return a == null ? b == null : a.equals(b);
	}
}
