package cpw.mods.fml.client.registry;

import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.any;
import unnamed.bdx;

// Stand-in for the mod loader's client registry: records the special renderer bound to each tile
// entity class.
public class ClientRegistry {

	/** Special renderers by tile entity class (tests may read it). */
	public static final Map<Class<? extends any>, bdx> tileRenderers = new LinkedHashMap<Class<? extends any>, bdx>();

	public static void bindTileEntitySpecialRenderer(Class<? extends any> tileEntityClass, bdx renderer) {

		// Only recorded in this map; FML also installs the renderer in the game's tile entity
		// renderer map and gives it that dispatcher.
		tileRenderers.put(tileEntityClass, renderer);
	}
}
