// Stand-in for the mod loader's tick registry: keeps the registered tick handlers per side.
package cpw.mods.fml.common.registry;

import cpw.mods.fml.common.IScheduledTickHandler;
import cpw.mods.fml.common.ITickHandler;
import cpw.mods.fml.relauncher.Side;

import java.util.ArrayList;
import java.util.List;

public class TickRegistry {

	private static final List<ITickHandler> clientHandlers = new ArrayList<ITickHandler>();
	private static final List<ITickHandler> serverHandlers = new ArrayList<ITickHandler>();

	public static void registerTickHandler(ITickHandler handler, Side side) {

		getTickHandlers(side).add(handler);
	}

	/**
	 * This stub puts scheduled handlers in the plain list, while the mod loader runs them at their
	 * own tick spacing.
	 */
	public static void registerScheduledTickHandler(IScheduledTickHandler handler, Side side) {

		getTickHandlers(side).add(handler);
	}

	public static List<ITickHandler> getTickHandlers(Side side) {

		return side == Side.CLIENT ? clientHandlers : serverHandlers;
	}
}
