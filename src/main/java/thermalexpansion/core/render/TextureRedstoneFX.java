package thermalexpansion.core.render;

import thermalexpansion.ThermalExpansion;

public class TextureRedstoneFX extends TextureLiquidFX {

	public TextureRedstoneFX(int iconIndex) {

		// The first two bounds grow with iconIndex: for iconIndex = 2, 34 and 120.
		super(30 + 2 * iconIndex, 100 + 10 * iconIndex, 0, 10, 0, 10, iconIndex, ThermalExpansion.itemLiquid.getTextureFile());

	}

}
