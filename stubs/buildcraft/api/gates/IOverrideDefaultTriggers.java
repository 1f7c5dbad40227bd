// Stand-in for the pipes mod's gate interface that lets a tile choose its own triggers (buildcraft.api.gates).
package buildcraft.api.gates;

import java.util.LinkedList;

/**
 * A tile that gives its own trigger list instead of the default ones; null means the defaults.
 */
public interface IOverrideDefaultTriggers {

	public LinkedList getTriggers();
}
