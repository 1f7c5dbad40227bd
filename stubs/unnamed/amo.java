// Stand-in for the game's block step sound (host class): names the sounds a block makes.
package unnamed;

public class amo {

	public final String a;
	public final float b;
	public final float c;

	public amo(String name, float volume, float pitch) {

		a = name;
		b = volume;
		c = pitch;
	}

	// Break sound name.
	public String b() {

		return "step." + a;
	}

	// Step sound name.
	public String c() {

		return "step." + a;
	}
}
