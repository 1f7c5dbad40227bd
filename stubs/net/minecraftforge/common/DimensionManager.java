// Stand-in for the modding layer's dimension manager: answers the running world's save folder.
package net.minecraftforge.common;

import java.io.File;

public class DimensionManager {

	/** Set by Loader.serverStarting; null while no world runs. */
	public static File saveRootDirectory;

	public static File getCurrentSaveRootDirectory() {

		return saveRootDirectory;
	}
}
