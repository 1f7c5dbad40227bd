// Stand-in for the mod loader's handler of a mod's small packets (map data packets, cz).
package cpw.mods.fml.common.network;

import unnamed.cz;
import unnamed.eg;

public interface ITinyPacketHandler {

	void handle(eg handler, cz mapData);
}
