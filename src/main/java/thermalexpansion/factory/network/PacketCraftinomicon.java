/*
 * Builds a Craftinomicon packet on the sending side. It carries a type byte and a recipe index
 * that CraftinomiconPacketHandler reads back. Its id is taken from ItemFactory's per-meta packet
 * id table.
 */
package thermalexpansion.factory.network;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import thermalexpansion.core.network.PacketTE;
import thermalexpansion.factory.item.ItemFactory;

public class PacketCraftinomicon extends PacketTE {

    public short recipeIndex = 0;
    public byte packetType = 0;

    public PacketCraftinomicon(short type, short index) {

        packetId = ItemFactory.packetID[ItemFactory.METAS.CRAFTINOMICON.ordinal()];
        // The narrowing cast keeps only the low 8 bits, so a type of 200 arrives as -56.
        packetType = (byte)type;
        recipeIndex = index;

    }

    /**
     * Both ints are narrowed to short, so an index of 40000 wraps to -25536.
     */
    public PacketCraftinomicon(int type, int index) {
        this((short)type, (short)index);
    }

    /**
     * Decoding is done by CraftinomiconPacketHandler, not here.
     */
    @Override
    public void readData(DataInputStream data) throws IOException {
    	
    }

    @Override
    public void writeData(DataOutputStream data) throws IOException {

    	data.writeShort(recipeIndex);
    	data.writeByte(packetType);

    }
	
	

}
