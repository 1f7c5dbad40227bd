/*
 * Registers handlers under increasing short ids and dispatches each incoming tiny packet to the
 * handler for its id, reading the array c through a DataInputStream. Unknown ids and handler
 * exceptions are logged, not rethrown.
 */
package thermalexpansion.core.network;

import cpw.mods.fml.common.network.ITinyPacketHandler;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;

import thermalexpansion.ThermalExpansion;

import unnamed.cz;
import unnamed.eg;

public class TinyPacketHandler implements ITinyPacketHandler {

	private static short packetIdCounter = 0;
	
	public static int getAvailablePacketIdAndRegister(IPacketTEHandler yourHandler)
	{
		// Pre-increment, so the first id is 1. The short wraps to -32768 after 32767.
		++packetIdCounter;
		
		handlers.put(packetIdCounter, yourHandler);
		
		return packetIdCounter;
	}
	
	public static Map<Short, IPacketTEHandler> handlers = new HashMap<Short, IPacketTEHandler>();
	
	public void handle(eg handler, cz mapData) {

		DataInputStream data = new DataInputStream(new ByteArrayInputStream(mapData.c));
		
		try {
			
			if(handlers.containsKey(mapData.b))
			{
				handlers.get(mapData.b).handlePacket(mapData.b, data, handler.getPlayer());
			}
			else
			{
				ThermalExpansion.logTE.log(Level.SEVERE, "Unknown packet on channel! ID: " + mapData.b);
			}
			
		} catch (Exception e) {
			
			// Any exception from the handler, including its read errors, is swallowed here.
			ThermalExpansion.logTE.log(Level.SEVERE, "Packet payload failure! Please check your config files! Internal: TPH");
			
		}
		
	}

}
