// Stand-in for the game's block material (host class, obfuscated name agi).
package unnamed;

public class agi {

	public static final agi wood = new agi(true, true);
	public static final agi e = new agi(true, false);
	public static final agi f = new agi(true, false);
	public static final agi g = new agi(false, true);
	public static final agi h = new agi(false, true);
	public static final agi j = new agi(false, true);
	public static final agi m = new agi(true, true);
	public static final agi o = new agi(true, true);
	public static final agi q = new agi(true, true);
	public static final agi r = new agi(true, true);
	public static final agi u = new agi(true, true);
	public static final agi w = new agi(true, false);
	public static final agi x = new agi(true, true);
	public static final agi E = new agi(true, true);

	private boolean toolNotRequired;

	public agi(boolean solid, boolean toolNotRequired) {

		this.toolNotRequired = toolNotRequired;
	}

	// Whether a block of this material drops without the right tool.
	public boolean l() {

		return toolNotRequired;
	}
}
