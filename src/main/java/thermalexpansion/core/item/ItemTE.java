/*
 * Each kind is a metadata number mapped to an ItemEntry in itemMap, and itemList keeps the order
 * in which kinds were added for the creative list. addItem is the only place kinds are created: it
 * refuses a number already taken and builds the kind's ur from cj and the number. The overridden
 * lookups b, d, l and f read itemMap by damage or j() and fall back to defaults when the number is
 * unknown.
 */
package thermalexpansion.core.item;

import cofh.core.CoreUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import thermalexpansion.ThermalExpansion;
import thermalexpansion.api.core.ItemRegistry;

import unnamed.tj;
import unnamed.up;
import unnamed.ur;
import unnamed.vb;

/**
 * An item with many kinds, one per metadata. Each kind has its own name, icon and rarity, and is
 * added with addItem.
 */
public class ItemTE extends up {

	public static class ItemEntry {

		public String name;
		public int icon;
		/**
		 * Used by f as an index into vb.values().
		 */
		public int rarity = 0;
		public int maxDamage = 0;
		public int extraData = 0;
		public boolean hidden = false;

		public ItemEntry(String name, int icon) {

			this.name = name;
			this.icon = icon;
		}

		public ItemEntry(String name, int icon, int rarity, int maxDamage) {

			this(name, icon);
			this.rarity = rarity;
			this.maxDamage = maxDamage;
		}
	}

	public Map<Integer, ItemEntry> itemMap = new HashMap<Integer, ItemEntry>();
	public List<Integer> itemList = new ArrayList<Integer>();

	protected boolean hidden = false;

	public ItemTE(int id) {

		super(id);
		a(true);
		e(0);
		setTextureFile("/thermalexpansion/gfx/item_textures.png");
	}

	public ItemTE(int id, String textureFile) {

		this(id);
		setTextureFile(textureFile);
	}

	public ur addItem(int number, int icon, String name) {

		return addItem(number, icon, name, 0);
	}

	public ur addItem(int number, int icon, String name, int rarity) {

		// A number already in use registers nothing and returns null.
		if (itemMap.get(number) != null) {
			return null;
		}
		itemMap.put(number, new ItemEntry(name, icon, rarity, 0));
		// itemMap and itemList are always updated together, so every number in itemList has an
		// entry; the creative list relies on this and does no null check.
		itemList.add(number);

		ur item = new ur(cj, 1, number);
		// The same name serves as the ItemRegistry key and as the key passed to
		// CoreUtils.localize.
		ItemRegistry.registerItem(name, item);
		ThermalExpansion.proxy.addName(item, CoreUtils.localize(name));
		return item;
	}

	/**
	 * A hidden kind is left out of the creative list and out of the ItemRegistry, so it never
	 * replaces the visible kind registered under the same name.
	 */
	public ur addItem(int number, int icon, String name, boolean hidden) {

		if (!hidden) {
			return addItem(number, icon, name);
		}
		if (itemMap.get(number) != null) {
			return null;
		}
		ItemEntry entry = new ItemEntry(name, icon);
		entry.hidden = true;
		itemMap.put(number, entry);
		// A hidden kind still goes into itemList, and the creative list skips it by the entry's
		// hidden flag.
		itemList.add(number);

		ur item = new ur(cj, 1, number);
		ThermalExpansion.proxy.addName(item, CoreUtils.localize(name));
		return item;
	}

	/**
	 * Keeps every kind of this item out of the creative list.
	 */
	public void hide() {

		// Checked before the per-kind flags, so it also hides kinds added as visible.
		hidden = true;
	}

	/* icon for a damage value */
	@Override
	public int b(int damage) {

		ItemEntry entry = itemMap.get(damage);
		return entry == null ? 0 : entry.icon;
	}

	/* name key for a stack */
	@Override
	public String d(ur stack) {

		ItemEntry entry = itemMap.get(stack.j());
		return entry == null ? "" : entry.name;
	}

	/* display name for a stack */
	@Override
	public String l(ur stack) {

		return CoreUtils.localize(d(stack));
	}

	/* rarity for a stack */
	@Override
	public vb f(ur stack) {

		ItemEntry entry = itemMap.get(stack.j());
		// rarity must be a valid index into vb.values(), or this throws
		// ArrayIndexOutOfBoundsException.
		return vb.values()[entry == null ? 0 : entry.rarity];
	}

	/* creative list */
	@Override
	public void a(int id, tj tab, List list) {

		if (hidden) {
			return;
		}
		for (int i = 0; i < itemList.size(); i++) {
			if (!itemMap.get(itemList.get(i)).hidden) {
				// Each stack is built from the id passed in, not from cj.
				list.add(new ur(id, 1, itemList.get(i)));
			}
		}
	}

}
