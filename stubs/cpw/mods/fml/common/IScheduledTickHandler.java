// Stand-in for the mod loader's scheduled tick handler.
package cpw.mods.fml.common;

/**
 * Lacks nextTickSpacing, which FML's interface adds.
 */
public interface IScheduledTickHandler extends ITickHandler {
}
