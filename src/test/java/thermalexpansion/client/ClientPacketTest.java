/*
 * Places each machine twice, once in the shared server world and once in a separate client world,
 * and drives the client-side screen and its tabs with synthetic mouse and key input. Packets the
 * screens send land on the server tile, which the asserts read. Packets the server sends to the
 * player are queued and reach the client only when toClient is called, so each test decides when
 * the client catches up. Static helpers cover placing, clicking, reflective input and forcing a
 * tab open.
 */
package thermalexpansion.client;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cofh.core.BlockUtils;
import cofh.gui.GuiAdv;
import cofh.gui.Tab;

import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.network.PacketDispatcher;
import cpw.mods.fml.relauncher.Side;

import java.lang.reflect.Method;

import net.minecraft.client.Minecraft;
import net.minecraftforge.common.ForgeDirection;

import org.junit.BeforeClass;
import org.junit.Test;

import thermalexpansion.ModTestBase;
import thermalexpansion.ThermalExpansionEnergy;
import thermalexpansion.ThermalExpansionFactory;
import thermalexpansion.ThermalExpansionTransport;
import thermalexpansion.core.gui.TabRedstone;
import thermalexpansion.energy.gui.GuiEnergyCell;
import thermalexpansion.energy.gui.GuiEngineSteam;
import thermalexpansion.energy.tileentity.TileEnergyCell;
import thermalexpansion.energy.tileentity.TileEngineSteam;
import thermalexpansion.factory.gui.GuiIceGen;
import thermalexpansion.factory.gui.GuiRockGen;
import thermalexpansion.factory.gui.GuiTransposer;
import thermalexpansion.factory.gui.TabMachineConfig;
import thermalexpansion.factory.tileentity.TileIceGen;
import thermalexpansion.factory.tileentity.TileRockGen;
import thermalexpansion.factory.tileentity.TileTransposer;
import thermalexpansion.transport.TeleportRegistry;
import thermalexpansion.transport.gui.GuiTeleport;
import thermalexpansion.transport.gui.TabTeleportConfig;
import thermalexpansion.transport.tileentity.TileTeleportRoot;

import unnamed.amq;
import unnamed.any;
import unnamed.bq;
import unnamed.ef;
import unnamed.iq;
import unnamed.qx;
import unnamed.ur;
import unnamed.yc;

/**
 * Screens work on a tile of a client world; their packets reach the same tile of the server world.
 */
public class ClientPacketTest extends ModTestBase {

	/**
	 * Keeps the client world apart from the shared server world, so each placed tile exists twice.
	 */
	static yc clientWorld;
	/**
	 * Is joined to the server world and set as the dispatcher's client player, so packets sent
	 * from the client side go out under this server-side player.
	 */
	static iq player;
	/**
	 * Has the same name on the client world, and its inventory backs every screen the tests build.
	 */
	static qx clientPlayer;

	@BeforeClass
	public static void setUp() throws Exception {

		boot(Side.CLIENT);
		clientWorld = new yc(true);
		player = player("owner");
		world.d(player);
		PacketDispatcher.clientPlayer = player;
		clientPlayer = new qx(clientWorld, "owner");
	}

	/** Places the block in both worlds; returns { client tile, server tile }. */
	static any[] place(amq block, int meta, int x) {

		ur stack = new ur(block, 1, meta);
		// Using the item against y 63 places the block one higher, at y 64, where both tiles are
		// read back.
		stack.b().a(stack, player, world, x, 63, 0, 1, 0, 0, 0);
		// A fresh stack is made for the client because placing on the server may have used up the
		// first one.
		stack.b().a(new ur(block, 1, meta), clientPlayer, clientWorld, x, 63, 0, 1, 0, 0, 0);
		return new any[] { clientWorld.q(x, 64, 0), world.q(x, 64, 0) };
	}

	/** Shows the screen and clicks it at (x, y) relative to its corner. */
	static void click(GuiAdv gui, int x, int y, int button) throws Exception {

		// The screen is only made current when it is not current already, so repeated clicks keep
		// its state.
		if (Minecraft.x().r != gui) {
			Minecraft.x().a(gui);
		}
		input(gui, new Class[] { int.class, int.class, int.class }, gui.n + x, gui.o + y, button);
	}

	static void input(Object gui, Class[] types, Object... args) throws Exception {

		// Walks up from the screen's own class and calls the first declared method a with exactly
		// these parameter types, so an override in the screen wins over its superclass version.
		for (Class c = gui.getClass();; c = c.getSuperclass()) {
			try {
				Method method = c.getDeclaredMethod("a", types);
				method.setAccessible(true);
				method.invoke(gui, args);
				return;
			} catch (NoSuchMethodException e) {
			}
		}
	}

	static Tab openTab(GuiAdv gui, Class type) {

		// Forces the first tab of the type fully open at its largest size with no shift, so the
		// tab-relative click positions used by the tests fall on its controls at once; with no
		// such tab, null is returned.
		for (Tab tab : gui.tabs) {
			if (type.isInstance(tab)) {
				tab.open = true;
				tab.currentWidth = tab.maxWidth;
				tab.currentHeight = tab.maxHeight;
				tab.currentShiftX = tab.currentShiftY = 0;
				return tab;
			}
		}
		return null;
	}

	/** Hands what the server sent to the player to the client's packet handling. */
	static void toClient() {

		// Packets are delivered in the order sent and the queue is then emptied, so a later call
		// never replays them.
		for (Object packet : player.a.sent) {
			NetworkRegistry.instance().deliver((ef) packet, clientPlayer);
		}
		player.a.sent.clear();
	}

	static byte[] sides(any tile) {

		bq tag = new bq();
		// Reads the side.array bytes from the tag the tile fills and clones them, so a snapshot
		// taken before a click keeps its values.
		tile.b(tag);
		return tag.j("side.array").clone();
	}

	@Test
	public void redstoneSidesAndFacingReachTheServer() throws Exception {

		any[] tiles = place(ThermalExpansionFactory.blockMachine, 5, 0);
		TileTransposer client = (TileTransposer) tiles[0], server = (TileTransposer) tiles[1];
		GuiTransposer gui = new GuiTransposer(clientPlayer.bJ, client);

		Tab redstone = openTab(gui, TabRedstone.class);
		// Clicks are relative to the tab's corner: the first sets the server's redstone state and
		// leaves control enabled, and the second disables control while keeping the state.
		assertTrue(redstone.handleMouseClicked(70, 25, 0));
		assertFalse(server.getRedstoneDisable());
		assertTrue(server.getRedstoneState());
		redstone.handleMouseClicked(30, 25, 0);
		assertTrue(server.getRedstoneDisable());
		assertTrue(server.getRedstoneState());

		// Rotating on the server and syncing makes the facing the same on both sides, which the
		// side buttons below depend on.
		server.rotateBlock();
		toClient();
		int facing = server.getFacing();
		assertEquals(facing, client.getFacing());
		byte[] before = sides(server);
		Tab config = openTab(gui, TabMachineConfig.class);
		config.handleMouseClicked(25, 50, 0);
		// The change is looked for at the side index that SIDE_LEFT gives for the current facing,
		// so it follows the rotation done above.
		assertNotEquals(before[BlockUtils.SIDE_LEFT[facing]], sides(server)[BlockUtils.SIDE_LEFT[facing]]);
		// A click with button 1 on another spot changes side 1 instead.
		config.handleMouseClicked(45, 30, 1);
		assertNotEquals(before[1], sides(server)[1]);
		assertArrayEquals(sides(client), sides(server));
		// Counting dispatched packets shows that a click on the front sends nothing, rather than
		// sending a change the server then refuses.
		int sent = PacketDispatcher.sent.size();
		config.handleMouseClicked(45, 50, 0);
		assertEquals("the front keeps its side", sent, PacketDispatcher.sent.size());
		assertEquals(facing, server.getFacing());
	}

	@Test
	public void modeButtonsSetTheServerMode() throws Exception {

		any[] tiles = place(ThermalExpansionFactory.blockMachine, 5, 4);
		TileTransposer server = (TileTransposer) tiles[1];
		GuiTransposer transposer = new GuiTransposer(clientPlayer.bJ, tiles[0]);
		// One pixel in from MODE_X and MODE_Y lands inside the mode button.
		click(transposer, GuiTransposer.MODE_X + 1, GuiTransposer.MODE_Y + 1, 0);
		assertEquals(TileTransposer.MODE_EXTRACT, server.mode);
		// With the server tile marked active, the same click must leave the mode alone.
		server.isActive = true;
		click(transposer, GuiTransposer.MODE_X + 1, GuiTransposer.MODE_Y + 1, 0);
		assertEquals("no change while processing", TileTransposer.MODE_EXTRACT, server.mode);

		tiles = place(ThermalExpansionFactory.blockMachine, 6, 6);
		// Each machine is placed at a new x so that no test reuses a tile; metas 6 and 7 give the
		// ice and rock generators cast below.
		click(new GuiIceGen(clientPlayer.bJ, tiles[0]), 50 + 60 + 1, 20, 0);
		assertEquals(2, ((TileIceGen) tiles[1]).mode);
		tiles = place(ThermalExpansionFactory.blockMachine, 7, 8);
		click(new GuiRockGen(clientPlayer.bJ, tiles[0]), 50 + 30 + 1, 20, 0);
		assertEquals(1, ((TileRockGen) tiles[1]).mode);
	}

	@Test
	public void staleActiveStateFromAGeneratorScreenIsDroppedOnTheServer() throws Exception {

		any[] ice = place(ThermalExpansionFactory.blockMachine, 6, 14);
		any[] rock = place(ThermalExpansionFactory.blockMachine, 7, 16);
		// stopped with a product still in the output; the clients still show them active
		((TileIceGen) ice[1]).a(0, TileIceGen.getProduct(2));
		((TileRockGen) rock[1]).a(0, TileRockGen.getProduct(2));
		((TileIceGen) ice[0]).isActive = true;
		((TileRockGen) rock[0]).isActive = true;
		// The server tile is still active right after these packets, so the reset checked below
		// happens during its own ticks and not on receipt.
		openTab(new GuiIceGen(clientPlayer.bJ, ice[0]), TabMachineConfig.class).handleMouseClicked(25, 50, 0);
		openTab(new GuiRockGen(clientPlayer.bJ, rock[0]), TabRedstone.class).handleMouseClicked(70, 25, 0);
		assertTrue(((TileIceGen) ice[1]).isActive);
		tick(2);
		assertFalse(((TileIceGen) ice[1]).isActive);
		assertFalse(((TileRockGen) rock[1]).isActive);
	}

	@Test
	public void energyCellRatesAndEngineRedstoneReachTheServer() throws Exception {

		any[] tiles = place(ThermalExpansionEnergy.blockEnergyCell, 0, 10);
		TileEnergyCell client = (TileEnergyCell) tiles[0], server = (TileEnergyCell) tiles[1];
		// Only the server cell is charged, so a client value copied over would show up as a change
		// in the stored charge.
		server.getPowerProvider().receiveEnergy(500, ForgeDirection.UP);
		float stored = server.getEnergy();
		GuiEnergyCell gui = new GuiEnergyCell(clientPlayer.bJ, client);

		// These are clicks one pixel inside the buttons at x 8 and x 152 on row 52; afterwards the
		// client and the server must hold the same rates.
		click(gui, 8 + 1, 52 + 1, 0);
		click(gui, 152 + 1, 52 + 1, 0);
		assertEquals(client.energyReceive, server.energyReceive);
		assertEquals(client.energySend, server.energySend);
		assertEquals(GuiEnergyCell.MAX_RATE - 10, server.energyReceive);
		assertEquals("the client's charge is not taken", stored, server.getEnergy(), 0);
		// Twelve clicks on the button at x 116 are enough to bring the send rate down to 0, and
		// the server reaches 0 too.
		for (int i = 0; i < 12; i++) {
			click(gui, 116 + 1, 52 + 1, 0);
		}
		assertEquals(0, server.energySend);

		// This time only the client engine is charged, and the server engine must stay empty after
		// the redstone packet.
		tiles = place(ThermalExpansionEnergy.blockEngine, 0, 18);
		TileEngineSteam engine = (TileEngineSteam) tiles[1];
		((TileEngineSteam) tiles[0]).getPowerProvider().receiveEnergy(500, ForgeDirection.UP);
		openTab(new GuiEngineSteam(clientPlayer.bJ, tiles[0]), TabRedstone.class).handleMouseClicked(70, 25, 0);
		assertTrue(engine.getRedstoneState());
		assertEquals("the client's engine charge is not taken", 0, engine.getEnergy(), 0);
	}

	@Test
	public void teleporterFrequencyNameModeAndAccessReachTheServer() throws Exception {

		any[] tiles = place(ThermalExpansionTransport.blockTeleport, 0, 12);
		TileTeleportRoot client = (TileTeleportRoot) tiles[0], server = (TileTeleportRoot) tiles[1];
		GuiTeleport gui = new GuiTeleport(clientPlayer.bJ, client);
		// The screen is made current before typing, as click would do.
		Minecraft.x().a(gui);
		Class[] key = { char.class, int.class };

		// The sequence types 7, then a tab with code 15, the name Base, and a newline with code
		// 28; this fills the frequency and then the name field and submits, so the server tunes to
		// 7 and becomes active.
		input(gui, key, '7', 8);
		input(gui, key, '\t', 15);
		for (char c : "Base".toCharArray()) {
			input(gui, key, c, 0);
		}
		input(gui, key, '\n', 28);
		assertEquals(7, server.frequency);
		assertTrue(server.isActive);
		// The name reaches the client's registry only once the server's reply is delivered.
		toClient();
		assertEquals("Base", TeleportRegistry.clientTeleportNames.get("7"));
		assertEquals(7, client.frequency);

		// Clear sets the frequency to -1; the first list entry is then frequency 7, the only one
		// named so far, and picking it tunes back to 7.
		click(gui, GuiTeleport.BUTTON_CLEAR_X + 1, GuiTeleport.BUTTON_Y + 1, 0);
		assertEquals(-1, server.frequency);
		toClient();
		click(gui, GuiTeleport.LIST_X + 1, GuiTeleport.LIST_Y + 1, 0);
		assertEquals("tuned from the list", 7, server.frequency);
		toClient();

		TabTeleportConfig config = (TabTeleportConfig) openTab(gui, TabTeleportConfig.class);
		// Changing the mode leaves the frequency as it was.
		config.handleMouseClicked(65, 25, 0);
		assertEquals(0, server.mode);
		assertEquals(7, server.frequency);

		// Removing the entry and syncing drops the name of frequency 7 from the client registry.
		click(gui, GuiTeleport.BUTTON_REMOVE_X + 1, GuiTeleport.BUTTON_Y + 1, 0);
		toClient();
		assertNull(TeleportRegistry.clientTeleportNames.get("7"));

		config.handleMouseClicked(30, 25, 0);
		assertTrue(server.isPrivate());
		toClient();
		// A screen opened under another player name over the same tile tries to switch the access
		// back.
		GuiTeleport other = new GuiTeleport(new qx(clientWorld, "other").bJ, client);
		((TabTeleportConfig) openTab(other, TabTeleportConfig.class)).handleMouseClicked(30, 25, 0);
		assertTrue("only the owner sets the access", server.isPrivate());
	}
}
