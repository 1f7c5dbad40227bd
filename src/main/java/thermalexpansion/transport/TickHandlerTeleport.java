/*
 * Client tick handler that clears TeleportRegistry once each time Minecraft.x().r becomes a bey
 * after mc.G was true on an earlier tick.
 */
package thermalexpansion.transport;

import cpw.mods.fml.common.ITickHandler;
import cpw.mods.fml.common.TickType;

import java.util.EnumSet;

import net.minecraft.client.Minecraft;

import unnamed.bey;

public class TickHandlerTeleport implements ITickHandler {

	public static TickHandlerTeleport instance = new TickHandlerTeleport();

	public boolean needsMenu = false;

	@Override
	public void tickStart(EnumSet type, Object... tickData) {

	}

	@Override
	public void tickEnd(EnumSet type, Object... tickData) {

		Minecraft mc = Minecraft.x();
		// Only CLIENT ticks act. Ticks of the CLIENTGUI type that ticks() also requests fall
		// through here.
		if (type.contains(TickType.CLIENT)) {
			if (mc.r instanceof bey) {
				// needsMenu latches true on a tick where mc.r is not a bey and mc.G is true.
				// Resetting it here makes the clear run once per change, not on every tick while
				// mc.r is a bey.
				if (needsMenu) {
					onMainMenu();
					needsMenu = false;
				}
			} else if (mc.G) {
				needsMenu = true;
			}
		}
	}

	@Override
	public EnumSet ticks() {

		return EnumSet.of(TickType.CLIENT, TickType.CLIENTGUI);
	}

	@Override
	public String getLabel() {

		return "thermalexpansion.teleport";
	}

	public void onMainMenu() {

		TeleportRegistry.clear();
	}

}
