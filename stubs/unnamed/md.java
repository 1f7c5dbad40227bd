// Stand-in for the game's living entity (host class, obfuscated name md).
package unnamed;

public abstract class md extends lq {

	public md(yc world) {

		super(world);
	}
}
