// Stand-in for the mod loader's language registry: keeps display names per language and key.
package cpw.mods.fml.common.registry;

import java.util.HashMap;
import java.util.Map;

import unnamed.ur;

public class LanguageRegistry {

	private static final LanguageRegistry INSTANCE = new LanguageRegistry();

	private final Map<String, Map<String, String>> table = new HashMap<String, Map<String, String>>();

	public static LanguageRegistry instance() {

		return INSTANCE;
	}

	/** Names an item stack in en_US under its item's name for that stack plus ".name". */
	public static void addName(Object objectToName, String name) {

		// Only item stacks are accepted here, and any other object fails this cast; the mod
		// loader's addName also names items and blocks.
		ur stack = (ur) objectToName;
		INSTANCE.addStringLocalization(stack.b().d(stack) + ".name", "en_US", name);
	}

	public void addStringLocalization(String key, String lang, String value) {

		Map<String, String> langTable = table.get(lang);
		if (langTable == null) {
			langTable = new HashMap<String, String>();
			table.put(lang, langTable);
		}
		langTable.put(key, value);
	}

	public String getStringLocalization(String key) {

		return getStringLocalization(key, "en_US");
	}

	public String getStringLocalization(String key, String lang) {

		Map<String, String> langTable = table.get(lang);
		String value = langTable == null ? null : langTable.get(key);
		return value == null ? "" : value;
	}
}
