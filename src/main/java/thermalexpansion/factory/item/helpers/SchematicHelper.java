/*
 * Converts between a crafting matrix and the tag a schematic item carries, and reads that tag back
 * for recipe lookup and display. getNBTForSchematic flattens the nine slots and an output label
 * into a new tag, and getSchematic attaches that tag to a new schematic stack. The readers rebuild
 * one-item ingredient stacks per slot, and getOutput feeds them into a fresh grid for a recipe
 * lookup each time it is called. The output is never cached, so a recipe change shows up on the
 * next call.
 */
package thermalexpansion.factory.item.helpers;

import java.util.List;

import thermalexpansion.ThermalExpansionFactory;
import thermalexpansion.core.gui.FakeInventoryCrafting;
import thermalexpansion.factory.item.ItemFactory;

import unnamed.bq;
import unnamed.ry;
import unnamed.ur;
import unnamed.wn;
import unnamed.yc;

/**
 * A schematic stores a 3x3 crafting grid in its tag: for each slot i, "Slot"+i+"id" (-1 when
 * empty), "Slot"+i+"meta" and "Slot"+i+"name", plus "outputName" ("4x Torch"). The same format is
 * written by CraftinomHelper.getSchematicBack.
 */
public class SchematicHelper {

	public static boolean isSchematic(ur stack) {

		// Null-safe, and the tag is not examined, so a blank schematic also counts.
		return stack != null && stack.c == ThermalExpansionFactory.itemFactory.cj && stack.j() == ItemFactory.METAS.SCHEMATIC.ordinal();
	}

	/**
	 * One item of the ingredient in grid slot 0 to 8, or null for an empty slot or an unwritten
	 * schematic.
	 */
	public static ur getSchematicSlot(ur schematic, int slot) {

		// A missing id key covers an unwritten schematic and any slot index outside 0 to 8, since
		// only those nine keys are ever written.
		if (schematic == null || schematic.d == null || !schematic.d.b("Slot" + slot + "id")) {
			return null;
		}
		int id = schematic.d.e("Slot" + slot + "id");
		if (id == -1) {
			return null;
		}
		// The count is always 1, whatever size the original slot held; slots written as -1 return
		// before reaching here.
		return new ur(id, 1, schematic.d.e("Slot" + slot + "meta"));
	}

	/**
	 * What the stored grid crafts into now, or null if it matches no recipe.
	 */
	public static ur getOutput(ur schematic, yc world) {

		if (schematic == null || schematic.d == null) {
			return null;
		}
		// A new grid on every call; slots with no ingredient stay null in it.
		FakeInventoryCrafting grid = new FakeInventoryCrafting(3, 3);
		for (int i = 0; i < 9; i++) {
			grid.a(i, getSchematicSlot(schematic, i));
		}
		return wn.a().a(grid, world);
	}

	public static bq getNBTForSchematic(ry craftMatrix, ur result) {

		bq tag = new bq();
		for (int i = 0; i < 9; i++) {
			ur stack = craftMatrix.a(i);
			if (stack != null) {
				tag.a("Slot" + i + "id", stack.c);
				tag.a("Slot" + i + "meta", stack.j());
				tag.a("Slot" + i + "name", stack.r());
			} else {
				// An empty slot gets id -1 and an empty name rather than no keys. getSchematicSlot
				// reads -1 as empty, and addSchematicTooltips skips the empty name.
				tag.a("Slot" + i + "id", -1);
				tag.a("Slot" + i + "meta", -1);
				tag.a("Slot" + i + "name", "");
			}
		}
		// result is dereferenced here, so a null result throws NullPointerException.
		tag.a("outputName", result.a + "x " + result.r());
		return tag;
	}

	public static ur getSchematic(bq tag) {

		ur schematic = ThermalExpansionFactory.schematic.l();
		// The tag is attached by reference, so later changes to tag show on the returned stack.
		schematic.d = tag;
		return schematic;
	}

	/**
	 * Lists the ingredients of a written schematic, one line per filled grid slot.
	 */
	public static void addSchematicTooltips(List list, ur stack) {

		if (stack.d == null) {
			return;
		}
		for (int i = 0; i < 9; i++) {
			String name = stack.d.i("Slot" + i + "name");
			if (name != null && name.length() > 0) {
				list.add("  " + name);
			}
		}
	}

	/**
	 * Appended to the schematic's display name: ": 4x Torch", or nothing while it is blank.
	 */
	public static String getOutputName(ur stack) {

		if (stack.d == null || !stack.d.b("outputName")) {
			return "";
		}
		return ": " + stack.d.i("outputName");
	}

}
