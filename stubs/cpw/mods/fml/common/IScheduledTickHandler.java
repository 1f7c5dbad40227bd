// Stand-in for the mod loader's tick handler that runs every nextTickSpacing() ticks.
package cpw.mods.fml.common;

public interface IScheduledTickHandler extends ITickHandler {

	int nextTickSpacing();
}
