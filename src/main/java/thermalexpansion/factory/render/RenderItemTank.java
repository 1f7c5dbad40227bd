/*
 * Draws portable tank items with the shared tank renderer from ProxyFactoryClient, for the
 * dropped, held and inventory views. The liquid is rebuilt from the item's tag when one exists and
 * is drawn against TilePortableTank.CAPACITY with a null world.
 */
package thermalexpansion.factory.render;

import net.minecraftforge.client.IItemRenderer;
import net.minecraftforge.liquids.LiquidStack;

import thermalexpansion.factory.ProxyFactoryClient;
import thermalexpansion.factory.tileentity.TilePortableTank;

import unnamed.ur;

public class RenderItemTank implements IItemRenderer {

	public RenderItemTank() {}

	@Override
	public boolean handleRenderType(ur item, ItemRenderType type) {
		
		// Only these three views are taken over; for any other, false leaves rendering to the
		// default path.
		switch (type)
		{
		case ENTITY:return true;
        case EQUIPPED:return true;
        case INVENTORY:return true;
        default:return false;
		}
	}

	@Override
	public boolean shouldUseRenderHelper(ItemRenderType type, ur item,
			ItemRendererHelper helper) {
		
		return true;
	}

	@Override
	public void renderItem(ItemRenderType type, ur item, Object... data) {

		LiquidStack theLiquid = null;
    	// An item with no tag keeps theLiquid null, and renderLiquid then returns without drawing.
    	if (item.d != null){
        	theLiquid = new LiquidStack(
        		item.d.e("liquid.itemID"), 
        		item.d.e("liquid.amount"), 
        		item.d.e("liquid.itemMeta")
        	);
    	}
		
		switch (type)
		{
		case ENTITY:
			// Items always draw the shell with mode false, and the -0.5 offsets centre the block
			// on the origin.
			ProxyFactoryClient.rendererTank.render(false, null, -0.5D, -0.5D, -0.5D);
			ProxyFactoryClient.rendererTank.renderLiquid(theLiquid, null, TilePortableTank.CAPACITY, -0.5D, -0.5D, -0.5D);
			break;
		case EQUIPPED:
			// The held view uses no offset, unlike the entity and inventory views.
			ProxyFactoryClient.rendererTank.render(false, null, 0.0D, 0.0D, 0.0D);
			ProxyFactoryClient.rendererTank.renderLiquid(theLiquid, null, TilePortableTank.CAPACITY, 0.0D, 0.0D, 0.0D);
			break;
		case INVENTORY:
			ProxyFactoryClient.rendererTank.render(false, null, -0.5D, -0.5D, -0.5D);
			ProxyFactoryClient.rendererTank.renderLiquid(theLiquid, null, TilePortableTank.CAPACITY, -0.5D, -0.5D, -0.5D);
			break;
		default:break;
		}
	}

}
