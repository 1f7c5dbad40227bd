package thermalexpansion.core.render;

import thermalexpansion.ThermalExpansion;

public class TextureEnderFX extends TextureLiquidFX {

	/**
	 * Fixed bounds for TextureLiquidFX; none depend on iconIndex.
	 */
	public TextureEnderFX(int iconIndex) {

		super(5, 20, 35, 175, 30, 150, iconIndex, ThermalExpansion.itemLiquid.getTextureFile());

	}

}
