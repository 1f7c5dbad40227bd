/*
 * Drives teleporters through the packets a player's screen sends, then checks what they move.
 * configure() copies a server tile into the shared clientWorld, sets mode, access and frequency on
 * that copy, and sends them with setTileInfo. It then pumps the server's replies back with
 * receive(). The server world and clientWorld are shared by every test, so each test keeps its
 * blocks in its own z row (20, 25, 30, 35). PacketDispatcher.clientPlayer decides who client-side
 * calls go out as, so it is set to the acting owner before each one.
 */
package thermalexpansion.transport;

import static org.junit.Assert.*;

import buildcraft.api.power.IPowerReceptor;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.network.PacketDispatcher;

import java.io.File;
import java.nio.file.Files;

import net.minecraftforge.common.ForgeDirection;
import net.minecraftforge.liquids.ITankContainer;
import net.minecraftforge.liquids.LiquidStack;

import org.junit.BeforeClass;
import org.junit.Test;

import thermalexpansion.ModTestBase;
import thermalexpansion.ThermalExpansionEnergy;
import thermalexpansion.ThermalExpansionFactory;
import thermalexpansion.ThermalExpansionTransport;
import thermalexpansion.transport.gui.ContainerTeleport;
import thermalexpansion.transport.tileentity.TileTeleportItem;
import thermalexpansion.transport.tileentity.TileTeleportRoot;
import thermalexpansion.transport.triggers.TriggerProviderTeleport;

import cofh.core.LiquidRegistry;

import unnamed.amq;
import unnamed.ef;
import unnamed.iq;
import unnamed.la;
import unnamed.qx;
import unnamed.ur;
import unnamed.yc;

/** Teleporters set up through their GUI packets by their owners, then moving energy, liquid and items. */
public class TeleporterTest extends ModTestBase {

	@BeforeClass
	public static void start() throws Exception {

		// Runs once for the whole class, so all tests work in the same server world and keep apart
		// only by using separate z rows.
		bootServer();
	}

	static yc clientWorld = new yc(true);

	static TileTeleportRoot tile(int x, int z) {

		// Every teleporter here sits at y 64, so only x and z vary; a different kind of tile at
		// that spot makes the cast throw ClassCastException.
		return (TileTeleportRoot) world.q(x, 64, z);
	}

	/** Delivers to the owner's client what the server sent to the owner since the last call. */
	static void receive(iq owner, qx client) {

		// Takes packets from the front, so they arrive in the order sent, and removes each one
		// before delivering it, so none is handed over twice; an empty queue does nothing.
		while (!owner.a.sent.isEmpty()) {
			NetworkRegistry.instance().deliver((ef) owner.a.sent.remove(0), client);
		}
	}

	/** The owner's client copy of the teleporter at x, z, set as in the GUI and sent to the server. */
	static TileTeleportRoot configure(iq owner, int x, int z, int freq, int mode, int access) {

		qx client = new qx(clientWorld, owner.bR);
		// Puts the teleport block into clientWorld at the same spot, passing along the server's
		// world.h value there, so the cast on the next step finds a client tile.
		clientWorld.d(x, 64, z, ThermalExpansionTransport.blockTeleport.cm, world.h(x, 64, z));
		TileTeleportRoot clientTile = (TileTeleportRoot) clientWorld.q(x, 64, z);
		// Delivered to the new client before any field is edited, so the edits and setTileInfo
		// below act on top of it.
		NetworkRegistry.instance().deliver(tile(x, z).l(), client);
		clientTile.mode = (byte) mode;
		clientTile.access = (byte) access;
		// setTileInfo, and any later addEntry on this copy, go out as whoever is set here; with
		// Bob set, his stale screen is refused by Alice's private teleporter.
		PacketDispatcher.clientPlayer = owner;
		clientTile.setTileInfo(freq);
		// Brings back the server's replies, so the returned copy shows what the server kept, for
		// example frequency 7, owner Alice and isActive in the first test.
		receive(owner, client);
		return clientTile;
	}

	@Test
	public void ownersLinkEnergyTeleportersByFrequencyAndNameThem() throws Exception {

		iq alice = holding("Alice", ThermalExpansionTransport.teleportEnergy);
		iq bob = holding("Bob", ThermalExpansionTransport.teleportEnergy);
		place(alice, ThermalExpansionTransport.teleportEnergy, 0, 64, 20);
		place(alice, ThermalExpansionTransport.teleportEnergy, 4, 64, 20);
		place(bob, ThermalExpansionTransport.teleportEnergy, 8, 64, 20);
		place(alice, ThermalExpansionEnergy.energyStorage, 4, 65, 20);
		place(bob, ThermalExpansionEnergy.energyStorage, 8, 65, 20);

		// Access 2 makes the teleporter private, as the checks on Bob and Carol below show;
		// Alice's two teleporters and Bob's receiver all use frequency 7.
		TileTeleportRoot sender = configure(alice, 0, 20, 7, Teleporters.SEND, 2);
		assertEquals(7, sender.frequency);
		assertEquals("Alice", sender.owner);
		assertTrue(sender.isActive);
		configure(alice, 4, 20, 7, Teleporters.RECV, 2);
		configure(bob, 8, 20, 7, Teleporters.RECV, 2);
		// Bob's receiver shares frequency 7 but not the owner, so the private sender links only to
		// Alice's receiver: one output and one input.
		assertEquals(1, tile(0, 20).getValidOutputs().size());
		assertEquals(1, tile(4, 20).getValidInputs().size());

		// Energy put in the sender (less its loss) comes out at the owner's receiver only.
		((IPowerReceptor) tile(0, 20)).getPowerProvider().receiveEnergy(100, ForgeDirection.UP);
		tick(2);
		// 100 goes in and the default loss factor 0.75 leaves 100 × 0.75 = 75 in Alice's storage
		// above her receiver, while Bob's storage stays at 0.
		assertEquals(75F, ((IPowerReceptor) world.q(4, 65, 20)).getPowerProvider().getEnergyStored(), 0.01F);
		assertEquals(0F, ((IPowerReceptor) world.q(8, 65, 20)).getPowerProvider().getEnergyStored(), 0.01F);

		// Naming the frequency saves it in the world's name file and sends back the list.
		qx client = new qx(clientWorld, "Alice");
		// addEntry goes out from the client side, so the dispatcher must act as Alice.
		PacketDispatcher.clientPlayer = alice;
		sender.addEntry(7, "Home");
		receive(alice, client);
		assertEquals("Home", TeleportRegistry.clientTeleportNames.get("7"));
		// The name file lives in the world's save folder under cofh, not in the config folder.
		File names = new File(runDir, "world/cofh/tesseracts.cfg");
		assertTrue(new String(Files.readAllBytes(names.toPath()), "UTF-8").contains("Home"));
		sender.removeEntry(7, "Home");
		receive(alice, client);
		assertTrue(TeleportRegistry.clientTeleportNames.isEmpty());

		// A private teleporter opens for its owner and operators only.
		FMLCommonHandler.instance().getMinecraftServerInstance().ad().i().add("carol");
		iq carol = holding("Carol", null);
		assertFalse(click(bob, 0, 64, 20));
		assertTrue(((String) bob.chat.get(0)).contains("private"));
		assertTrue(click(carol, 0, 64, 20));
		assertTrue(carol.openContainer instanceof ContainerTeleport);
		// A screen Bob opened while it was public changes neither its settings nor Alice's names.
		TileTeleportRoot stale = configure(bob, 0, 20, 9, Teleporters.RECV, 0);
		assertEquals(7, tile(0, 20).frequency);
		assertTrue(tile(0, 20).isPrivate());
		// The dispatcher still acts as Bob from the configure call, so this name must not reach
		// Alice's file.
		stale.addEntry(7, "Away");
		assertFalse(new String(Files.readAllBytes(names.toPath()), "UTF-8").contains("Away"));
		bob.bJ.a(0, null);
		configure(bob, 8, 20, 7, Teleporters.RECV, 0);
		assertTrue(click(bob, 8, 64, 20));
	}

	@Test
	public void liquidAndItemsArriveAndLeftoversAreRetried() {

		iq alice = holding("Alice", ThermalExpansionTransport.teleportLiquid);
		place(alice, ThermalExpansionTransport.teleportLiquid, 0, 64, 25);
		iq bob = holding("Bob", ThermalExpansionTransport.teleportLiquid);
		place(bob, ThermalExpansionTransport.teleportLiquid, 4, 64, 25);
		place(bob, ThermalExpansionFactory.portableTank, 4, 65, 25);
		// Public teleporters link whoever owns them.
		configure(alice, 0, 25, 3, Teleporters.SEND, 0);
		configure(bob, 4, 25, 3, Teleporters.SEND_RECV, 0);
		LiquidStack water = new LiquidStack(LiquidRegistry.WATER_ID, 500, 0);
		// The real fill on the next line reuses this same stack, so the simulated fill must leave
		// its amount at 500.
		assertEquals("a simulated fill leaves the stack as it was", 500, ((ITankContainer) tile(0, 25)).fill(ForgeDirection.UP, water, false));
		assertEquals(500, ((ITankContainer) tile(0, 25)).fill(ForgeDirection.UP, water, true));
		// The water reaches the tank above Bob's send-and-receive teleporter, because public
		// teleporters link across owners.
		assertEquals(500, ((ITankContainer) world.q(4, 65, 25)).getTanks(ForgeDirection.UNKNOWN)[0].getLiquid().amount);

		place(alice, ThermalExpansionTransport.teleportItem, 0, 64, 30);
		place(alice, ThermalExpansionTransport.teleportItem, 4, 64, 30);
		configure(alice, 0, 30, 4, Teleporters.SEND, 0);
		configure(alice, 4, 30, 4, Teleporters.RECV, 0);
		TileTeleportItem sender = (TileTeleportItem) tile(0, 30);
		// An empty sender opens one slot from above.
		assertEquals(1, sender.getSizeInventorySide(ForgeDirection.UP));
		sender.a(0, new ur(amq.M, 5, 0));
		// No inventory at the receiver yet: the stack waits and nothing more is let in.
		assertEquals(5, sender.inventory[0].a);
		assertEquals(0, sender.getSizeInventorySide(ForgeDirection.UP));
		place(alice, ThermalExpansionFactory.furnace, 4, 65, 30);
		// The furnace was placed after the stack went in, so these ticks are where the sender
		// retries and hands over all 5.
		tick(40);
		assertNull(sender.inventory[0]);
		assertEquals(5, ((la) world.q(4, 65, 30)).a(0).a);
	}

	@Test
	public void gateTriggersFollowTheLinks() {

		iq alice = holding("Alice", ThermalExpansionTransport.teleportEnergy);
		place(alice, ThermalExpansionTransport.teleportEnergy, 0, 64, 35);
		place(alice, ThermalExpansionTransport.teleportEnergy, 4, 64, 35);
		configure(alice, 0, 35, 9, Teleporters.SEND, 0);
		// A send-only teleporter offers 2 triggers and a send-and-receive one offers 4; the
		// asserts show that the input pair joins only when the teleporter receives.
		assertEquals(2, TriggerProviderTeleport.instance.getNeighborTriggers(null, tile(0, 35)).size());
		// Nothing receives on frequency 9 yet, so the sender has no outputs.
		assertTrue(TriggerProviderTeleport.triggerNoOutputs.isTriggerActive(tile(0, 35), null));
		assertFalse(TriggerProviderTeleport.triggerHasOutputs.isTriggerActive(tile(0, 35), null));
		configure(alice, 4, 35, 9, Teleporters.SEND_RECV, 0);
		assertEquals(4, TriggerProviderTeleport.instance.getNeighborTriggers(null, tile(4, 35)).size());
		// With the second teleporter receiving on 9, the first gains an output and the second
		// gains an input.
		assertTrue(TriggerProviderTeleport.triggerHasOutputs.isTriggerActive(tile(0, 35), null));
		assertTrue(TriggerProviderTeleport.triggerHasInputs.isTriggerActive(tile(4, 35), null));
		assertFalse(TriggerProviderTeleport.triggerNoInputs.isTriggerActive(tile(4, 35), null));
		// A removed teleporter leaves the registry.
		world.e(4, 64, 35, 0);
		// The sender reports no outputs again without being reconfigured.
		assertTrue(TriggerProviderTeleport.triggerNoOutputs.isTriggerActive(tile(0, 35), null));
	}
}
