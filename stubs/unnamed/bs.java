// Stand-in for the game's base NBT tag (host class). Compound (bq) and list (by) tags extend it.
package unnamed;

/**
 * There is no equals here, while the game's base tag compares type and name.
 */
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
		return v;
	}

	static boolean valueEquals(Object a, Object b) {

		if (a instanceof byte[] && b instanceof byte[]) {
			return java.util.Arrays.equals((byte[]) a, (byte[]) b);
		}
		return a == null ? b == null : a.equals(b);
	}
}
