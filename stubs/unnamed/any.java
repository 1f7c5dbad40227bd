// Stand-in for the game's tile entity (host class, obfuscated name any): the world k, position l,
// m, n, NBT saving under the registered name, and the per-tick update g().
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class any {

	private static Map a = new HashMap();
	private static Map b = new HashMap();

	public yc k;
	public int l;
	public int m;
	public int n;
	private boolean invalid;

	// Registers a tile class under the name saved in its NBT.
	public static void addMapping(Class tileClass, String name) {

		if (a.containsKey(name)) {
			throw new IllegalArgumentException("Duplicate id: " + name);
		}
		a.put(name, tileClass);
		b.put(tileClass, name);
	}

	public void a(bq tag) {

		l = tag.e("x");
		m = tag.e("y");
		n = tag.e("z");
	}

	public void b(bq tag) {

		String name = (String) b.get(getClass());
		if (name == null) {
			throw new RuntimeException(getClass() + " is missing a mapping! This is a bug!");
		}
		tag.a("id", name);
		tag.a("x", l);
		tag.a("y", m);
		tag.a("z", n);
	}

	// Builds a tile from saved NBT through the registered name; null if the name is unknown.
	public static any c(bq tag) {

		Class tileClass = (Class) a.get(tag.i("id"));
		if (tileClass == null) {
			return null;
		}
		try {
			any tile = (any) tileClass.newInstance();
			tile.a(tag);
			return tile;
		} catch (Exception e) {
			// A class that cannot be instantiated makes this throw; the game prints the error,
			// logs that it is skipping that id and returns null.
			throw new RuntimeException(e);
		}
	}

	// One tick.
	public void g() {

	}

	// Contents changed.
	public void d() {

	}

	// Description packet for clients.
	public ef l() {

		return null;
	}

	public boolean isInvalid() {

		return invalid;
	}

	// Removed from the world.
	public void w_() {

		invalid = true;
	}

	// Put into the world.
	public void s() {

		invalid = false;
	}

	/* additions of the mod loader's patches */
	public void onChunkUnload() {

	}

	public boolean canUpdate() {

		return true;
	}
}
