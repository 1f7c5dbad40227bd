package unnamed;

import java.util.HashMap;
import java.util.Map;

// Stand-in for the game's translation table (client; host class, obfuscated name bm): the game's
// own display texts by key. A key it does not know is returned as it is.
public class bm {

	public static final Map<String, String> table = new HashMap<String, String>();

	static {
		// Only this key has a text here, unlike the game's full table.
		table.put("container.inventory", "Inventory");
	}

	/** translateKey. */
	public static String a(String key) {

		String text = table.get(key);
		return text == null ? key : text;
	}
}
