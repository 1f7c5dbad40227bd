// Stand-in for the mod loader's log: the parent logger of the mods' loggers.
package cpw.mods.fml.common;

import java.util.logging.Logger;

public class FMLLog {

	private static final Logger LOG = Logger.getLogger("ForgeModLoader");

	public static Logger getLogger() {

		return LOG;
	}
}
