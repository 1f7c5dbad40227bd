package cpw.mods.fml.client.registry;

import unnamed.amq;
import unnamed.bbb;
import unnamed.ym;

// Stand-in for the mod loader's block rendering handler interface (client): draws the blocks of
// one render id in the inventory and in the world.
public interface ISimpleBlockRenderingHandler {

	public void renderInventoryBlock(amq block, int metadata, int modelID, bbb renderer);

	public boolean renderWorldBlock(ym world, int x, int y, int z, amq block, int modelId, bbb renderer);

	public boolean shouldRender3DInInventory();

	public int getRenderId();
}
