// Stand-in for the configuration helper of the mod maker's shared library (cofh.core), written from its callers.
package cofh.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraftforge.common.ConfigCategory;
import net.minecraftforge.common.Configuration;
import net.minecraftforge.common.Property;

import unnamed.amq;
import unnamed.up;

/**
 * Wraps a mod's Configuration, shared by the mod's modules, and hands out block and item ids.
 *
 * Block and item entries are declared by name (addBlockEntry/addItemEntry, optionally with a
 * priority, default 0). init() gives every entry without an id one: the id stored for its name
 * under the "block" or "item" category, else the next free id counting up from the start id
 * given to the constructor. Entries are served in increasing priority, then in the order they
 * were added. A free id is one no other entry holds and no block (or item, at id + 256) uses.
 *
 * Modules call addModule() when they start and removeModule() when they are done; when the
 * last one is done the version is written under general/version and the file is saved.
 */
public class ConfigHandler {

	public static final String CATEGORY_BLOCK = "block";
	public static final String CATEGORY_ITEM = "item";

	public Configuration modConfiguration;

	String modVersion;
	int blockIdStart;
	int itemIdStart;
	int moduleCount;

	Map blockEntries = new LinkedHashMap();
	Map itemEntries = new LinkedHashMap();

	static class Entry {

		String name;
		int priority;
		int order;
		int id;

		Entry(String name, int priority, int order) {

			this.name = name;
			this.priority = priority;
			this.order = order;
		}
	}

	public ConfigHandler(String modVersion, int blockIdStart, int itemIdStart) {

		this.modVersion = modVersion;
		this.blockIdStart = blockIdStart;
		this.itemIdStart = itemIdStart;
	}

	public void setConfiguration(Configuration config) {

		modConfiguration = config;
	}

	/* MODULES */
	public void addModule() {

		moduleCount++;
	}

	public void removeModule() {

		if (moduleCount > 0) {
			moduleCount--;
		}
		if (moduleCount == 0) {
			save();
		}
	}

	/** Records this version under general/version and writes the file. */
	public void save() {

		if (modConfiguration == null) {
			return;
		}
		modConfiguration.get("general", "version", modVersion).value = modVersion;
		modConfiguration.save();
	}

	/* ID ENTRIES */
	public boolean addBlockEntry(String name) {

		return addBlockEntry(name, 0);
	}

	public boolean addBlockEntry(String name, int priority) {

		return addEntry(blockEntries, name, priority);
	}

	public boolean addItemEntry(String name) {

		return addItemEntry(name, 0);
	}

	public boolean addItemEntry(String name, int priority) {

		return addEntry(itemEntries, name, priority);
	}

	boolean addEntry(Map entries, String name, int priority) {

		if (entries.containsKey(name)) {
			return false;
		}
		entries.put(name, new Entry(name, priority, entries.size()));
		return true;
	}

	/** Gives every declared entry that has none its id (see the class comment). */
	public void init() {

		assignIds(blockEntries, CATEGORY_BLOCK, blockIdStart, true);
		assignIds(itemEntries, CATEGORY_ITEM, itemIdStart, false);
	}

	void assignIds(Map entries, String category, int start, boolean blocks) {

		List waiting = new ArrayList();
		Set taken = new HashSet();

		for (Iterator i = entries.values().iterator(); i.hasNext();) {
			Entry entry = (Entry) i.next();

			if (entry.id > 0) {
				taken.add(Integer.valueOf(entry.id));
			} else {
				waiting.add(entry);
			}
		}
		Collections.sort(waiting, new Comparator() {

			@Override
			public int compare(Object a, Object b) {

				Entry first = (Entry) a;
				Entry second = (Entry) b;
				if (first.priority != second.priority) {
					return first.priority < second.priority ? -1 : 1;
				}
				return first.order - second.order;
			}
		});
		// Ids already stored in the file are kept first, so new entries do not take them.
		for (Iterator i = waiting.iterator(); i.hasNext();) {
			Entry entry = (Entry) i.next();
			int stored = modConfiguration == null || !modConfiguration.hasKey(category, entry.name) ? -1 : modConfiguration.get(category,
					entry.name, -1).getInt(-1);

			if (stored > 0 && !taken.contains(Integer.valueOf(stored))) {
				entry.id = stored;
				taken.add(Integer.valueOf(stored));
			}
		}
		int next = start;

		for (Iterator i = waiting.iterator(); i.hasNext();) {
			Entry entry = (Entry) i.next();

			if (entry.id > 0) {
				continue;
			}
			while (taken.contains(Integer.valueOf(next)) || isUsed(next, blocks)) {
				next++;
			}
			entry.id = next;
			taken.add(Integer.valueOf(next));

			if (modConfiguration != null) {
				modConfiguration.get(category, entry.name, next).value = Integer.toString(next);
			}
		}
	}

	static boolean isUsed(int id, boolean block) {

		if (block) {
			return id < amq.p.length && amq.p[id] != null;
		}
		return id + 256 < up.e.length && up.e[id + 256] != null;
	}

	public int getBlockId(String name) {

		return getId(blockEntries, name);
	}

	public int getItemId(String name) {

		return getId(itemEntries, name);
	}

	int getId(Map entries, String name) {

		Entry entry = (Entry) entries.get(name);

		if (entry == null) {
			return 0;
		}
		if (entry.id <= 0) {
			init();
		}
		return entry.id;
	}

	/* VALUES */
	public int get(String category, String key, int defaultValue) {

		if (modConfiguration == null) {
			return defaultValue;
		}
		return modConfiguration.get(category, key, defaultValue).getInt(defaultValue);
	}

	public boolean get(String category, String key, boolean defaultValue) {

		if (modConfiguration == null) {
			return defaultValue;
		}
		return modConfiguration.get(category, key, defaultValue).getBoolean(defaultValue);
	}

	public String get(String category, String key, String defaultValue) {

		if (modConfiguration == null) {
			return defaultValue;
		}
		return modConfiguration.get(category, key, defaultValue).getString();
	}

	public Property getProperty(String category, String key, int defaultValue) {

		return modConfiguration.get(category, key, defaultValue);
	}

	/** Removes the key; returns whether it was there. */
	public boolean removeEntry(String category, String key) {

		if (modConfiguration == null || !modConfiguration.hasKey(category, key)) {
			return false;
		}
		ConfigCategory cat = modConfiguration.getCategory(category);
		cat.remove(key);

		if (cat.isEmpty()) {
			modConfiguration.categories.remove(cat.getQualifiedName());
		}
		return true;
	}

	/**
	 * Moves a value from an old key to a new one; the old key is removed. If the new key already
	 * holds a value, it is replaced only when overwrite is true. Returns whether the old key was
	 * there.
	 */
	public boolean renameEntry(String oldCategory, String oldKey, String newCategory, String newKey, boolean overwrite) {

		if (modConfiguration == null || !modConfiguration.hasKey(oldCategory, oldKey)) {
			return false;
		}
		ConfigCategory oldCat = modConfiguration.getCategory(oldCategory);
		Property old = oldCat.remove(oldKey);

		if (overwrite || !modConfiguration.hasKey(newCategory, newKey)) {
			modConfiguration.getCategory(newCategory).put(newKey, new Property(newKey, old.value, old.getType()));
		}
		if (oldCat.isEmpty()) {
			modConfiguration.categories.remove(oldCat.getQualifiedName());
		}
		return true;
	}
}
