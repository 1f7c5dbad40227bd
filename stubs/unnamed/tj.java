// Stand-in for the game's creative tab (host class, obfuscated name tj).
package unnamed;

public class tj {

	public static tj[] a = new tj[12];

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
		n = label;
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
