// Stand-in for the mod loader's GUI handler: gives the server element (container) and the client
// element (screen) for a GUI id.
package cpw.mods.fml.common.network;

import unnamed.qx;
import unnamed.yc;

public interface IGuiHandler {

	Object getServerGuiElement(int ID, qx player, yc world, int x, int y, int z);

	Object getClientGuiElement(int ID, qx player, yc world, int x, int y, int z);
}
