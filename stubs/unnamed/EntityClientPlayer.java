package unnamed;

import net.minecraft.client.Minecraft;

// Stand-in for the game's client player (client; never named by the code, reached as the client's
// field g). Only closing the open screen is used.
public class EntityClientPlayer {

	private final Minecraft mc;

	public EntityClientPlayer(Minecraft mc) {

		this.mc = mc;
	}

	/** closeScreen. */
	public void i() {

		mc.a((GuiScreen) null);
	}
}
