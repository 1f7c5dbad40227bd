package thermalexpansion.api.core;

/**
 * Implemented by tiles that choose the texture of each side of their block.
 */
public interface ISidedBlockTexture {

	/**
	 * Returns an index into the block texture sheet.
	 */
	public int getBlockTexture(int side);

}
