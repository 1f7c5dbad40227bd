/*
 * Static helpers that set up and restore OpenGL state around drawing, plus immediate-mode box
 * drawing. Each before method must be paired with its after method: the tile and inventory pairs
 * push and pop the matrix and start and finish a CCRenderState draw, so an unmatched call leaves
 * the matrix stack or the draw open. renderBlock builds six faces from a RenderBlock's bounds, and
 * renderFace maps each face onto one cell of a 16 by 16 texture grid.
 */
package thermalexpansion.core.render;

import cofh.core.BlockUtils;
import cofh.core.LiquidRegistry;
import cofh.render.CCRenderState;

import net.minecraftforge.client.ForgeHooksClient;
import net.minecraftforge.liquids.LiquidStack;

import org.lwjgl.opengl.GL11;

import unnamed.amq;
import unnamed.any;
import unnamed.yc;
import unnamed.ym;

/**
 * Drawing helpers shared by the block and item renderers. Sides are numbered in ForgeDirection
 * order: 0 down, 1 up, 2 north (-Z), 3 south (+Z), 4 west (-X), 5 east (+X).
 */
public class RenderUtils {

	static final float PI = (float) Math.PI;

	/**
	 * Model rotations (X, Y, Z, in radians) that turn a model built with its base at -Y, pointing
	 * up, so that it points toward each side.
	 */
	public static float[][] angleBaseYNeg = { { PI, 0, 0 }, { 0, 0, 0 }, { -PI / 2, 0, 0 }, { PI / 2, 0, 0 }, { 0, 0, PI / 2 }, { 0, 0, -PI / 2 } };

	/**
	 * Model rotations (X, Y, Z, in radians) that turn a panel built on the north face (-Z) onto
	 * each side.
	 */
	public static float[][] angleBaseXPos = { { -PI / 2, 0, 0 }, { PI / 2, 0, 0 }, { 0, 0, 0 }, { 0, PI, 0 }, { 0, PI / 2, 0 }, { 0, -PI / 2, 0 } };

	/**
	 * What a renderer needs to draw a liquid: its icon, its texture sheet, and whether it is a gas,
	 * which always fills the space it is in.
	 */
	public static class LiquidRenderData {

		/**
		 * Icon index on the sheet named by texName.
		 */
		public int texIndex;
		public String texName;
		public boolean compressible;

		public LiquidRenderData(LiquidStack liquid) {

			texIndex = BlockUtils.getBlockOrItemTexture(liquid.itemID, liquid.itemMeta);
			texName = BlockUtils.getBlockOrItemTextureFile(liquid.itemID);
			compressible = LiquidRegistry.isGas(liquid);
		}
	}

	/* TILE ENTITY SPECIAL RENDERERS */
	public static void beforeTileRender(any tile) {

		GL11.glPushMatrix();
		GL11.glDisable(GL11.GL_LIGHTING);
		GL11.glEnable(GL11.GL_BLEND);
		GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);

		// Lit like the block the tile stands in.
		amq block = amq.p[tile.k.a(tile.l, tile.m, tile.n)];
		// With no block found, the tile is drawn at full brightness.
		float brightness = block == null ? 1.0F : block.f(tile.k, tile.l, tile.m, tile.n);
		GL11.glColor4f(brightness, brightness, brightness, 1.0F);

		CCRenderState.startDrawing(GL11.GL_QUADS);
	}

	public static void afterTileRender() {

		// The quads are drawn while the colour and blend state are still set. Only then is the
		// colour reset to white, so later drawing is not tinted.
		CCRenderState.draw();

		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		GL11.glDisable(GL11.GL_BLEND);
		GL11.glEnable(GL11.GL_LIGHTING);
		GL11.glPopMatrix();
	}

	/* INVENTORY */
	public static void beforeInventoryRender() {

		GL11.glPushMatrix();
		GL11.glEnable(GL11.GL_BLEND);
		GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);

		CCRenderState.startDrawing(GL11.GL_QUADS);
	}

	public static void afterInventoryRender() {

		// This draw happens before blending is turned off, so the inventory quads still blend with
		// alpha.
		CCRenderState.draw();

		GL11.glDisable(GL11.GL_BLEND);
		GL11.glPopMatrix();
	}

	/* WORLD (the block renderer is already drawing) */
	public static void beforeWorldRender(ym world, int x, int y, int z) {

		// reset runs here and again in afterWorldRender, bracketing the brightness set for this
		// one block.
		CCRenderState.reset();
		CCRenderState.setBrightness(world, x, y, z);
	}

	public static void afterWorldRender(ym world, int x, int y, int z) {

		CCRenderState.reset();
	}

	/**
	 * Draws the box given by the block's bounds with the block's textures, the block's space
	 * centred on x, y, z: bounds 0..1 cover x - 0.5 to x + 0.5. With doLight the box is
	 * lit like the block at x, y, z (the world may be null otherwise); with doTessellating the
	 * texture is bound and the quads are started and finished here.
	 */
	public static void renderBlock(RenderBlock block, yc world, int x, int y, int z, boolean doLight, boolean doTessellating) {

		if (doLight && world != null) {
			// The brightness is applied only with doLight and a world; otherwise the current
			// colour stays.
			float brightness = block.getBlockBrightness(world, x, y, z);
			GL11.glColor4f(brightness, brightness, brightness, 1.0F);
		}
		if (doTessellating) {
			ForgeHooksClient.bindTexture(block.getBlockTexture(world, x, y, z), 0);
			// glBegin and glEnd must pair up; with doTessellating false, the caller must already
			// be inside a GL_QUADS block.
			GL11.glBegin(GL11.GL_QUADS);
		}
		// For a full block at x = 10 with minX 0 and maxX 1, x0 and x1 are 9.5 and 10.5.
		double x0 = x - 0.5D + block.minX, x1 = x - 0.5D + block.maxX;
		double y0 = y - 0.5D + block.minY, y1 = y - 0.5D + block.maxY;
		double z0 = z - 0.5D + block.minZ, z1 = z - 0.5D + block.maxZ;

		// Each face takes the part of its 16x16 icon that its bounds cover.
		renderFace(block.getBlockTextureFromSide(0), block.minX, block.maxX, block.minZ, block.maxZ,
				new double[][] { { x0, y0, z1 }, { x0, y0, z0 }, { x1, y0, z0 }, { x1, y0, z1 } });
		renderFace(block.getBlockTextureFromSide(1), block.minX, block.maxX, block.minZ, block.maxZ,
				new double[][] { { x0, y1, z0 }, { x0, y1, z1 }, { x1, y1, z1 }, { x1, y1, z0 } });
		// Side faces use 1 - maxY to 1 - minY for v, so each height of the box shows the matching
		// rows of the icon. A box with minY 0 and maxY 0.5 takes v from 0.5 to 1, the icon's lower
		// half.
		renderFace(block.getBlockTextureFromSide(2), block.minX, block.maxX, 1 - block.maxY, 1 - block.minY,
				new double[][] { { x1, y1, z0 }, { x1, y0, z0 }, { x0, y0, z0 }, { x0, y1, z0 } });
		renderFace(block.getBlockTextureFromSide(3), block.minX, block.maxX, 1 - block.maxY, 1 - block.minY,
				new double[][] { { x0, y1, z1 }, { x0, y0, z1 }, { x1, y0, z1 }, { x1, y1, z1 } });
		renderFace(block.getBlockTextureFromSide(4), block.minZ, block.maxZ, 1 - block.maxY, 1 - block.minY,
				new double[][] { { x0, y1, z0 }, { x0, y0, z0 }, { x0, y0, z1 }, { x0, y1, z1 } });
		renderFace(block.getBlockTextureFromSide(5), block.minZ, block.maxZ, 1 - block.maxY, 1 - block.minY,
				new double[][] { { x1, y1, z1 }, { x1, y0, z1 }, { x1, y0, z0 }, { x1, y1, z0 } });

		if (doTessellating) {
			GL11.glEnd();
		}
	}

	/**
	 * One quad; the corners run from the icon's (u0, v0) corner down, across and back up.
	 */
	static void renderFace(int texIndex, double u0, double u1, double v0, double v1, double[][] corners) {

		// texIndex picks a cell in a grid 16 columns wide: its low four bits give the column and
		// the rest give the row, and each cell is 1/16 of the sheet.
		double baseU = (texIndex & 15) / 16.0D;
		double baseV = (texIndex >> 4) / 16.0D;
		double[][] uv = { { u0, v0 }, { u0, v1 }, { u1, v1 }, { u1, v0 } };

		for (int i = 0; i < 4; i++) {
			// Bounds of 0..1 are scaled into the cell. texIndex 35 is column 3, row 2, so with u0
			// 0 and u1 0.5 the u value runs from 0.1875 to 0.21875.
			GL11.glTexCoord2d(baseU + uv[i][0] / 16.0D, baseV + uv[i][1] / 16.0D);
			GL11.glVertex3d(corners[i][0], corners[i][1], corners[i][2]);
		}
	}

}
