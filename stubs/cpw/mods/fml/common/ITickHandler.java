// Stand-in for the mod loader's tick handler.
package cpw.mods.fml.common;

import java.util.EnumSet;

public interface ITickHandler {

	void tickStart(EnumSet<TickType> type, Object... tickData);

	void tickEnd(EnumSet<TickType> type, Object... tickData);

	EnumSet<TickType> ticks();

	String getLabel();
}
