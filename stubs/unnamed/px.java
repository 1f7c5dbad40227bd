// Stand-in for the game's dropped item entity (host class, obfuscated name px).
package unnamed;

public class px extends lq {

	private ur item;
	// Delay before it can be picked up.
	public int b;

	public px(yc world, double x, double y, double z, ur stack) {

		super(world);
		// No random motion is set, unlike the game's item entity.
		b(x, y, z);
		item = stack;
	}

	// The stack this entity carries.
	public ur d() {

		return item;
	}
}
