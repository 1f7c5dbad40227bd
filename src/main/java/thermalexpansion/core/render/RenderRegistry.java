/*
 * Maps a packed int key to an IItemRenderer in one static map shared by every caller.
 * addItemRenderer fills it, and validItem and getItemRenderer look up the same key.
 */
package thermalexpansion.core.render;

import java.util.HashMap;
import java.util.Map;

import net.minecraftforge.client.IItemRenderer;

import unnamed.ur;

/**
 * Item renderers for single kinds of a shared item, keyed by item id and damage. RenderItemComponent
 * hands each call on to the renderer registered here.
 */
public class RenderRegistry {

	private static Map<Integer, IItemRenderer> itemRenderers = new HashMap<Integer, IItemRenderer>();

	public static void addItemRenderer(ur stack, IItemRenderer renderer) {

		// A second renderer under the same key replaces the first.
		itemRenderers.put(getKey(stack), renderer);
	}

	public static boolean validItem(ur stack) {

		return stack != null && itemRenderers.containsKey(getKey(stack));
	}

	public static IItemRenderer getItemRenderer(ur stack) {

		// Only validItem tests for null; a null stack here throws inside getKey.
		return itemRenderers.get(getKey(stack));
	}

	static int getKey(ur stack) {

		// c goes into the upper bits and j() into the lower 16, so keys stay distinct while j() is
		// within 0..65535.
		return stack.c << 16 | stack.j();
	}

}
