package net.minecraftforge.client;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Stand-in for the platform's client registry: records the textures to preload and the custom
// renderer of each item id. Nothing is loaded here.
public class MinecraftForgeClient {

	/** Texture paths asked to be preloaded, in order (tests may read it). */
	public static final List<String> preloadedTextures = new ArrayList<String>();
	/** Custom item renderers by item id (tests may read it). */
	public static final Map<Integer, IItemRenderer> itemRenderers = new HashMap<Integer, IItemRenderer>();

	public static void preloadTexture(String texture) {

		preloadedTextures.add(texture);
	}

	public static void registerItemRenderer(int itemID, IItemRenderer renderer) {

		itemRenderers.put(itemID, renderer);
	}
}
