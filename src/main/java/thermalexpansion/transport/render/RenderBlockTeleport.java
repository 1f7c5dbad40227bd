/*
 * Draws teleporter blocks on the client as a frame model plus an inner liquid cube, both built
 * once in the static block. The frame texture is picked by index from texture, and the liquid
 * always uses the same atlas tile. World rendering needs a TileTeleportRoot, whose getId picks the
 * frame texture, and then adds the liquid. Inventory rendering uses the block metadata instead.
 */
package thermalexpansion.transport.render;

import cofh.render.CCModel;
import cofh.render.CCRenderState;
import cofh.render.LightModel;
import cofh.render.Vector3;

import cpw.mods.fml.client.registry.ISimpleBlockRenderingHandler;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import unnamed.amq;
import unnamed.bbb;
import unnamed.any;
import unnamed.ym;

import thermalexpansion.core.render.RenderUtils;
import thermalexpansion.transport.ProxyTransport;
import thermalexpansion.transport.tileentity.TileTeleportRoot;

@SideOnly(Side.CLIENT)
public class RenderBlockTeleport implements ISimpleBlockRenderingHandler {

    static CCModel liquid_model = CCModel.quadModel(24);
    /**
     * 144 vertices holds six 24-vertex boxes; the frame box is written at offset 24, the slot of
     * side 1, which is the side generateSidedParts is given.
     */
    static CCModel frame_model = CCModel.quadModel(144);
    String[] texture;

    static {
        // Block-relative cube from 0.15 to 0.85, so renderLiquid uses its coordinates unshifted
        // while the centred frame gets +0.5.
        liquid_model.generateBlock(0, 0.15, 0.15, 0.15, .85, .85, .85).computeNormals();
        frame_model.generateBox(24, -8, 5, -8, 16, 3, 16, 0, 0, 128, 64, 16).generateSidedParts(1, new Vector3()).computeNormals().computeLighting(LightModel.standardLightModel);
    }

    public RenderBlockTeleport(String[] texture) {

        this.texture = texture;
    }

    public void render(int metadata, double x, double y, double z) {

        CCRenderState.changeTexture(texture[metadata]);
        frame_model.render(x + 0.5, y + 0.5, z + 0.5, 0, 0);
    }

    public void renderLiquid(double x, double y, double z) {

        CCRenderState.changeTexture("/thermalexpansion/gfx/liquid_textures.png");

        // Tile 64 of the 16-wide atlas gives u = 0 and v = 4/16.
        int texIndex = 64;
        liquid_model.render(x, y, z, (texIndex & 0xF) / 16D, (texIndex / 16) / 16D);
    }

    @Override
    public void renderInventoryBlock(amq block, int metadata, int modelID, bbb renderer) {

        RenderUtils.beforeInventoryRender();

        render(metadata, -0.5, -0.5, -0.5);
        renderLiquid(-.5, -.5, -.5);

        RenderUtils.afterInventoryRender();
    }

    @Override
    public boolean renderWorldBlock(ym world, int x, int y, int z, amq block, int modelId, bbb renderer) {

        any tile = world.q(x, y, z);
        if (!(tile instanceof TileTeleportRoot)) {
            return false;
        }
        RenderUtils.beforeWorldRender(world, x, y, z);

        TileTeleportRoot theTile = (TileTeleportRoot) tile;
        // getId must be a valid index into texture.
        render(theTile.getId(), x, y, z);
        renderLiquid(x, y, z);

        RenderUtils.afterWorldRender(world, x, y, z);
        return true;
    }

    @Override
    public boolean shouldRender3DInInventory() {

        return true;
    }

    @Override
    public int getRenderId() {

        return ProxyTransport.renderTeleportId;
    }

}
