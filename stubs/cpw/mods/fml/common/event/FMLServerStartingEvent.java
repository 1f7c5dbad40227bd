// Stand-in for the mod loader's server-starting event.
package cpw.mods.fml.common.event;

/**
 * Empty here; FML's event carries the server and registers commands.
 */
public class FMLServerStartingEvent {
}
