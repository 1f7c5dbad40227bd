/*
 * Pushes a packet to one player, to the players inside a box around a point, or to the server. The
 * tile overload forwards only when CoreUtils reports a server world.
 */
package thermalexpansion.core.network;

import cofh.core.CoreUtils;

import cpw.mods.fml.client.FMLClientHandler;

import unnamed.any;
import unnamed.ef;
import unnamed.iq;
import unnamed.qx;
import unnamed.yc;

/**
 * Utilities to send data packets.
 */
public class PacketUtils {

	public static void sendToPlayer(qx player, ef packet) {

		((iq) player).a.b(packet);

	}

	@SuppressWarnings("rawtypes")
	public static void sendToPlayers(ef packet, yc world, int x, int y, int z, int maxDistance) {

		if (packet == null)
			return;

		for (int j = 0; j < world.h.size(); ++j) {
			iq player = (iq) world.h.get(j);

			// Each axis is checked on its own, so the area is a cube. With maxDistance 192,
			// offsets of 150 on every axis pass, while 193 on any one axis fails.
			if (Math.abs(player.t - x) <= maxDistance && Math.abs(player.u - y) <= maxDistance && Math.abs(player.v - z) <= maxDistance) {
				player.a.b(packet);
			}
		}
	}

	public static void sendToPlayers(ef packet, any theTile) {

		if(CoreUtils.isServerWorld(theTile.k))
		{
			sendToPlayers(packet, theTile.k, theTile.l, theTile.m, theTile.n, 192);
		}

	}

	public static void sendToServer(ef packet) {

		if (packet == null)
			return;

		FMLClientHandler.instance().getClient().r().c(packet);

	}

}
