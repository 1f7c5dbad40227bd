/*
 * Hands out increasing ids and logs the received payload volume for each window of at least five
 * seconds, keeping its counts in shared static fields.
 */
package thermalexpansion.core.network;

import cpw.mods.fml.common.network.IPacketHandler;
import cpw.mods.fml.common.network.Player;

import unnamed.ce;
import unnamed.di;

public class ProfilePacketHandler implements IPacketHandler {

	private static int packetIdCounter = 0;
	
	public static int getAvailablePacketId()
	{
		return ++packetIdCounter;
	}
	
	/**
	 * Starts at 0, so the first packet prints a report at once.
	 */
	public static long lastPacketTime = 0;
	public static long packetCache = 0;
	
	@Override
	public void onPacketData(ce manager, di packet, Player player) {
		
		// Report the received payload volume roughly every five seconds
		if(lastPacketTime <= System.currentTimeMillis() - 5000)
		{
			System.out.println((System.currentTimeMillis() - lastPacketTime)/1000 + " Seconds: " + packetCache + " - " + (packetCache/1024.0)/((System.currentTimeMillis() - lastPacketTime)/1000) + "KB/s");
			packetCache = 0;
			lastPacketTime = System.currentTimeMillis();
		}
		
		// Counted after the check, so this packet falls into the new window.
		packetCache += packet.c.length;
		
	}

}
