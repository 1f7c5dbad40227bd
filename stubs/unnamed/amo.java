// Stand-in for the game's block step sound (host class): names the sounds a block makes.
package unnamed;

public class amo {

	public final String a;

	public amo(String name, float volume, float pitch) {

		a = name;
	}

	// Break sound name.
	public String b() {

		return "step." + a;
	}
}
