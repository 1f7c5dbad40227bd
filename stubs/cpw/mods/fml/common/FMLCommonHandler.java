// Stand-in for the mod loader's common handler: answers the booted side and the running server.
package cpw.mods.fml.common;

import cpw.mods.fml.relauncher.Side;

import net.minecraft.server.MinecraftServer;

public class FMLCommonHandler {

	private static final FMLCommonHandler INSTANCE = new FMLCommonHandler();

	/** Set by Loader.boot. */
	Side side = Side.SERVER;
	/** Set by Loader.serverStarting; null until a server starts. */
	MinecraftServer server;

	public static FMLCommonHandler instance() {

		return INSTANCE;
	}

	/**
	 * Always the side fixed at boot here, whatever the thread; FML answers by the calling thread.
	 */
	public Side getEffectiveSide() {

		return side;
	}

	public MinecraftServer getMinecraftServerInstance() {

		return server;
	}
}
