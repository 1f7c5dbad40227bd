package unnamed;

// Stand-in for the game's creative tab (host class, obfuscated name tj).
public class tj {

	public static tj[] a = new tj[12];
	public static final tj b = new tj("buildingBlocks");
	public static final tj c = new tj("decorations");
	public static final tj d = new tj("redstone");
	public static final tj e = new tj("transportation");
	public static final tj f = new tj("misc");
	public static final tj h = new tj("food");
	public static final tj i = new tj("tools");
	public static final tj j = new tj("combat");
	public static final tj k = new tj("brewing");
	public static final tj l = new tj("materials");

	public final int m;
	public final String n;

	public tj(String label) {

		int index = 0;
		while (index < a.length && a[index] != null) {
			index++;
		}
		if (index == a.length) {
			tj[] grown = new tj[a.length + 1];
			System.arraycopy(a, 0, grown, 0, a.length);
			a = grown;
		}
		a[index] = this;
		m = index;
		n = label;
	}

	public int a() {

		return m;
	}

	public String b() {

		return n;
	}

	public String c() {

		return "itemGroup." + b();
	}

	public up d() {

		return up.e[amq.w.cm];
	}
}
