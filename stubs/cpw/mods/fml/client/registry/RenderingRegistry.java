package cpw.mods.fml.client.registry;

import java.util.LinkedHashMap;
import java.util.Map;

// Stand-in for the mod loader's rendering registry (client): hands out render ids after the game's
// own and records the block rendering handler of each id.
public class RenderingRegistry {

	/** The game's own block render types end below this id. */
	static int nextRenderId = 36;

	/** Block rendering handlers by render id (tests may read it). */
	public static final Map<Integer, ISimpleBlockRenderingHandler> blockHandlers = new LinkedHashMap<Integer, ISimpleBlockRenderingHandler>();

	public static int getNextAvailableRenderId() {

		return nextRenderId++;
	}

	public static void registerBlockHandler(ISimpleBlockRenderingHandler handler) {

		blockHandlers.put(handler.getRenderId(), handler);
	}
}
