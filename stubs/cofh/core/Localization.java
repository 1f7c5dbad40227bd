// Stand-in for the localization part of the mod maker's shared library (cofh.core), written from its callers.
package cofh.core;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds display texts read from the mods' language files.
 */
public class Localization {

	static Map strings = new HashMap();

	/**
	 * Reads the classpath resource path + lang + ".lang" (for example
	 * /thermalexpansion/lang/en_US.lang): lines of key=value; blank lines and lines starting
	 * with # are skipped. Returns false if the file is missing or unreadable.
	 */
	public static boolean addLocalization(String path, String lang) {

		InputStream stream = Localization.class.getResourceAsStream(path + lang + ".lang");

		if (stream == null) {
			return false;
		}
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(stream, "UTF-8"));
			String line;

			while ((line = reader.readLine()) != null) {
				line = line.trim();
				int split = line.indexOf('=');

				if (line.length() == 0 || line.startsWith("#") || split <= 0) {
					continue;
				}
				strings.put(line.substring(0, split).trim(), line.substring(split + 1).trim());
			}
			reader.close();
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/** The text for the key, or the key itself if none is known. */
	public static String localize(String key) {

		String value = (String) strings.get(key);
		return value == null ? key : value;
	}
}
