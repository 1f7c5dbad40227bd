// Stand-in for the mod loader's network registry. Keeps the GUI handler of each mod, the packet
// handler of each channel and the small-packet handler of each network mod, opens GUIs through the
// handlers and delivers packets in-process to the handler they are meant for.
package cpw.mods.fml.common.network;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.relauncher.Side;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import unnamed.cz;
import unnamed.di;
import unnamed.ef;
import unnamed.eg;
import unnamed.qx;
import unnamed.yc;

public class NetworkRegistry {

	private static final NetworkRegistry INSTANCE = new NetworkRegistry();

	private final Map<Object, IGuiHandler> guiHandlers = new IdentityHashMap<Object, IGuiHandler>();
	private final Map<String, IPacketHandler> channels = new HashMap<String, IPacketHandler>();
	/** Network mods in registration order; the index is the mod's network id. */
	private final List<Object> networkMods = new ArrayList<Object>();
	private final List<ITinyPacketHandler> tinyHandlers = new ArrayList<ITinyPacketHandler>();

	/** The elements of the last GUI opened (tests may read them). */
	public Object lastServerGui;
	public Object lastClientGui;

	public static NetworkRegistry instance() {

		return INSTANCE;
	}

	public void registerGuiHandler(Object mod, IGuiHandler handler) {

		guiHandlers.put(mod, handler);
	}

	public void registerChannel(IPacketHandler handler, String channelName) {

		// One handler per channel here: a later registration replaces the earlier one, while FML
		// keeps every handler of a channel and calls them all.
		channels.put(channelName, handler);
	}

	/** Called by the loader for each mod carrying @NetworkMod. */
	public void registerNetworkMod(Object mod, NetworkMod info) throws Exception {

		networkMods.add(mod);
		tinyHandlers.add(info.tinyPacketHandler() == NetworkMod.NULL.class ? null : info.tinyPacketHandler().newInstance());
		if (info.packetHandler() != NetworkMod.NULL.class) {
			IPacketHandler handler = info.packetHandler().newInstance();
			for (String channel : info.channels()) {
				registerChannel(handler, channel);
			}
		}
	}

	public int getNetworkId(Object mod) {

		for (int i = 0; i < networkMods.size(); i++) {
			if (networkMods.get(i) == mod) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * The player's openGui(mod, id, world, x, y, z) comes here. The server element (a container or
	 * null) is asked from the mod's handler and returned; when booted as client, the client element
	 * (the screen) is asked as well. Both are kept in lastServerGui / lastClientGui.
	 */
	public Object openGui(Object mod, int id, qx player, yc world, int x, int y, int z) {

		IGuiHandler handler = guiHandlers.get(mod);
		if (handler == null) {
			return null;
		}
		// The handler's elements are only kept and returned here; FML also has the player open the
		// container and sends the client a packet to open the screen.
		lastServerGui = handler.getServerGuiElement(id, player, world, x, y, z);
		lastClientGui = null;
		if (FMLCommonHandler.instance().getEffectiveSide() == Side.CLIENT) {
			lastClientGui = handler.getClientGuiElement(id, player, world, x, y, z);
		}
		return lastServerGui;
	}

	/**
	 * Delivers a packet in-process: a custom payload (di) to the handler of its channel, a map data
	 * packet (cz) to the small-packet handler of the mod whose network id it carries. Returns
	 * whether a handler took it.
	 */
	public boolean deliver(ef packet, final Player player) {

		if (packet instanceof di) {
			IPacketHandler handler = channels.get(((di) packet).a);
			if (handler != null) {
				// The network manager is always null here, unlike FML, which passes the
				// connection's manager.
				handler.onPacketData(null, (di) packet, player);
				return true;
			}
		} else if (packet instanceof cz) {
			int modId = ((cz) packet).a;
			if (modId >= 0 && modId < tinyHandlers.size() && tinyHandlers.get(modId) != null) {
				tinyHandlers.get(modId).handle(new eg() {

					@Override
					public qx getPlayer() {

						return (qx) player;
					}
				}, (cz) packet);
				return true;
			}
		}
		return false;
	}
}
