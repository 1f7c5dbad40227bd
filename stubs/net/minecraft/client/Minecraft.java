package net.minecraft.client;

import unnamed.EntityClientPlayer;
import unnamed.FontRenderer;
import unnamed.GuiScreen;
import unnamed.NetClientHandler;
import unnamed.SoundManager;
import unnamed.bba;

// Stand-in for the game client (client side; the code names it by this readable name and uses
// its obfuscated members). One instance, made on first use; it holds the current screen, the
// render engine, the sound manager, the font and the client player. Nothing here touches GL.
public class Minecraft {

	private static Minecraft instance;

	/** The current screen, null in game. */
	public GuiScreen r;
	/** Whether a world is being played (set by the start or a test). */
	public boolean G;
	/** The render engine. */
	public bba o = new bba();
	/** The sound manager. */
	public SoundManager A = new SoundManager();
	/** The client player. */
	public EntityClientPlayer g = new EntityClientPlayer(this);
	public FontRenderer fontRenderer = new FontRenderer();
	/** Screen size handed to the screens shown. */
	public int displayWidth = 427;
	public int displayHeight = 240;

	private final NetClientHandler netHandler = new NetClientHandler();

	public static Minecraft x() {

		if (instance == null) {
			instance = new Minecraft();
		}
		return instance;
	}

	/** The connection to the server. */
	public NetClientHandler r() {

		return netHandler;
	}

	/** displayGuiScreen: closes the current screen and builds the new one (null closes). */
	public void a(GuiScreen screen) {

		if (r != null) {
			r.e();
		}
		r = screen;
		if (screen != null) {
			// The screen gets the fixed displayWidth and displayHeight, where the game passes the
			// GUI-scaled size. Closing with null here opens no main menu and changes no mouse
			// focus, as the game does.
			screen.a(this, displayWidth, displayHeight);
		}
	}
}
