package unnamed;

// Stand-in for the game's sound manager (client; never named by the code, reached through
// GuiAdv.guiSoundManager and the client). No sound is played: the sounds asked for are recorded.
public class SoundManager {

	/** Names of the sounds played, in order (tests may read it). */
	public final java.util.List<String> played = new java.util.ArrayList<String>();

	/** playSoundFX(name, volume, pitch). */
	public void a(String name, float volume, float pitch) {

		played.add(name);
	}
}
