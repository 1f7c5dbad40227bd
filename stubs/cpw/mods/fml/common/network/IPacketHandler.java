// Stand-in for the mod loader's channel packet handler.
package cpw.mods.fml.common.network;

import unnamed.ce;
import unnamed.di;

public interface IPacketHandler {

	void onPacketData(ce manager, di packet, Player player);
}
