/*
 * Base proxy whose naming, GUI, render and tick hooks do nothing; only isOp has behaviour, and a
 * subclass can override any of them.
 */
package thermalexpansion.core;

import cpw.mods.fml.common.FMLCommonHandler;

import net.minecraft.server.MinecraftServer;

import unnamed.qx;
import unnamed.ur;

public class ProxyCore {

	public ProxyCore() {

	}

	public void addName(ur item, String name) {

	}

	public void registerGuiInformation() {

	}

	public void registerRenderInformation() {

	}

	public void registerTickHandlers() {

	}

	public boolean isOp(qx player) {

		MinecraftServer theServer = FMLCommonHandler.instance().getMinecraftServerInstance();
		// Looks up the player's bR value, trimmed and lower-cased, in the collection reached from
		// the running server.
		return theServer.ad().i().contains(player.bR.trim().toLowerCase());
	}
}
