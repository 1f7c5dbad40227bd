/*
 * Keeps TriggerTE objects by string key in insertion order and gives each one that still needs an
 * id a Buildcraft trigger id. Ids saved in the "triggers" config category are reused, and the rest
 * come from a static counter that starts at 900.
 */
package thermalexpansion.core.triggers;

import buildcraft.api.gates.ActionManager;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Level;

import net.minecraftforge.common.Property;

import thermalexpansion.ThermalExpansion;

public class TriggerRegistry {
	public static final int triggerTempID = 900;
	private static int triggerIdCounter = triggerTempID;

	public static Map<String, TriggerTE> triggersList = new LinkedHashMap<String, TriggerTE>();
	final static String category = "triggers";

	/**
	 * A repeated key replaces the earlier trigger.
	 */
	public static void add(TriggerTE trigger, String triggerID) {
		triggersList.put(triggerID, trigger);
	}

	public static TriggerTE get(String triggerID) {
		return triggersList.get(triggerID);
	}

	// Next free Buildcraft trigger id after the current counter
	public static int getTriggerId() {
		
		// Increments first, then skips taken slots below 1024; for example, from 900 with 901 and
		// 902 taken, it returns 903.
		triggerIdCounter++;

		while (ActionManager.triggers[triggerIdCounter] != null && triggerIdCounter < 1024) {
			triggerIdCounter++;
		}
		
		if (triggerIdCounter == 1023) {
			ThermalExpansion.logTE.log(Level.SEVERE, "Trigger ID passed threshold! Triggers will fail!");
		}
		
		return triggerIdCounter;
	}

	public static void resolveIDs() {
		for (Iterator<Map.Entry<String, TriggerTE>> iter = triggersList.entrySet().iterator(); iter.hasNext();) {
			Map.Entry<String, TriggerTE> entry = iter.next();
			if (entry.getValue().needsID()) {
				Property ID = ThermalExpansion.configTE.getProperty(category, entry.getKey(), -1);
				if (ID.getInt() > -1) {
					entry.getValue().setID(ID.getInt());
				}
			}
		}
		// Runs after all saved ids are applied, because setID fills ActionManager.triggers and
		// getTriggerId then skips those slots; each new id is written back to the config, which is
		// saved below.
		for (Iterator<Map.Entry<String, TriggerTE>> iter = triggersList.entrySet().iterator(); iter.hasNext();) {
			Map.Entry<String, TriggerTE> entry = iter.next();
			if (entry.getValue().needsID()) {
				Property ID = ThermalExpansion.configTE.getProperty(category, entry.getKey(), -1);
				ID.value = String.valueOf(getTriggerId());
				entry.getValue().setID(ID.getInt());
			}
		}
		ThermalExpansion.logTE.log(Level.INFO, "Buildcraft Triggers Registered: " + triggersList.size());
		ThermalExpansion.configTE.modConfiguration.save();
	}
}
