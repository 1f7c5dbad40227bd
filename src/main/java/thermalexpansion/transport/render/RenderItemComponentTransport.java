/*
 * Draws three transport items, for the ENTITY, EQUIPPED and INVENTORY types, by reusing the block
 * renderers held by ProxyTransportClient. The item is chosen by the value of j(): 96 draws the
 * conduit frame, 128 the teleporter frame, and 129 the frame plus its liquid; other values draw
 * nothing. handleRenderType returns false for any other type. ENTITY and INVENTORY draws are
 * offset by -0.5 to centre the block-space models, while EQUIPPED draws at the origin. Every path
 * runs between beforeInventoryRender and afterInventoryRender.
 */
package thermalexpansion.transport.render;

import unnamed.ur;
import net.minecraftforge.client.IItemRenderer;

import thermalexpansion.core.render.RenderUtils;
import thermalexpansion.transport.ProxyTransportClient;
import thermalexpansion.transport.Teleporters;

public class RenderItemComponentTransport implements IItemRenderer {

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

        RenderUtils.beforeInventoryRender();

        switch (type) {
        case ENTITY:
            if (item.j() == 96) {
                // Conduit with texture 0, the inventory sides and no liquid, unlike
                // renderInventoryBlock, which adds redstone for metadata 0.
                ProxyTransportClient.rendererConduit.render(0, RenderBlockConduit.INV_SIDES, 0, 0, -0.5, -0.5, -0.5);
            } else if (item.j() == 128) {
                // The texture index Types.values().length is one past the last teleporter type, so
                // the teleporter's texture array needs at least that many entries plus one.
                ProxyTransportClient.rendererTeleport.render(Teleporters.Types.values().length, -0.5, -0.5, -0.5);
            } else if (item.j() == 129) {
                ProxyTransportClient.rendererTeleport.render(Teleporters.Types.values().length, -0.5, -0.5, -0.5);
                ProxyTransportClient.rendererTeleport.renderLiquid(-0.5, -0.5, -0.5);
            }
            break;
        case EQUIPPED:
            if (item.j() == 96) {
                ProxyTransportClient.rendererConduit.render(0, RenderBlockConduit.INV_SIDES, 0, 0, 0, 0, 0);
            } else if (item.j() == 128) {
                ProxyTransportClient.rendererTeleport.render(Teleporters.Types.values().length, 0, 0, 0);
            } else if (item.j() == 129) {
                ProxyTransportClient.rendererTeleport.render(Teleporters.Types.values().length, 0, 0, 0);
                ProxyTransportClient.rendererTeleport.renderLiquid(0, 0, 0);
            }
            break;
        case INVENTORY:
            if (item.j() == 96) {
                ProxyTransportClient.rendererConduit.render(0, RenderBlockConduit.INV_SIDES, 0, 0, -0.5, -0.5, -0.5);
            } else if (item.j() == 128) {
                ProxyTransportClient.rendererTeleport.render(Teleporters.Types.values().length, -0.5, -0.5, -0.5);
            } else if (item.j() == 129) {
                ProxyTransportClient.rendererTeleport.render(Teleporters.Types.values().length, -0.5, -0.5, -0.5);
                ProxyTransportClient.rendererTeleport.renderLiquid(-0.5, -0.5, -0.5);
            }
            break;
        default:
            break;
        }
        RenderUtils.afterInventoryRender();
    }

}
