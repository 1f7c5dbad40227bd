/*
 * Checks the multimeter's chat output for an energy grid, a liquid conduit and two item
 * teleporters. The test clicks blocks and compares player.chat, which assertChat clears after each
 * match. Clicking the same node twice, with ticks in between, starts a monitoring run and then
 * reports on it.
 */
package thermalexpansion.transport;

import static org.junit.Assert.*;

import java.util.Arrays;

import net.minecraftforge.common.ForgeDirection;
import net.minecraftforge.liquids.LiquidStack;

import org.junit.BeforeClass;
import org.junit.Test;

import thermalexpansion.ModTestBase;
import thermalexpansion.ThermalExpansionEnergy;
import thermalexpansion.ThermalExpansionTransport;
import thermalexpansion.api.core.IPowerProviderLoss;
import thermalexpansion.transport.tileentity.TileConduitEnergy;
import thermalexpansion.transport.tileentity.TileConduitLiquid;

import cofh.core.LiquidRegistry;

import unnamed.iq;

/** The multimeter's chat readouts of conduit networks, powered tiles and teleporters. */
public class MultimeterTest extends ModTestBase {

	@BeforeClass
	public static void start() throws Exception {

		bootServer();
	}

	static void assertChat(iq player, String... lines) {

		// Lines are compared in order. Clearing afterwards means each check sees only the new
		// lines.
		assertEquals(Arrays.asList(lines), player.chat);
		player.chat.clear();
	}

	@Test
	public void readsNetworksTilesAndTeleporters() {

		iq builder = holding("Alice", ThermalExpansionTransport.conduitEnergy);
		place(builder, ThermalExpansionEnergy.energyStorage, 0, 64, 40);
		for (int x = 1; x < 4; x++) {
			place(builder, ThermalExpansionTransport.conduitEnergy, x, 64, 40);
		}
		TileConduitEnergy node = (TileConduitEnergy) world.q(1, 64, 40);
		((IPowerProviderLoss) node.getPowerProvider()).receiveEnergyWithoutLoss(250, ForgeDirection.UP);

		iq meter = holding("Meter", ThermalExpansionTransport.multimeter);
		click(meter, 2, 64, 40);
		// 250 stored reads as 25.0%.
		assertChat(meter, "Network Saturation: 25.0%");
		click(meter, 1, 64, 40);
		tick(20);
		click(meter, 1, 64, 40);
		// The first click starts the run, and the second, 20 ticks later, reports 12.5, which is
		// 250 over 20 ticks.
		assertChat(meter, "Monitoring for 20 ticks...", "Average Distribution (20 ticks): 12.5");
		click(meter, 0, 64, 40);
		assertChat(meter, "Energy Requested: 100.0");

		place(builder, ThermalExpansionTransport.conduitLiquid, 0, 64, 42);
		click(meter, 0, 64, 42);
		((TileConduitLiquid) world.q(0, 64, 42)).fill(ForgeDirection.UP, new LiquidStack(LiquidRegistry.WATER_ID, 100, 0), true);
		click(meter, 0, 64, 42);
		// Chat is not cleared between the two clicks, so index 0 is the first line of the readout
		// taken before the fill. Index 2 shows the 100 added against a capacity of 250.
		assertEquals("Liquid: Empty", meter.chat.get(0));
		assertEquals("Amount: 100/250 mB", meter.chat.get(2));
		meter.chat.clear();

		place(builder, ThermalExpansionTransport.teleportItem, 0, 64, 44);
		place(builder, ThermalExpansionTransport.teleportItem, 2, 64, 44);
		click(meter, 0, 64, 44);
		// Teleporters that are not yet configured report as disabled, with no inputs or outputs.
		assertChat(meter, "Device Disabled - Owner: Alice", "Mode: Send/Receive - Inputs: 0 - Outputs: 0");
		TeleporterTest.configure(builder, 0, 44, 6, Teleporters.SEND_RECV, 2);
		TeleporterTest.configure(builder, 2, 44, 6, Teleporters.RECV, 2);
		click(meter, 0, 64, 44);
		// With both set to frequency 6, the send/receive teleporter counts the receiver as one
		// output.
		assertChat(meter, "Frequency (Private): 6 - Owner: Alice", "Mode: Send/Receive - Inputs: 0 - Outputs: 1");
		// Reading with the multimeter opens no screen.
		assertNull(meter.openContainer);
	}
}
