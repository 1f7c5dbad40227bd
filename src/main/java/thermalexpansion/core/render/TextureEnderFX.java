package thermalexpansion.core.render;

import thermalexpansion.ThermalExpansion;

public class TextureEnderFX extends TextureLiquidFX {

	/**
	 * Fixed bounds for TextureLiquidFX; none depend on i.
	 */
	public TextureEnderFX(int i) {

		super(5, 20, 35, 175, 30, 150, i, ThermalExpansion.itemLiquid.getTextureFile());

	}

}
