/*
 * Holds a render box plus optional texture, brightness and texture-file overrides that fall back
 * to the wrapped block when unset.
 */
package thermalexpansion.core.render;

import unnamed.amq;
import unnamed.ym;

public class RenderBlock {
	
	public double minX;
	public double minY;
	public double minZ;
	public double maxX;
	public double maxY;
	public double maxZ;
	
	public amq myBlock = amq.w;
	/**
	 * A value of -1 (and null for textureFile) marks an override as unset.
	 */
	public int texture = -1;
	public int brightness = -1;
	public String textureFile = null;
	
	public RenderBlock() {

	}

	public RenderBlock(amq aBlock) {

		myBlock = aBlock;

	}

	public int getBlockTextureFromSide(int side) {

		return (this.texture == -1) ? myBlock.a(side) : this.texture;

	}

	public float getBlockBrightness(ym iblockaccess, int x, int y, int z) {

		return (this.brightness == -1) ? myBlock.f(iblockaccess, x, y, z) : this.brightness;

	}
	
	/**
	 * The access and coordinates are unused; only the file override or the block's file decides
	 * the result.
	 */
	public String getBlockTexture(ym iblockaccess, int x, int y, int z) {

		return (this.textureFile == null) ? myBlock.getTextureFile() : this.textureFile;

	}

	/**
	 * The arguments come paired per axis (min then max), unlike the field order.
	 */
	public void setBlockBounds(double minX, double maxX, double minY, double maxY, double minZ, double maxZ) {

		this.minX = minX;
		this.maxX = maxX;
		this.minY = minY;
		this.maxY = maxY;
		this.minZ = minZ;
		this.maxZ = maxZ;

	}

}
