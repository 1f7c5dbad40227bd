// Stand-in for the liquid registry of the mod maker's shared library (cofh.core), written from its callers.
package cofh.core;

import java.util.HashMap;
import java.util.Map;

import net.minecraftforge.liquids.LiquidStack;

import unnamed.amq;

/**
 * Properties of liquids, by item id and meta: light level and whether the
 * liquid is a gas. Water (light 0) and lava (light 15) are registered from the start.
 */
public class LiquidRegistry {

	public static final int WATER_ID = amq.E.cm;
	public static final int LAVA_ID = amq.G.cm;

	static Map liquids = new HashMap();

	static class LiquidData {

		int lightLevel;
		boolean isGas;
	}

	static {
		registerLiquid(new LiquidStack(WATER_ID, 1000, 0), 0, 255, false);
		registerLiquid(new LiquidStack(LAVA_ID, 1000, 0), 15, 255, false);
	}

	static Integer key(int itemID, int itemMeta) {

		return Integer.valueOf(itemID << 16 | itemMeta & 0xFFFF);
	}

	/**
	 * Registers (or replaces) the liquid's properties: light level 0-15, opacity 0-255 when
	 * drawn, and whether it is a gas. Returns false for a null liquid.
	 */
	public static boolean registerLiquid(LiquidStack liquid, int lightLevel, int opacity, boolean isGas) {

		if (liquid == null) {
			return false;
		}
		LiquidData data = new LiquidData();
		data.lightLevel = lightLevel;
		data.isGas = isGas;
		liquids.put(key(liquid.itemID, liquid.itemMeta), data);
		return true;
	}

	static LiquidData getData(LiquidStack liquid) {

		return liquid == null ? null : (LiquidData) liquids.get(key(liquid.itemID, liquid.itemMeta));
	}

	/** 0 for null or unregistered liquids. */
	public static int getLiquidLightLevel(LiquidStack liquid) {

		LiquidData data = getData(liquid);
		return data == null ? 0 : data.lightLevel;
	}

	public static boolean isGas(LiquidStack liquid) {

		LiquidData data = getData(liquid);
		return data != null && data.isGas;
	}
}
