/*
 * Decodes Craftinomicon packets on the receiving side: it reads a short recipe index and then a
 * type byte, in the same order PacketCraftinomicon writes them, and chooses an action by comparing
 * the byte with enum ordinals. CRAFT_ITEM passes the held item and index to
 * CraftinomHelper.canCraft with its last argument true. GET_SCHEM moves a schematic out of the
 * held Craftinomicon into the player's inventory. Read failures and handler exceptions are logged
 * and never rethrown.
 */
package thermalexpansion.factory.network;

import java.io.DataInputStream;
import java.util.logging.Level;

import thermalexpansion.ThermalExpansion;
import thermalexpansion.core.network.IPacketTEHandler;
import thermalexpansion.factory.item.helpers.CraftinomHelper;

import unnamed.qx;
import unnamed.ur;

public class CraftinomiconPacketHandler implements IPacketTEHandler {

	
	/**
	 * Ordinals are the values sent on the wire (CRAFT_ITEM 0, GET_SCHEM 1), so reordering the
	 * constants changes the protocol.
	 */
	public enum PACKET_TYPES {
		CRAFT_ITEM, GET_SCHEM;
	}
	
	@Override
	public void handlePacket(int packetID, DataInputStream data, qx thePlayer) {
		
        try {

        	// The short must be read before the byte; swapping the two reads would misparse every
        	// packet.
        	short recipeIndex = data.readShort();
            byte type = data.readByte();
            
            if (type == PACKET_TYPES.CRAFT_ITEM.ordinal())
            {
            	CraftinomHelper.canCraft(thePlayer.getCurrentEquippedItem(), thePlayer, recipeIndex, true);
            } else if (type == PACKET_TYPES.GET_SCHEM.ordinal()) {
            	System.out.println("GetScheme");
            	
            	ur theCrafti = thePlayer.getCurrentEquippedItem();
            	System.out.println("Crafti: " + CraftinomHelper.isCraftinomicon(theCrafti) + " - Null: " + (thePlayer.bJ.n() == null));
            	// Continues only when the held item is a Craftinomicon and bJ.n() returns null.
            	if (CraftinomHelper.isCraftinomicon(theCrafti) && thePlayer.bJ.n() == null) {
            		// The schematic is removed only when addItemStackToInventory returns true.
            		if (thePlayer.bJ.addItemStackToInventory(CraftinomHelper.getSchematicBack(theCrafti, recipeIndex)))
            			CraftinomHelper.removeSchematic(theCrafti, recipeIndex);
            	}
            	
            } else { 
                ThermalExpansion.logTE.log(Level.SEVERE, "Unknown Craftinomicon Packet! ID: " + type);
            }

            
            
                       
        } catch (Exception e) {
            ThermalExpansion.logTE.log(Level.SEVERE, "Packet payload failure! Please check your config files! Internal: CN", e);
        }
        
        
		
	}
	
	

}
