// Stand-in for the base trigger class of the pipes mod's gate API (buildcraft.api.gates).
package buildcraft.api.gates;

import unnamed.any;

/**
 * A gate condition with an id (its slot in ActionManager.triggers), an icon and a description.
 * Subclasses override isTriggerActive.
 */
public abstract class Trigger {

	public int id;

	public Trigger(int id) {

		// This stub does not put the trigger into ActionManager.triggers, unlike the pipes mod's
		// constructor, which does.
		this.id = id;
	}

	/** The icon sheet; null means the gates mod's own sheet. */
	public String getTextureFile() {

		return null;
	}

	public int getIndexInTexture() {

		return 0;
	}

	public boolean hasParameter() {

		return false;
	}

	public String getDescription() {

		return "";
	}

	public boolean isTriggerActive(any tile, ITriggerParameter parameter) {

		return false;
	}
}
