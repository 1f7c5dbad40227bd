/*
 * Static registry of teleport tiles of three kinds, indexed first by the owner string and then by
 * frequency, with separate input and output tables for each kind. add places a tile in the input
 * table when canSend and in the output table when canReceive, so a two-way tile appears in both.
 * remove takes a tile out of both tables and drops a frequency entry once its list is empty.
 * getLinkedInputs and getLinkedOutputs return the stored list for a tile's owner and frequency, or
 * null. clear empties the six tile tables.
 */
package thermalexpansion.transport;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import net.minecraftforge.common.Configuration;

import thermalexpansion.transport.tileentity.TileTeleportEnergy;
import thermalexpansion.transport.tileentity.TileTeleportItem;
import thermalexpansion.transport.tileentity.TileTeleportLiquid;

public class TeleportRegistry {

	/**
	 * Each value is a Map from frequency to a List of tiles.
	 */
	public static Map<String, Map<Integer, List<TileTeleportEnergy>>> energyInputs = new HashMap<>();
	public static Map<String, Map<Integer, List<TileTeleportLiquid>>> liquidInputs = new HashMap<>();
	public static Map<String, Map<Integer, List<TileTeleportItem>>> itemInputs = new HashMap<>();

	/**
	 * Output tables hold tiles whose canReceive is true.
	 */
	public static Map<String, Map<Integer, List<TileTeleportEnergy>>> energyOutputs = new HashMap<>();
	public static Map<String, Map<Integer, List<TileTeleportLiquid>>> liquidOutputs = new HashMap<>();
	public static Map<String, Map<Integer, List<TileTeleportItem>>> itemOutputs = new HashMap<>();

	public static Configuration teleportNames;
	public static Map<String, String> clientTeleportNames;
	public static Map<String, String> clientTeleportNamesReversed;

	/**
	 * Empties only the six tile tables. teleportNames and the two client name maps keep their
	 * contents.
	 */
	public static void clear() {

		energyInputs.clear();
		liquidInputs.clear();
		itemInputs.clear();

		energyOutputs.clear();
		liquidOutputs.clear();
		itemOutputs.clear();

	}

	/**
	 * Returns the stored list itself, so later add and remove calls show through it, and changing
	 * it changes the registry. Returns null both when the owner has no map and when the owner has
	 * no list on this frequency.
	 */
	public static List getLinkedInputs(TileTeleportItem theTile) {

		if (itemInputs.get(theTile.getOwner()) == null) {
			return null;
		}
		return itemInputs.get(theTile.getOwner()).get(theTile.frequency);
	}

	/**
	 * Same two-level lookup as the item overload, on the liquid input table.
	 */
	public static List getLinkedInputs(TileTeleportLiquid theTile) {

		if (liquidInputs.get(theTile.getOwner()) == null) {
			return null;
		}
		return liquidInputs.get(theTile.getOwner()).get(theTile.frequency);
	}

	/**
	 * Same two-level lookup, on the energy input table.
	 */
	public static List getLinkedInputs(TileTeleportEnergy theTile) {

		if (energyInputs.get(theTile.getOwner()) == null) {
			return null;
		}
		return energyInputs.get(theTile.getOwner()).get(theTile.frequency);
	}

	/**
	 * Same lookup as getLinkedInputs, on the item output table, returning the stored list or null.
	 */
	public static List getLinkedOutputs(TileTeleportItem theTile) {

		if (itemOutputs.get(theTile.getOwner()) == null) {
			return null;
		}
		return itemOutputs.get(theTile.getOwner()).get(theTile.frequency);
	}

	/**
	 * Output lookup on the liquid table, with the same null cases as the input lookups.
	 */
	public static List getLinkedOutputs(TileTeleportLiquid theTile) {

		if (liquidOutputs.get(theTile.getOwner()) == null) {
			return null;
		}
		return liquidOutputs.get(theTile.getOwner()).get(theTile.frequency);
	}

	/**
	 * Output lookup on the energy table, with the same null cases.
	 */
	public static List getLinkedOutputs(TileTeleportEnergy theTile) {

		if (energyOutputs.get(theTile.getOwner()) == null) {
			return null;
		}
		return energyOutputs.get(theTile.getOwner()).get(theTile.frequency);
	}

	/**
	 * The two checks are independent: canSend files the tile as an input and canReceive as an
	 * output, and a tile with neither is not registered. Owner maps and frequency lists are
	 * created on first use. Keys come from getOwner() and frequency at call time, so changing
	 * either while the tile is registered leaves it filed under the old keys.
	 */
	public static void add(TileTeleportItem theTile) {

		if (theTile.canSend()) {
			if (itemInputs.get(theTile.getOwner()) == null) {
				itemInputs.put(theTile.getOwner(), new HashMap());
			}
			if (itemInputs.get(theTile.getOwner()).get(theTile.frequency) == null) {
				itemInputs.get(theTile.getOwner()).put(theTile.frequency, new LinkedList());
			}
			// The contains check keeps a repeated add from listing the same tile twice. It costs a
			// linear scan of the LinkedList.
			if (!itemInputs.get(theTile.getOwner()).get(theTile.frequency).contains(theTile)) {
				itemInputs.get(theTile.getOwner()).get(theTile.frequency).add(theTile);
			}
		}
		if (theTile.canReceive()) {
			if (itemOutputs.get(theTile.getOwner()) == null) {
				itemOutputs.put(theTile.getOwner(), new HashMap());
			}
			if (itemOutputs.get(theTile.getOwner()).get(theTile.frequency) == null) {
				itemOutputs.get(theTile.getOwner()).put(theTile.frequency, new LinkedList());
			}
			if (!itemOutputs.get(theTile.getOwner()).get(theTile.frequency).contains(theTile)) {
				itemOutputs.get(theTile.getOwner()).get(theTile.frequency).add(theTile);
			}
		}
	}

	/**
	 * Same steps as the item overload, on the liquid tables.
	 */
	public static void add(TileTeleportLiquid theTile) {

		if (theTile.canSend()) {
			if (liquidInputs.get(theTile.getOwner()) == null) {
				liquidInputs.put(theTile.getOwner(), new HashMap());
			}
			if (liquidInputs.get(theTile.getOwner()).get(theTile.frequency) == null) {
				liquidInputs.get(theTile.getOwner()).put(theTile.frequency, new LinkedList());
			}
			if (!liquidInputs.get(theTile.getOwner()).get(theTile.frequency).contains(theTile)) {
				liquidInputs.get(theTile.getOwner()).get(theTile.frequency).add(theTile);
			}
		}
		if (theTile.canReceive()) {
			if (liquidOutputs.get(theTile.getOwner()) == null) {
				liquidOutputs.put(theTile.getOwner(), new HashMap());
			}
			if (liquidOutputs.get(theTile.getOwner()).get(theTile.frequency) == null) {
				liquidOutputs.get(theTile.getOwner()).put(theTile.frequency, new LinkedList());
			}
			if (!liquidOutputs.get(theTile.getOwner()).get(theTile.frequency).contains(theTile)) {
				liquidOutputs.get(theTile.getOwner()).get(theTile.frequency).add(theTile);
			}
		}
	}

	/**
	 * Same steps as the item overload, on the energy tables.
	 */
	public static void add(TileTeleportEnergy theTile) {

		if (theTile.canSend()) {
			if (energyInputs.get(theTile.getOwner()) == null) {
				energyInputs.put(theTile.getOwner(), new HashMap());
			}
			if (energyInputs.get(theTile.getOwner()).get(theTile.frequency) == null) {
				energyInputs.get(theTile.getOwner()).put(theTile.frequency, new LinkedList());
			}
			if (!energyInputs.get(theTile.getOwner()).get(theTile.frequency).contains(theTile)) {
				energyInputs.get(theTile.getOwner()).get(theTile.frequency).add(theTile);
			}
		}
		if (theTile.canReceive()) {
			if (energyOutputs.get(theTile.getOwner()) == null) {
				energyOutputs.put(theTile.getOwner(), new HashMap());
			}
			if (energyOutputs.get(theTile.getOwner()).get(theTile.frequency) == null) {
				energyOutputs.get(theTile.getOwner()).put(theTile.frequency, new LinkedList());
			}
			if (!energyOutputs.get(theTile.getOwner()).get(theTile.frequency).contains(theTile)) {
				energyOutputs.get(theTile.getOwner()).get(theTile.frequency).add(theTile);
			}
		}
	}

	/**
	 * Checks both tables without consulting canSend or canReceive, so a tile is removed even if
	 * its flags changed after add. The owner and frequency are read again here, so they must match
	 * the values used when the tile was added.
	 */
	public static void remove(TileTeleportItem theTile) {

		if (itemInputs.get(theTile.getOwner()) != null && itemInputs.get(theTile.getOwner()).get(theTile.frequency) != null) {
			itemInputs.get(theTile.getOwner()).get(theTile.frequency).remove(theTile);
			// Dropping the empty list makes getLinkedInputs return null for that frequency instead
			// of an empty list. The owner's map itself is kept, even when it is empty.
			if (itemInputs.get(theTile.getOwner()).get(theTile.frequency).size() == 0) {
				itemInputs.get(theTile.getOwner()).remove(theTile.frequency);
			}
		}
		if (itemOutputs.get(theTile.getOwner()) != null && itemOutputs.get(theTile.getOwner()).get(theTile.frequency) != null) {
			itemOutputs.get(theTile.getOwner()).get(theTile.frequency).remove(theTile);
			if (itemOutputs.get(theTile.getOwner()).get(theTile.frequency).size() == 0) {
				itemOutputs.get(theTile.getOwner()).remove(theTile.frequency);
			}
		}
	}

	public static void remove(TileTeleportLiquid theTile) {

		if (liquidInputs.get(theTile.getOwner()) != null && liquidInputs.get(theTile.getOwner()).get(theTile.frequency) != null) {
			liquidInputs.get(theTile.getOwner()).get(theTile.frequency).remove(theTile);
			if (liquidInputs.get(theTile.getOwner()).get(theTile.frequency).size() == 0) {
				liquidInputs.get(theTile.getOwner()).remove(theTile.frequency);
			}
		}
		// Output cleanup runs even when the input check above found nothing, because a tile may be
		// registered only as an output.
		if (liquidOutputs.get(theTile.getOwner()) != null && liquidOutputs.get(theTile.getOwner()).get(theTile.frequency) != null) {
			liquidOutputs.get(theTile.getOwner()).get(theTile.frequency).remove(theTile);
			if (liquidOutputs.get(theTile.getOwner()).get(theTile.frequency).size() == 0) {
				liquidOutputs.get(theTile.getOwner()).remove(theTile.frequency);
			}
		}
	}

	public static void remove(TileTeleportEnergy theTile) {

		if (energyInputs.get(theTile.getOwner()) != null && energyInputs.get(theTile.getOwner()).get(theTile.frequency) != null) {
			energyInputs.get(theTile.getOwner()).get(theTile.frequency).remove(theTile);
			if (energyInputs.get(theTile.getOwner()).get(theTile.frequency).size() == 0) {
				energyInputs.get(theTile.getOwner()).remove(theTile.frequency);
			}
		}
		if (energyOutputs.get(theTile.getOwner()) != null && energyOutputs.get(theTile.getOwner()).get(theTile.frequency) != null) {
			energyOutputs.get(theTile.getOwner()).get(theTile.frequency).remove(theTile);
			if (energyOutputs.get(theTile.getOwner()).get(theTile.frequency).size() == 0) {
				energyOutputs.get(theTile.getOwner()).remove(theTile.frequency);
			}
		}
	}

}
