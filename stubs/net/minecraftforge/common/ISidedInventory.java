// Stand-in for the modding layer's inventory with per-side slot ranges.
package net.minecraftforge.common;

import unnamed.la;

public interface ISidedInventory extends la {

	int getStartInventorySide(ForgeDirection side);

	int getSizeInventorySide(ForgeDirection side);
}
