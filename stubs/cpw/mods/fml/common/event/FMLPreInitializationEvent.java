// Stand-in for the mod loader's pre-initialization event: gives the mod its configuration folder.
package cpw.mods.fml.common.event;

import java.io.File;

public class FMLPreInitializationEvent {

	private final File configDir;

	/**
	 * modId is ignored, so no per-mod config file or log is offered.
	 */
	public FMLPreInitializationEvent(File configDir, String modId) {

		this.configDir = configDir;
	}

	public File getModConfigurationDirectory() {

		return configDir;
	}
}
