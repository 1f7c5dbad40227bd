/*
 * Renders the energy cell block. A static frame model is drawn in the world and in the inventory,
 * and an inset liquid cube is textured from a 16 by 16 grid of tiles. renderLiquid picks the tile
 * from a charge level: the tile render derives it from the stored energy, and the inventory render
 * derives it from metadata. Both static models are built once when the class loads.
 */
package thermalexpansion.energy.render;

import cofh.render.CCModel;
import cofh.render.CCRenderState;
import cofh.render.LightModel;
import cofh.render.Vector3;

import cpw.mods.fml.client.registry.ISimpleBlockRenderingHandler;

import thermalexpansion.core.render.RenderUtils;
import thermalexpansion.energy.ProxyEnergy;
import thermalexpansion.energy.tileentity.TileEnergyCell;

import unnamed.amq;
import unnamed.any;
import unnamed.bbb;
import unnamed.bdx;
import unnamed.ym;

public class RenderBlockEnergyCell extends bdx implements ISimpleBlockRenderingHandler {

	static CCModel liquid_model = CCModel.quadModel(24);
	static CCModel frame_model = CCModel.quadModel(6 * 24);

	static {
		// The cube runs from 0.15 to 0.85, so at an origin of x it fills 0.15 to 0.85 of the
		// block; 24 vertices cover six quads.
		liquid_model.generateBlock(0, 0.15, 0.15, 0.15, 0.85, 0.85, 0.85).computeNormals();

		// The model is sized for six groups of 24 vertices.
		frame_model.generateBox(24, -8, 5, -8, 16, 3, 16, 0, 0, 128, 64, 16).generateSidedParts(1, new Vector3()).computeNormals().computeLighting(LightModel.standardLightModel);
	}

	String texture;

	public RenderBlockEnergyCell(String texture) {

		this.texture = texture;
	}

	public void render(int id, double x, double y, double z) {

		CCRenderState.changeTexture(texture);
		// The frame is drawn about x + 0.5, so the inventory call at -0.5 centres it on the
		// origin.
		frame_model.render(x + 0.5, y + 0.5, z + 0.5, 0, 0);
	}

	public void renderLiquid(int id, double x, double y, double z) {

		CCRenderState.changeTexture("/thermalexpansion/gfx/liquid_textures.png");
		int texIndex = 0;
		texIndex += id;
		// The index picks a cell in a 16 by 16 grid: id 17 gives U 0.0625, V 0.0625, and id 5
		// gives U 0.3125, V 0.
		double iconIndexU = (texIndex & 15) / 16.0D;
		double iconIndexV = (texIndex / 16) / 16.0D;
		liquid_model.render(x, y, z, iconIndexU, iconIndexV);
	}

	@Override
	public void a(any tile, double x, double y, double z, float f) {

		TileEnergyCell tecell = (TileEnergyCell) tile;

		int chargeLevel = tecell.getScaledEnergyStored(16);
		// A full cell would yield 16, which is tile 0 of the second row, so it is clamped to 15,
		// the last tile of the first row.
		if (chargeLevel >= 16) {
			chargeLevel = 15;
		}

		RenderUtils.beforeTileRender(tile);
		renderLiquid(chargeLevel, x, y, z);
		RenderUtils.afterTileRender();
	}

	@Override
	public void renderInventoryBlock(amq block, int metadata, int modelID, bbb renderer) {

		// Integer division maps metadata 0 to 15, 75 to 7 and 150 to 0.
		int chargeLevel = (150 - metadata) / 10;

		RenderUtils.beforeInventoryRender();
		render(0, -0.5, -0.5, -0.5);
		// At -0.5 the 0.15 to 0.85 cube spans -0.35 to 0.35, centred with the frame.
		renderLiquid(chargeLevel, -0.5D, -0.5D, -0.5D);
		RenderUtils.afterInventoryRender();
	}

	@Override
	public boolean renderWorldBlock(ym world, int x, int y, int z, amq block, int modelId, bbb renderer) {

		RenderUtils.beforeWorldRender(world, x, y, z);
		render(0, x, y, z);
		RenderUtils.afterWorldRender(world, x, y, z);
		return true;
	}

	@Override
	public boolean shouldRender3DInInventory() {

		return true;
	}

	@Override
	public int getRenderId() {

		// FML pairs this handler with the blocks whose render type equals this id.
		return ProxyEnergy.renderEnergyCellId;
	}

}
