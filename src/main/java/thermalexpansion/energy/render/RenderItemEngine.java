/*
 * Draws engines as items by handing each handled view to the client's shared engine renderer. The
 * engine is shown at rest, pointing +Y, with item.j() choosing the texture.
 */
package thermalexpansion.energy.render;

import net.minecraftforge.client.IItemRenderer;

import thermalexpansion.energy.ProxyEnergyClient;

import unnamed.ur;

public class RenderItemEngine implements IItemRenderer {

	public RenderItemEngine() {

	}

	@Override
	public boolean handleRenderType(ur item, ItemRenderType type) {

		switch (type) {
		case ENTITY:
			return true;
		case EQUIPPED:
			return true;
		case INVENTORY:
			return true;
		default:
			return false;
		}
	}

	@Override
	public boolean shouldUseRenderHelper(ItemRenderType type, ur item, ItemRendererHelper helper) {

		return true;
	}

	@Override
	public void renderItem(ItemRenderType type, ur item, Object... data) {

		switch (type) {
		case ENTITY:
			// A progress of 0.25 gives step 4: the piston is offset a quarter block and three
			// extension segments are drawn. Orientation 1 is +Y, and false selects the idle trunk.
			ProxyEnergyClient.rendererEngine.render(item.j(), false, 0.25F, 1, -0.5D, -0.5D, -0.5D);
			break;
		case EQUIPPED:
			// The equipped view uses origin 0 instead of the -0.5 offset used by the other two
			// views.
			ProxyEnergyClient.rendererEngine.render(item.j(), false, 0.25F, 1, 0, 0, 0);
			break;
		case INVENTORY:
			ProxyEnergyClient.rendererEngine.render(item.j(), false, 0.25F, 1, -0.5D, -0.5D, -0.5D);
			break;
		default:
			break;
		}
	}

}
