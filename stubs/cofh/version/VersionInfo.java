// Stand-in for the update check of the mod maker's shared library (cofh.version), written from its callers.
package cofh.version;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The version of one mod and the latest version known for it.
 *
 * The latest version is read only from the address given by the system property
 * "<mod name in lower case, without spaces>.versionUrl" (for the main mod:
 * thermalexpansion.versionUrl): a local file path, a file: URL, or an http(s) URL of a loopback
 * host (localhost, 127.x.x.x, ::1). The address given to the constructor is only recorded; it is
 * never contacted. Without the property, or with an address off this machine, no check is made.
 *
 * The file read is made of key=value lines: version (latest mod version, required), minecraft
 * (the game version it needs) and critical (true if the update is critical).
 */
public class VersionInfo {

	/** The game version the host runs. */
	public static final String MINECRAFT_VERSION = "1.4.7";

	final String modName;
	final String modVersion;
	final Logger log;

	String latestVersion;
	String latestMinecraftVersion;
	boolean criticalUpdate;
	boolean checked;

	/**
	 * releaseUrl is dropped here, not kept in any field, while the library's check reads the
	 * latest version from that address.
	 */
	public VersionInfo(String modName, String modVersion, String releaseUrl, Logger log) {

		this.modName = modName;
		this.modVersion = modVersion;
		this.log = log;
		this.latestVersion = modVersion;
		this.latestMinecraftVersion = MINECRAFT_VERSION;
	}

	/** The name of the setting that gives the address of the version file. */
	public String getSettingName() {

		return modName.toLowerCase().replace(" ", "") + ".versionUrl";
	}

	/** Reads the latest version from the configured local address; returns whether it was read. */
	public boolean checkForNewVersion() {

		String address = System.getProperty(getSettingName());

		if (address == null || address.trim().length() == 0) {
			return false;
		}
		BufferedReader reader = null;
		try {
			URL url = toLocalUrl(address.trim());

			if (url == null) {
				log(Level.WARNING, "Version check skipped: " + address + " is not on this machine.");
				return false;
			}
			URLConnection connection;

			if (url.getProtocol().equals("file")) {
				connection = url.openConnection();
			} else {
				// Straight to the loopback host: no proxy, no redirects elsewhere.
				connection = url.openConnection(Proxy.NO_PROXY);
				((HttpURLConnection) connection).setInstanceFollowRedirects(false);
			}
			connection.setConnectTimeout(2000);
			connection.setReadTimeout(2000);
			reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));

			String version = null;
			String minecraft = MINECRAFT_VERSION;
			boolean critical = false;
			String line;

			while ((line = reader.readLine()) != null) {
				int split = line.indexOf('=');

				if (split <= 0) {
					continue;
				}
				String key = line.substring(0, split).trim();
				String value = line.substring(split + 1).trim();

				if (key.equals("version")) {
					version = value;
				} else if (key.equals("minecraft")) {
					minecraft = value;
				} else if (key.equals("critical")) {
					critical = Boolean.parseBoolean(value);
				}
			}
			if (version == null) {
				log(Level.WARNING, "Version check failed: no version in " + address);
				return false;
			}
			latestVersion = version;
			latestMinecraftVersion = minecraft;
			criticalUpdate = critical;
			checked = true;

			if (isOutdated()) {
				log(Level.INFO, modName + " " + latestVersion + " is available (this is " + modVersion + ").");
			}
			return true;
		} catch (Exception e) {
			log(Level.WARNING, "Version check failed: " + e);
			return false;
		} finally {
			try {
				if (reader != null) {
					reader.close();
				}
			} catch (Exception e) {
			}
		}
	}

	/** The address as a URL if it is a local file or a loopback host; otherwise null. */
	static URL toLocalUrl(String address) throws Exception {

		if (address.indexOf(':') < 2) {
			return new File(address).toURI().toURL();
		}
		URL url = new URL(address);
		String protocol = url.getProtocol();

		if (protocol.equals("file")) {
			return url.getHost() == null || url.getHost().length() == 0 ? url : null;
		}
		if (!protocol.equals("http") && !protocol.equals("https")) {
			return null;
		}
		String host = url.getHost();

		if (host.startsWith("[") && host.endsWith("]")) {
			host = host.substring(1, host.length() - 1);
		}
		if (!host.equals("localhost") && !isLiteralAddress(host)) {
			return null;
		}
		InetAddress[] addresses = InetAddress.getAllByName(host);

		for (int i = 0; i < addresses.length; i++) {
			if (!addresses[i].isLoopbackAddress()) {
				return null;
			}
		}
		return url;
	}

	static boolean isLiteralAddress(String host) {

		return host.indexOf(':') >= 0 || host.matches("[0-9.]+");
	}

	void log(Level level, String message) {

		if (log != null) {
			log.log(level, message);
		}
	}

	/** True if version is before target, comparing dot-separated numbers (missing parts count as 0). */
	public static boolean beforeTargetVersion(String version, String target) {

		return compareVersions(version, target) < 0;
	}

	/** Compares two versions part by part: negative, zero or positive. Non-numeric parts compare as text. */
	public static int compareVersions(String first, String second) {

		String[] a = first == null ? new String[0] : first.trim().split("[.\\-_ ]");
		String[] b = second == null ? new String[0] : second.trim().split("[.\\-_ ]");
		int length = Math.max(a.length, b.length);

		for (int i = 0; i < length; i++) {
			String partA = i < a.length ? a[i] : "0";
			String partB = i < b.length ? b[i] : "0";
			int result;

			try {
				result = Long.valueOf(Long.parseLong(partA)).compareTo(Long.valueOf(Long.parseLong(partB)));
			} catch (NumberFormatException e) {
				result = partA.compareTo(partB);
			}
			if (result != 0) {
				return result;
			}
		}
		return 0;
	}

	public boolean isOutdated() {

		return checked && beforeTargetVersion(modVersion, latestVersion);
	}

	public boolean isCriticalUpdate() {

		return isOutdated() && criticalUpdate;
	}

	/** True if the latest version needs a newer game than the host runs. */
	public boolean isMinecraftOutdated() {

		return checked && beforeTargetVersion(MINECRAFT_VERSION, latestMinecraftVersion);
	}

	public String getModName() {

		return modName;
	}

	public String getCurrentVersion() {

		return modVersion;
	}

	public String getLatestVersion() {

		return latestVersion;
	}
}
