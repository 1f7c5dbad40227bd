// Stand-in for the update notice of the mod maker's shared library (cofh.version), written from its callers.
package cofh.version;

import cpw.mods.fml.common.FMLLog;
import cpw.mods.fml.common.IScheduledTickHandler;
import cpw.mods.fml.common.TickType;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.logging.Level;

/**
 * A client tick handler, shared by the mods, that tells once about each registered mod whose
 * newer version its VersionInfo has read. The notices are logged and kept in the notices list.
 */
public class TickHandlerVersion implements IScheduledTickHandler {

	public static TickHandlerVersion instance = new TickHandlerVersion();

	static List modVersionInfo = new ArrayList();
	static boolean initialized;

	/** Notices given so far, in order. */
	public static List notices = new ArrayList();
	boolean noticeGiven;

	public static void registerModVersionInfo(VersionInfo info) {

		if (info != null && !modVersionInfo.contains(info)) {
			modVersionInfo.add(info);
		}
	}

	public static boolean isInitialized() {

		return initialized;
	}

	public static void initialize() {

		initialized = true;
	}

	/* ITickHandler */
	@Override
	public void tickStart(EnumSet<TickType> type, Object... tickData) {

	}

	@Override
	public void tickEnd(EnumSet<TickType> type, Object... tickData) {

		// Notices only go to the log and the notices list, once per handler; the library's handler
		// also shows them to the player in chat.
		if (noticeGiven) {
			return;
		}
		for (int i = 0; i < modVersionInfo.size(); i++) {
			VersionInfo info = (VersionInfo) modVersionInfo.get(i);

			if (info.isOutdated()) {
				String notice = info.getModName() + " " + info.getLatestVersion() + " is available (installed: " + info.getCurrentVersion() + ")"
						+ (info.isCriticalUpdate() ? " - critical update." : ".");
				notices.add(notice);
				FMLLog.getLogger().log(Level.INFO, notice);
			}
		}
		noticeGiven = true;
	}

	@Override
	public EnumSet<TickType> ticks() {

		return EnumSet.of(TickType.CLIENT);
	}

	@Override
	public String getLabel() {

		return "Version Notice";
	}
}
