/*
 * Handles special factory packets by reading one type byte and, for WRITE_SCHEM, asking an open
 * ContainerSketchPad to write its schematic. The static packet id is set through setPacketId.
 * PacketFactorySpecial copies it when it is built, so the id must be set before any such packet is
 * created.
 */
package thermalexpansion.factory.network;

import java.io.DataInputStream;
import java.util.logging.Level;

import thermalexpansion.ThermalExpansion;
import thermalexpansion.core.network.IPacketTEHandler;
import thermalexpansion.factory.gui.ContainerSketchPad;

import unnamed.qx;

public class FactorySpecialPacketHandler implements IPacketTEHandler {

	public static int myPacketID;
	
	public enum PACKET_TYPES {
		WRITE_SCHEM;
	}
	
	@Override
	public void handlePacket(int packetID, DataInputStream data, qx thePlayer) {
		
        try {
        	
        	// Only the type byte is read; the coordinates PacketFactorySpecial may append are
        	// never consumed here.
        	byte type = data.readByte();
            
            if (type == PACKET_TYPES.WRITE_SCHEM.ordinal())
            {
            	// If the open container is not a sketch pad, the packet is ignored.
            	if (thePlayer.openContainer instanceof ContainerSketchPad)
            		((ContainerSketchPad)thePlayer.openContainer).writeSchematic();
            } else { 
                ThermalExpansion.logTE.log(Level.SEVERE, "Unknown Packet! Internal: AC, ID: " + type);
            }

            
            
                       
        } catch (Exception e) {
            ThermalExpansion.logTE.log(Level.SEVERE, "Packet payload failure! Please check your config files! Internal: FS", e);
        }
        
        
		
	}
	
	public static void setPacketId(int id) {
		myPacketID = id;
	}

}
