/*
 * Draws the energy cell component as an item by reusing the client's energy cell renderer. The
 * frame is drawn in every handled view, wrapped in the inventory render setup and teardown. A
 * liquid layer is added only for one specific value of item.j().
 */
package thermalexpansion.energy.render;

import net.minecraftforge.client.IItemRenderer;

import thermalexpansion.core.render.RenderUtils;
import thermalexpansion.energy.ProxyEnergyClient;

import unnamed.ur;

public class RenderItemComponentEnergy implements IItemRenderer {

	public RenderItemComponentEnergy() {

	}

	@Override
	public boolean handleRenderType(ur item, ItemRenderType type) {

		// Only the entity, equipped and inventory views are handled; any other view returns false
		// and is left to the default path.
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

		RenderUtils.beforeInventoryRender();

		switch (type) {
		case ENTITY:
			ProxyEnergyClient.rendererEnergyCell.render(0, -0.5D, -0.5D, -0.5D);
			// The liquid uses index 0, the tile at U 0, V 0.
			if (item.j() == 65) {
				ProxyEnergyClient.rendererEnergyCell.renderLiquid(0, -0.5D, -0.5D, -0.5D);
			}
			break;
		case EQUIPPED:
			// Here the origin is 0, so the frame is centred at 0.5 rather than at 0 as in the
			// other views.
			ProxyEnergyClient.rendererEnergyCell.render(0, 0, 0, 0);
			if (item.j() == 65) {
				ProxyEnergyClient.rendererEnergyCell.renderLiquid(0, 0.0D, 0.0D, 0.0D);
			}
			break;
		case INVENTORY:
			ProxyEnergyClient.rendererEnergyCell.render(0, -0.5D, -0.5D, -0.5D);
			if (item.j() == 65) {
				ProxyEnergyClient.rendererEnergyCell.renderLiquid(0, -0.5D, -0.5D, -0.5D);
			}
			break;
		default:
			break;
		}
		RenderUtils.afterInventoryRender();
	}

}
