package net.minecraftforge.client;

import unnamed.ur;

// Stand-in for the platform's custom item renderer interface (client).
public interface IItemRenderer {

	public enum ItemRenderType {
		ENTITY, EQUIPPED, INVENTORY
	}

	/**
	 * Empty here, unlike the platform's enum, which names helpers such as BLOCK_3D, so no helper
	 * can be passed in.
	 */
	public enum ItemRendererHelper {
	}

	public boolean handleRenderType(ur item, ItemRenderType type);

	public boolean shouldUseRenderHelper(ItemRenderType type, ur item, ItemRendererHelper helper);

	public void renderItem(ItemRenderType type, ur item, Object... data);
}
