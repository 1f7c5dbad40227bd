/*
 * Forwards each IItemRenderer call to the renderer that RenderRegistry returns for the item. Items
 * that fail validItem get false from both queries and are not drawn.
 */
package thermalexpansion.core.render;

import net.minecraftforge.client.IItemRenderer;

import unnamed.ur;

public class RenderItemComponent implements IItemRenderer {

	@Override
	public boolean handleRenderType(ur item, ItemRenderType type) {

		// The validItem check comes before getItemRenderer, so the lookup is only done for items
		// that pass it.
		if(RenderRegistry.validItem(item))
		{
			return RenderRegistry.getItemRenderer(item).handleRenderType(item, type);
		}
		
		return false;
		
	}

	@Override
	public boolean shouldUseRenderHelper(ItemRenderType type, ur item, ItemRendererHelper helper) {

		if(RenderRegistry.validItem(item))
		{
			return RenderRegistry.getItemRenderer(item).shouldUseRenderHelper(type, item, helper);
		}
		
		return false;
		
	}

	@Override
	public void renderItem(ItemRenderType type, ur item, Object ... data) {

		if(RenderRegistry.validItem(item))
		{
			RenderRegistry.getItemRenderer(item).renderItem(type, item, data);
		}
		
	}

}
