// Stand-in for the trigger registry of the pipes mod's gate API (buildcraft.api.gates).
package buildcraft.api.gates;

import java.util.LinkedList;

/**
 * Holds the triggers by id and the registered trigger providers.
 */
public class ActionManager {

	public static Trigger[] triggers = new Trigger[1024];
	public static LinkedList triggerProviders = new LinkedList();

	public static void registerTriggerProvider(ITriggerProvider provider) {

		if (provider != null && !triggerProviders.contains(provider)) {
			triggerProviders.add(provider);
		}
	}
}
