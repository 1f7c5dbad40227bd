// Stand-in for the game's server: its worlds and the player list manager (ad()), which keeps the
// operators.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;

import unnamed.gu;
import unnamed.yc;

public class MinecraftServer {

	public List worlds = new ArrayList();
	private gu a = new gu();

	public MinecraftServer(yc world) {

		worlds.add(world);
	}

	// Player list manager.
	public gu ad() {

		return a;
	}
}
