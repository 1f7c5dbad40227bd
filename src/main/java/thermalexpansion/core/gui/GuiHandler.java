/*
 * Keeps three static tables keyed by GUI id: container classes, client GUI classes, and the set of
 * ids that are tile GUIs. The register methods hand out the ids. FML later calls
 * getServerGuiElement or getClientGuiElement with an id, and both pass the class from their own
 * table to create, which builds it by reflection.
 */
package thermalexpansion.core.gui;

import cpw.mods.fml.common.network.IGuiHandler;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import unnamed.any;
import unnamed.qw;
import unnamed.qx;
import unnamed.yc;

/**
 * One handler for all four modules. Every registration takes the next id, starting at 1, so the
 * server and the client proxies get the same ids by registering in the same order. Tile GUIs are
 * built with the player's inventory and the tile at the GUI's coordinates, item GUIs with the
 * player's inventory only.
 */
public class GuiHandler implements IGuiHandler {

	public static final GuiHandler instance = new GuiHandler();

	private static int guiIdCounter = 0;
	private static Map<Integer, Class> containers = new HashMap<Integer, Class>();
	private static Map<Integer, Class> guis = new HashMap<Integer, Class>();
	private static Set<Integer> tileGuis = new HashSet<Integer>();

	public static int registerServerGuiTile(Class container) {

		// The client variant calls this too, so a single id covers both the container and the GUI
		// class.
		tileGuis.add(++guiIdCounter);
		containers.put(guiIdCounter, container);
		return guiIdCounter;
	}

	public static int registerClientGuiTile(Class gui, Class container) {

		guis.put(registerServerGuiTile(container), gui);
		// The counter still holds the id that registerServerGuiTile just assigned, so both return
		// the same value.
		return guiIdCounter;
	}

	public static int registerServerGui(Class container) {

		containers.put(++guiIdCounter, container);
		return guiIdCounter;
	}

	public static int registerClientGui(Class gui, Class container) {

		guis.put(registerServerGui(container), gui);
		return guiIdCounter;
	}

	@Override
	public Object getServerGuiElement(int id, qx player, yc world, int x, int y, int z) {

		return create(containers.get(id), id, player, world, x, y, z);
	}

	@Override
	public Object getClientGuiElement(int id, qx player, yc world, int x, int y, int z) {

		return create(guis.get(id), id, player, world, x, y, z);
	}

	static Object create(Class theClass, int id, qx player, yc world, int x, int y, int z) {

		// An id with no class in the chosen table gives null.
		if (theClass == null) {
			return null;
		}
		try {
			if (tileGuis.contains(id)) {
				any tile = world.q(x, y, z);
				// No tile at the coordinates gives null. Otherwise the class needs a public (qw,
				// any) constructor, and if it has none, create ends in the RuntimeException below.
				return tile == null ? null : theClass.getConstructor(qw.class, any.class).newInstance(player.bJ, tile);
			}
			return theClass.getConstructor(qw.class).newInstance(player.bJ);
		} catch (Exception e) {
			throw new RuntimeException("Cannot open GUI " + id + " (" + theClass.getName() + ")", e);
		}
	}

}
