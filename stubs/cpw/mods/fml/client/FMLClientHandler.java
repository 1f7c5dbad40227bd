package cpw.mods.fml.client;

import net.minecraft.client.Minecraft;

// Stand-in for the mod loader's client handler: hands out the client.
public class FMLClientHandler {

	private static final FMLClientHandler INSTANCE = new FMLClientHandler();

	public static FMLClientHandler instance() {

		return INSTANCE;
	}

	public Minecraft getClient() {

		return Minecraft.x();
	}
}
