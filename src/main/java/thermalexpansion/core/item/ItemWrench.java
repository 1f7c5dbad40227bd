/*
 * Single-stack wrench that rotates blocks and answers the IToolWrench interface. onItemUseFirst
 * checks BlockUtils.canRotate, then writes back the value from rotateVanillaBlock, or from
 * rotateVanillaBlockAlt when player.ah() is true. On a client world, it also plays the block's
 * sound at pitch 0.8 or 0.6, so the two branches sound different. canWrench accepts every player
 * and position, and wrenchUsed does nothing.
 */
package thermalexpansion.core.item;

import buildcraft.api.tools.IToolWrench;

import cofh.core.BlockUtils;
import cofh.core.CoreUtils;

import cpw.mods.fml.client.FMLClientHandler;

import unnamed.amq;
import unnamed.qx;
import unnamed.ur;
import unnamed.yc;

public class ItemWrench extends ItemTE implements IToolWrench
{	
    public ItemWrench(int itemID)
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
    public boolean a(ur stack, qx player, yc world, int x, int y, int z, int side, float hitX, float hitY, float hitZ)
    {
    	return true;
    }
    
    @Override
    public boolean onItemUseFirst(ur stack, qx player, yc world, int x, int y, int z, int side, float hitX, float hitY, float hitZ)
    {
    	int block = world.a(x, y, z);
    	
    	// A block that cannot be rotated returns false with no change.
    	if(!BlockUtils.canRotate(block))
            return false;
    	
    	int meta = world.h(x, y, z);
    	    	
        if (player.ah())
        {
            world.c(x, y, z, BlockUtils.rotateVanillaBlockAlt(world, block, meta, x, y, z));

            if(CoreUtils.isClientWorld(world))
            {
            	String soundName = amq.p[block].cz.b();
            	FMLClientHandler.instance().getClient().A.a(soundName, 1.0F, 0.6F);
            }
        }
        else
        {
            world.c(x, y, z, BlockUtils.rotateVanillaBlock(world, block, meta, x, y, z));
            
            if(CoreUtils.isClientWorld(world))
            {
            	String soundName = amq.p[block].cz.b();
            	FMLClientHandler.instance().getClient().A.a(soundName, 1.0F, 0.8F);
            }
        }

        // The result is true only on a server world; on a client world it is false even though the
        // block was rewritten there too.
        return CoreUtils.isServerWorld(world);
    }
    
    /**
     * Returns true for every position, whatever the world or coordinates.
     */
    public boolean shouldPassSneakingClickToBlock(yc world, int x, int y, int z)
    {
    	return true;
    }

	@Override
	public boolean canWrench(qx player, int x, int y, int z) 
	{		
		return true;
	}

	@Override
	public void wrenchUsed(qx player, int x, int y, int z) 
	{
	}
}
