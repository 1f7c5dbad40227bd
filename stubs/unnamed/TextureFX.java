package unnamed;

// Stand-in for the game's animated texture base (client; never named by the code: the class that
// the render engine's a(..) registers and that the mod's liquid texture animation extends). A
// subclass fills imageData (16x16 RGBA) in onTick for the icon iconIndex of its texture sheet.
public class TextureFX {

	public byte[] imageData = new byte[16 * 16 * 4];
	public int iconIndex;
	/** The texture sheet the icon belongs to. */
	public String textureFile = "/terrain.png";

	public TextureFX(int iconIndex) {

		this.iconIndex = iconIndex;
	}

	/** Computes the next frame into imageData. */
	public void onTick() {

	}
}
