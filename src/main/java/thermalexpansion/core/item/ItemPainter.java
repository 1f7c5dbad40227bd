/*
 * Single-stack item with two uses, chosen by what is clicked. On a tile implementing
 * IPaintableTile, it applies the texture file and index held in the stack to the clicked side. On
 * any other block, it instead reads that block's texture file and its index for the clicked side
 * and metadata, then stores both in the stack. onItemUseFirst returns true on every path.
 */
package thermalexpansion.core.item;

import thermalexpansion.api.core.IPaintableTile;
import thermalexpansion.api.core.SidedTexture;

import unnamed.amq;
import unnamed.any;
import unnamed.bq;
import unnamed.qx;
import unnamed.ur;
import unnamed.yc;

public class ItemPainter extends ItemTE
{
    public ItemPainter(int itemID)
    {
        super(itemID);
        d(1);
    }
    
    @Override
	public boolean n_()
    {
        return true;
    }
    
    @Override
    public boolean onItemUseFirst(ur stack, qx player, yc world, int x, int y, int z, int side, float hitX, float hitY, float hitZ)
    {
    	int block = world.a(x, y, z);
    	any theTile = world.q(x, y, z);
    	amq theBlock = amq.p[block];	    	
    	// The picked texture is kept in the stack's tag, so each painter holds its own.
    	SidedTexture heldTexture = stack.d == null ? null : new SidedTexture(stack.d.i("texture"), stack.d.e("index"));

    	if(theTile instanceof IPaintableTile)
    	{
    		// Painting before anything was picked only sends a message, and still returns true.
    		if(heldTexture == null)
    		{
    			player.a("You need to select a texture before you can paint it!");
    			return true;
    		}
    		
    		((IPaintableTile) theTile).setSideTexture(heldTexture.myTexture, heldTexture.myIndex, side);
    	}    	
    	else
    	{
    		heldTexture = new SidedTexture(theBlock.getTextureFile(), theBlock.a(side, world.h(x, y, z)));
    		// The holder is created on the first pick so the two writes below have somewhere to
    		// go.
    		if(stack.d == null)
    		{
    			stack.d(new bq());
    		}
    		stack.d.a("texture", heldTexture.myTexture);
    		stack.d.a("index", heldTexture.myIndex);
    		player.a("Texture Picked!");
    	}

    	return true;
    }
}
