/*
 * A Forge item renderer that draws the frame item as a unit cube. One static RenderBlock is
 * configured once in the static initializer and shared by every render call, so changing its
 * texture or bounds in a call would affect all later calls. The renderer accepts the entity,
 * equipped and inventory views, and it always asks Forge to apply its render helpers.
 */
package thermalexpansion.factory.render;

import net.minecraftforge.client.ForgeHooksClient;
import net.minecraftforge.client.IItemRenderer;

import org.lwjgl.opengl.GL11;

import thermalexpansion.core.PropsCore;
import thermalexpansion.core.render.RenderBlock;
import thermalexpansion.core.render.RenderUtils;

import unnamed.ur;

/**
 * Draws the machine frame item as a full block with the frame's icon (208 on the block sheet) on
 * every face.
 */
public class RenderItemComponentFactory implements IItemRenderer {

	static final int TEXTURE_FRAME = 208;
	/**
	 * A shared instance that only the static initializer writes.
	 */
	static RenderBlock frame = new RenderBlock();

	static {
		frame.texture = TEXTURE_FRAME;
		frame.textureFile = PropsCore.textureBlocks;
		frame.setBlockBounds(0, 1, 0, 1, 0, 1);
	}

	public RenderItemComponentFactory() {

	}

	@Override
	public boolean handleRenderType(ur item, ItemRenderType type) {

		switch (type) {
		case ENTITY:
			return true;
		case EQUIPPED:
			return true;
		case INVENTORY:
			return true;
		default:
			return false;
		}
	}

	@Override
	public boolean shouldUseRenderHelper(ItemRenderType type, ur item, ItemRendererHelper helper) {

		return true;
	}

	@Override
	public void renderItem(ItemRenderType type, ur item, Object... data) {

		// The block is drawn centred on the origin, as the entity and inventory views want it. The
		// equipped view shifts by half a block to draw it from the origin. The shift and the
		// texture must be set before the quads start.
		GL11.glPushMatrix();
		switch (type) {
		case EQUIPPED:
			GL11.glTranslated(0.5D, 0.5D, 0.5D);
			break;
		default:
			break;
		}
		ForgeHooksClient.bindTexture(PropsCore.textureBlocks, 0);

		RenderUtils.beforeInventoryRender();
		// All placement comes from the current GL matrix, so the block itself is drawn at 0, 0, 0.
		RenderUtils.renderBlock(frame, null, 0, 0, 0, false, false);
		RenderUtils.afterInventoryRender();

		// The pop matches the push above, so the EQUIPPED translation does not leak into later
		// rendering.
		GL11.glPopMatrix();
	}

}
