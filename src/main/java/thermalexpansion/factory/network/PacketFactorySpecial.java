/*
 * Builds a special factory packet consisting of a type byte. When the four-argument constructor is
 * used, three int coordinates follow the byte. The packet id is copied from
 * FactorySpecialPacketHandler.myPacketID at construction time, so setPacketId must already have
 * run.
 */
package thermalexpansion.factory.network;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import thermalexpansion.core.network.PacketTE;

public class PacketFactorySpecial extends PacketTE {

    public short slotIndex = 0;
    public byte packetType = 0;
    
    public boolean sendCoords = false;
    public int xCoord;
    public int yCoord;
    public int zCoord;

    public PacketFactorySpecial(short type, int x, int y, int z) {

        packetId = FactorySpecialPacketHandler.myPacketID;
        packetType = (byte)type;
        
        xCoord = x;
        yCoord = y;
        zCoord = z;
        // Only this constructor sets sendCoords, which makes writeData append the coordinates.
        sendCoords = true;
    }

    public PacketFactorySpecial(short type) {

        packetId = FactorySpecialPacketHandler.myPacketID;
        packetType = (byte)type;

    }

    @Override
    public void readData(DataInputStream data) throws IOException {
    	
    }

    @Override
    public void writeData(DataOutputStream data) throws IOException {

    	data.writeByte(packetType);
    	// With coordinates the payload is 1 + 3×4 = 13 bytes; without them it is a single byte.
    	if (sendCoords) {
    		data.writeInt(xCoord);
    		data.writeInt(yCoord);
    		data.writeInt(zCoord);
    	}

    }
	
	

}
