/*
 * Draws conduit blocks on the client, in the world and as inventory icons, from models built once
 * in the static block. The models are six liquid fill levels of seven boxes each, a centre cube,
 * and five arm variants for each of six sides. render draws the frame from a per-side connection
 * array, and renderLiquid fills the arms and centre to a level. World rendering draws the frame
 * and, for render id 0, the liquid. The one-letter method a draws the liquid for render id 1,
 * wrapped in beforeTileRender/afterTileRender.
 */
package thermalexpansion.transport.render;

import cofh.render.CCModel;
import cofh.render.CCRenderState;
import cofh.render.LightModel;
import cofh.render.Vector3;

import cpw.mods.fml.client.registry.ISimpleBlockRenderingHandler;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.HashMap;

import unnamed.amq;
import unnamed.bbb;
import unnamed.bdx;
import unnamed.any;
import unnamed.ym;
import net.minecraftforge.liquids.LiquidStack;

import thermalexpansion.core.render.RenderUtils;
import thermalexpansion.transport.ProxyTransport;
import thermalexpansion.transport.tileentity.TileConduitEnergy;
import thermalexpansion.transport.tileentity.TileConduitRoot;

@SideOnly(Side.CLIENT)
public class RenderBlockConduit extends bdx implements ISimpleBlockRenderingHandler {

    /**
     * Index order follows the liquid boxes below: 0 bottom, 1 top, 2 and 3 the low and high z
     * faces, 4 and 5 the low and high x faces, so inventory icons show only the vertical arms.
     */
    public static final byte[] INV_SIDES = { 1, 1, 0, 0, 0, 0 };
    /**
     * Liquid render data cached under the key itemID << 16 | itemMeta and filled lazily by
     * getRenderData.
     */
    static HashMap liquidRenderData = new HashMap();
    /**
     * Indexed [level - 1][side], where slot 6 is the centre box.
     */
    static CCModel[][] liquid_models = new CCModel[6][7];
    static CCModel base_model;

    /**
     * Indexed [variant][side]. render uses variant renderMode for value-1 connections, and variant
     * 2 plus variant mode + 3 for value-2 connections, so mode may only be 0 or 1.
     */
    static CCModel[][] side_models = new CCModel[5][6];
    String[] texture;

    private static void generateLiquidModels() {

        for (int l = 1; l < 7; l++) {
            // For level l the vertical arms widen and the centre and horizontal arms fill higher.
            // l = 1 gives arms from 0.445 to 0.555 and a top of 0.38, and l = 6 gives 0.32 to 0.68
            // and 0.68, the full core.
            double d1 = 0.47 - 0.025 * l;
            double d2 = 0.53 + 0.025 * l;
            double d3 = 0.32 + 0.06 * l;
            double c1 = 0.32;
            double c2 = 0.68;
            double[][] boxes = { { d1, 0, d1, d2, c1, d2 }, { d1, d3, d1, d2, 1, d2 }, { c1, c1, 0, c2, d3, c1 }, { c1, c1, c2, c2, d3, 1 }, { 0, c1, c1, c1, d3, c2 }, { c2, c1, c1, 1, d3, c2 }, { c1, c1, c1, c2, d3, c2 } };

            for (int s = 0; s < 7; s++) {
                // 24 vertices is one box of six quads; these coordinates are block-relative, from
                // 0 to 1, not centred.
                liquid_models[l - 1][s] = CCModel.quadModel(24).generateBlock(0, boxes[s][0], boxes[s][1], boxes[s][2], boxes[s][3], boxes[s][4], boxes[s][5]).computeNormals();
            }
        }
    }

    static {
        generateLiquidModels();

        // The models from here on are centred on the origin, which is why render shifts by 0.5.
        // Each is built pointing toward side 1, and the loop below derives the other five sides
        // from it.
        base_model = CCModel.quadModel(24).generateBox(0, -3, -3, -3, 6, 6, 6, 0, 16, 128, 64, 16).computeNormals().computeLighting(LightModel.standardLightModel);
        side_models[0][1] = CCModel.quadModel(24).generateBox(0, -3, 3, -3, 6, 5, 6, 0, 0, 128, 64, 16).computeNormals();
        side_models[1][1] = CCModel.quadModel(24).generateBox(0, -3, 3, -3, 6, 5, 6, 32, 0, 128, 64, 16).computeNormals();

        // Variant 2 is a stub one unit long. Variants 3 and 4 are wider and differ only in texture
        // offset, as do variants 0 and 1.
        side_models[2][1] = CCModel.quadModel(24).generateBox(0, -3, 3, -3, 6, 1, 6, 0, 0, 128, 64, 16).computeNormals();

        side_models[3][1] = CCModel.quadModel(24).generateBox(0, -4, 4, -4, 8, 4, 8, 64, 0, 128, 64, 16).computeNormals();
        side_models[4][1] = CCModel.quadModel(24).generateBox(0, -4, 4, -4, 8, 4, 8, 96, 0, 128, 64, 16).computeNormals();

        for (int i = 0; i < side_models.length; i++) {
            CCModel.generateSidedModels(side_models[i], 1, new Vector3());
            for (int s = 0; s < 6; s++) {
                side_models[i][s].computeLighting(LightModel.standardLightModel);
            }
        }
    }

    private static RenderUtils.LiquidRenderData getRenderData(LiquidStack liquid) {

        // e.g. itemID 9 with meta 0 gives the key 589824.
        RenderUtils.LiquidRenderData data = (RenderUtils.LiquidRenderData) liquidRenderData.get(liquid.itemID << 16 | liquid.itemMeta);
        if (data == null) {
            liquidRenderData.put(liquid.itemID << 16 | liquid.itemMeta, data = new RenderUtils.LiquidRenderData(liquid));
        }
        return data;
    }

    public RenderBlockConduit(String[] texture) {

        this.texture = texture;
    }

    public void render(int metadata, byte[] connection, int mode, int renderMode, double x, double y, double z) {

        x += 0.5;
        y += 0.5;
        z += 0.5;

        // World rendering passes the tile's render id here and inventory rendering passes metadata
        // / 4096, so both must be valid indexes into texture.
        CCRenderState.changeTexture(texture[metadata]);
        for (int s = 0; s < 6; s++) {
            // Value 1 draws a full arm, value 2 a stub with a mode cap, and any other value leaves
            // the side bare; base_model is drawn after the loop in every case.
            if (connection[s] == 1) {
                side_models[renderMode][s].render(x, y, z, 0, 0);
            } else if (connection[s] == 2) {
                side_models[2][s].render(x, y, z, 0, 0);
                side_models[mode + 3][s].render(x, y, z, 0, 0);
            }
        }
        base_model.render(x, y, z, 0, 0);
    }

    public void renderLiquid(LiquidStack liquid, byte[] sides, int level, double x, double y, double z) {

        // level must also be at most 6 to index liquid_models; compressible liquids always draw at
        // level 6.
        if (liquid == null || liquid.amount <= 0 || liquid.itemID <= 0 || level <= 0) {
            return;
        }
        RenderUtils.LiquidRenderData renderData = getRenderData(liquid);
        if (renderData.compressible) {
            level = 6;
        }
        CCModel[] models = liquid_models[level - 1];
        // Picks a tile in a 16 by 16 atlas, e.g. texIndex 37 gives u = 5/16 and v = 2/16.
        double u = (renderData.texIndex & 0xF) / 16D;
        double v = (renderData.texIndex / 16) / 16D;

        CCRenderState.changeTexture(renderData.texName);
        for (int s = 0; s < 6; s++) {
            // Arms are drawn for any positive side value, so stub connections also carry liquid.
            if (sides[s] > 0) {
                models[s].render(x, y, z, u, v);
            }
        }
        models[6].render(x, y, z, u, v);
    }

    /**
     * Draws only the liquid, and only for render id 1; liquid for render id 0 is drawn by
     * renderWorldBlock instead.
     */
    public void a(any tile, double x, double y, double z, float partialTick) {

        TileConduitRoot tcond = (TileConduitRoot) tile;
        if (tcond.getRenderId() == 1) {
            RenderUtils.beforeTileRender(tile);
            renderLiquid(tcond.getRenderLiquid(), tcond.sideConfig, tcond.getRenderLiquidLevel(), x, y, z);
            RenderUtils.afterTileRender();
        }
    }

    @Override
    public void renderInventoryBlock(amq block, int metadata, int modelID, bbb renderer) {

        // Metadata 0 to 4095 maps to texture 0 and 4096 to 8191 to texture 1; only index 0 also
        // shows full redstone liquid.
        metadata /= 4096;
        RenderUtils.beforeInventoryRender();
        if (metadata == 0) {
            renderLiquid(TileConduitEnergy.renderRedstone, INV_SIDES, 6, -0.5, -.501, -.5);
        }
        render(metadata, INV_SIDES, 0, 0, -0.5, -0.5, -0.5);
        RenderUtils.afterInventoryRender();
    }

    @Override
    public boolean renderWorldBlock(ym world, int x, int y, int z, amq block, int modelId, bbb renderer) {

        any tile = world.q(x, y, z);
        if (!(tile instanceof TileConduitRoot)) {
            return false;
        }
        TileConduitRoot theTile = (TileConduitRoot) tile;

        RenderUtils.beforeWorldRender(world, x, y, z);
        // World blocks use full-arm variant 1 and the tile's mode for the stub caps.
        render(theTile.getRenderId(), theTile.sideConfig, theTile.mode, 1, x, y, z);
        if (theTile.getRenderId() == 0) {
            renderLiquid(theTile.getRenderLiquid(), theTile.sideConfig, theTile.getRenderLiquidLevel(), x, y, z);
        }
        RenderUtils.afterWorldRender(world, x, y, z);
        return true;
    }

    @Override
    public boolean shouldRender3DInInventory() {

        return true;
    }

    @Override
    public int getRenderId() {

        return ProxyTransport.renderConduitId;
    }

}
