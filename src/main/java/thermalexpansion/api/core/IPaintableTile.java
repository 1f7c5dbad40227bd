/*
 * Each side is painted with a texture file and index and read back as a SidedTexture, and a frame
 * can be applied or removed.
 */
package thermalexpansion.api.core;

/**
 * Implemented by tiles whose sides the painter can cover with another block's texture.
 */
public interface IPaintableTile {

	public void setSideTexture(String textureFile, int textureIndex, int side);

	public SidedTexture getSideTexture(int side);

	public void removeFrame();

	public boolean isPaintable();

	public boolean applyFrame();

}
