/*
 * Trigger that starts with triggerTempID as its id and needsID true, and gets its real id from
 * setID.
 */
package thermalexpansion.core.triggers;

import buildcraft.api.gates.ActionManager;
import buildcraft.api.gates.Trigger;

public abstract class TriggerTE extends Trigger {
    public boolean needsID = true;
	public TriggerTE() {
		super(TriggerRegistry.triggerTempID);
	}

	/**
	 * Also registers the trigger at that index in ActionManager.triggers, which is what
	 * getTriggerId checks for taken ids.
	 */
	public void setID(int theID) {
		this.id = theID;
		ActionManager.triggers[this.id] = this;
		needsID = false;
	}
	
	public boolean needsID() {
		return needsID;
	}
}
