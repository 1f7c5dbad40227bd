package thermalexpansion.core.render;

import thermalexpansion.ThermalExpansion;

public class TextureRedstoneFX extends TextureLiquidFX {

	public TextureRedstoneFX(int i) {

		// The first two bounds grow with i: for i = 2, 34 and 120.
		super(30 + 2 * i, 100 + 10 * i, 0, 10, 0, 10, i, ThermalExpansion.itemLiquid.getTextureFile());

	}

}
