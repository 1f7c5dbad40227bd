/*
 * Follows schematics through the whole flow on the booted server. A sketch pad container writes a
 * schematic from its grid, and the craftinomicon stores it in a "Schematics" tag list, gives it
 * back and crafts stored recipes. The auto crafter runs a schematic against its own slots and
 * tank. Before each packet is sent through PacketDispatcher, clientPlayer is set, so the handler
 * acts for that player. useHeld and clickIn copy the steps a player takes to open a held item's
 * screen and to click a cursor stack into a slot.
 */
package thermalexpansion.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cofh.core.LiquidRegistry;

import cpw.mods.fml.common.network.PacketDispatcher;

import net.minecraftforge.common.ForgeDirection;
import net.minecraftforge.liquids.LiquidStack;

import org.junit.BeforeClass;
import org.junit.Test;

import thermalexpansion.ModTestBase;
import thermalexpansion.ThermalExpansionFactory;
import thermalexpansion.factory.gui.ContainerCraftinomicon;
import thermalexpansion.factory.gui.ContainerSketchPad;
import thermalexpansion.factory.item.helpers.CraftinomHelper;
import thermalexpansion.factory.item.helpers.SchematicHelper;
import thermalexpansion.factory.network.CraftinomiconPacketHandler;
import thermalexpansion.factory.network.FactorySpecialPacketHandler;
import thermalexpansion.factory.network.PacketCraftinomicon;
import thermalexpansion.factory.network.PacketFactorySpecial;
import thermalexpansion.factory.tileentity.TileAutoCrafting;

import unnamed.amq;
import unnamed.iq;
import unnamed.qx;
import unnamed.up;
import unnamed.ur;
import unnamed.wn;
import unnamed.yc;

/**
 * Sketch pad to schematic, schematic into the craftinomicon and back, and schematics run by the
 * auto crafter. Packets go the way the screens send them.
 */
public class SchematicTest extends ModTestBase {

	@BeforeClass
	public static void setUp() throws Exception {

		bootServer();
	}

	/** Sneak right-click with the held item, as a player opens its screen. */
	static void useHeld(iq p) {

		// Sneaking is set before the call, and the open container is then read from openContainer.
		p.sneaking = true;
		p.bJ.g().b().onItemRightClick(p.bJ.g(), world, p);
	}

	/** Puts the stack on the cursor and clicks it into the slot. */
	static void clickIn(iq p, int slot, ur stack) {

		// The stack goes onto the cursor first. The container click with button 0 then drops it
		// into the given slot index.
		p.bJ.b(stack);
		p.openContainer.a(slot, 0, 0, p);
	}

	@Test
	public void sketchPadWritesASchematicTheCraftinomiconStoresAndGivesBack() {

		iq p = holding("designer", ThermalExpansionFactory.sketchpad);
		useHeld(p);
		ContainerSketchPad pad = (ContainerSketchPad) p.openContainer;
		// The pad's slot 0 gets a stack of two. Writing a schematic uses one, which leaves the
		// count of 1 checked after the packet.
		clickIn(p, 0, new ur(up.aK, 2));
		// planks above planks: sticks
		clickIn(p, 2, new ur(amq.A));
		clickIn(p, 5, new ur(amq.A));
		PacketDispatcher.clientPlayer = p;
		// The ordinal is cast to short for PacketFactorySpecial. clientPlayer must already be p,
		// or the write would be handled for some other player.
		PacketDispatcher.sendPacketToServer(new PacketFactorySpecial((short) FactorySpecialPacketHandler.PACKET_TYPES.WRITE_SCHEM.ordinal()).getTinyPacket());
		// The written schematic shows up in pad slot 1, and its output is four of the checked
		// item.
		ur schematic = pad.itemInv.a(1);
		assertTrue(SchematicHelper.isSchematic(schematic));
		assertStack(new ur(up.stick), 4, SchematicHelper.getOutput(schematic, world));
		assertEquals(1, pad.itemInv.a(0).a);

		// the pad keeps its paper and schematic when opened again
		useHeld(p);
		// A new container is built when the pad is opened again, and its slot 1 still holds a
		// schematic.
		assertTrue(SchematicHelper.isSchematic(((ContainerSketchPad) p.openContainer).itemInv.a(1)));

		iq q = holding("librarian", ThermalExpansionFactory.craftinomicon);
		useHeld(q);
		assertTrue(q.openContainer instanceof ContainerCraftinomicon);
		clickIn(q, 0, schematic.l());
		// An empty cursor and a list count of 1 together show that the schematic went into the
		// book's tag.
		assertNull("stored, off the cursor", q.bJ.n());
		assertEquals(1, q.bJ.g().d.m("Schematics").c());

		// edit mode: clicking a recipe with an empty cursor asks for its schematic back
		PacketDispatcher.clientPlayer = q;
		// GET_SCHEM with index 0 asks for the first stored recipe. The count falls back to 0, and
		// the schematic lands in slot 1 because the held book fills the current slot.
		PacketDispatcher.sendPacketToServer(new PacketCraftinomicon(CraftinomiconPacketHandler.PACKET_TYPES.GET_SCHEM.ordinal(), 0).getTinyPacket());
		assertEquals(0, q.bJ.g().d.m("Schematics").c());
		ur back = q.bJ.a[1];
		assertTrue(SchematicHelper.isSchematic(back));
		assertStack(new ur(up.stick), 4, SchematicHelper.getOutput(back, world));
		// Slot 3 of the returned schematic still holds its ingredient, so the grid layout survives
		// being stored and given back.
		assertStack(new ur(amq.A), 1, SchematicHelper.getSchematicSlot(back, 3));
	}

	@Test
	public void craftinomiconCraftsAStoredRecipeOnTheServerAndTheClientShowsIt() {

		// The book is filled through addSchematic with no screen involved. It then goes to a
		// server player and to a separate client player with matching slots, so both sides start
		// from the same state.
		ur book = CraftinomHelper.addSchematic(ThermalExpansionFactory.craftinomicon.l(), schematic(new ur(amq.A), null, null, new ur(amq.A)), world);
		iq server = holding("crafter", book);
		server.bJ.a(1, new ur(amq.A, 3));
		qx client = new qx(new yc(true), "crafter");
		client.bJ.a(0, book.l());
		client.bJ.a(1, new ur(amq.A, 3));
		useHeld(server);
		// The client screen is built straight from the client inventory, while the server player
		// opens its container through useHeld.
		ContainerCraftinomicon screen = new ContainerCraftinomicon(client.bJ);
		PacketDispatcher.clientPlayer = server;

		// an empty cursor on a recipe slot crafts it; the server's changed slots come back
		screen.a(0, 0, 0, client);
		// After b() on the server container, each entry of server.slotUpdates is read as a slot
		// index and a stack and replayed onto the client screen.
		server.openContainer.b();
		for (Object update : server.slotUpdates) {
			screen.a(((Integer) ((Object[]) update)[0]).intValue(), (ur) ((Object[]) update)[1]);
		}
		// Both players must agree: the 3 ingredients drop to 1 after one craft, and four results
		// sit in slot 2.
		for (qx p : new qx[] { server, client }) {
			assertStack(new ur(amq.A), 1, p.bJ.a[1]);
			assertStack(new ur(up.stick), 4, p.bJ.a[2]);
		}
		// With only one ingredient left, a second click changes nothing on the server.
		screen.a(0, 0, 0, client);
		assertStack(new ur(amq.A), 1, server.bJ.a[1]);
		assertStack(new ur(up.stick), 4, server.bJ.a[2]);

		// sticks missing for flint: the first stick recipe takes the sapling but lacks glass, the
		// second makes them from planks, and the sapling is given back
		wn.a().b(new ur(up.stick, 2), new Object[] { new ur(amq.sapling), new ur(amq.P) });
		wn.a().b(new ur(up.ap), new Object[] { new ur(up.stick) });
		book = CraftinomHelper.addSchematic(ThermalExpansionFactory.craftinomicon.l(), schematic(new ur(amq.sapling), new ur(amq.P)), world);
		book = CraftinomHelper.addSchematic(book, schematic(new ur(amq.A), null, null, new ur(amq.A)), world);
		book = CraftinomHelper.addSchematic(book, schematic(new ur(up.stick)), world);
		iq maker = holding("maker", book);
		maker.bJ.a(1, new ur(amq.sapling));
		maker.bJ.a(2, new ur(amq.A, 2));
		// No stick is held for the third recipe, so the stored schematics are tried in order. The
		// 2 planks make 4 sticks and one stick is used, leaving 3, and the sapling ends back in
		// slot 1.
		assertEquals(CraftinomHelper.RESULT.GOOD, CraftinomHelper.canCraft(book, maker, 2, true));
		assertStack(new ur(amq.sapling), 1, maker.bJ.a[1]);
		assertStack(new ur(up.stick), 3, maker.bJ.a[2]);
	}

	@Test
	public void craftinomiconShiftClickMovesStacksBetweenInventoryAndHotbarOnly() {

		iq p = holding("sorter", ThermalExpansionFactory.craftinomicon);
		p.bJ.a[9] = new ur(up.aq, 5);
		useHeld(p);
		// Button 1 is a shift-click. Container slot 40 holds inventory index 9, whose 5 items move
		// to index 1, and clicking slot 68 moves them back to index 9.
		p.openContainer.a(40, 0, 1, p);
		assertNull(p.bJ.a[9]);
		assertStack(new ur(up.aq), 5, p.bJ.a[1]);
		p.openContainer.a(68, 0, 1, p);
		assertStack(new ur(up.aq), 5, p.bJ.a[9]);
		// Container slot 0 is still empty afterwards, so shift-clicks never send items into it.
		assertNull(p.openContainer.a(0).c());
	}

	@Test
	public void autoCrafterCraftsFromItsItemsAndLiquid() {

		TileAutoCrafting t = (TileAutoCrafting) place(ThermalExpansionFactory.autoCrafter, 10, 64, 0);
		power(t, 2400);
		// Slot 0 takes the schematic, slot 1 is the output, and the inputs start at slot 2.
		t.a(0, schematic(new ur(amq.A), null, null, new ur(amq.A)));
		t.a(2, new ur(amq.A, 3));
		tick(2);
		assertStack(new ur(up.stick), 4, t.a(1));
		// With 3 inputs and 2 used per craft, one craft fits: the output holds 4 and 1 input is
		// left.
		assertStack(new ur(amq.A), 1, t.a(2));

		// water bucket and sand make gravel; the water comes from the tank
		wn.a().b(new ur(amq.I), new Object[] { new ur(up.ax), new ur(amq.H) });
		TileAutoCrafting w = (TileAutoCrafting) place(ThermalExpansionFactory.autoCrafter, 20, 64, 0);
		power(w, 2400);
		// fill with true returns the 2000 that the tank accepted.
		assertEquals(2000, w.fill(ForgeDirection.UP, new LiquidStack(LiquidRegistry.WATER_ID, 2000), true));
		w.a(0, schematic(new ur(up.ax), new ur(amq.H)));
		w.a(2, new ur(amq.H, 3));
		tick(2);
		// Two crafts each take 1000 from the 2000 in the tank and one input from the 3, and make 2
		// outputs.
		assertStack(new ur(amq.I), 2, w.a(1));
		assertStack(new ur(amq.H), 1, w.a(2));
		assertEquals("the emptied tank takes another liquid", 1000, w.fill(ForgeDirection.UP, new LiquidStack(LiquidRegistry.LAVA_ID, 1000), true));
		// Exactly two crafts ran, so the energy is 2400 less twice PROCESS_ENERGY.
		assertEquals(2400 - 2 * TileAutoCrafting.PROCESS_ENERGY, w.getEnergy(), 0.01);

		// lava in the tank is no water: the bucket must come from the items
		TileAutoCrafting l = (TileAutoCrafting) place(ThermalExpansionFactory.autoCrafter, 30, 64, 0);
		power(l, 2400);
		l.fill(ForgeDirection.UP, new LiquidStack(LiquidRegistry.LAVA_ID, 2000), true);
		l.a(0, schematic(new ur(up.ax), new ur(amq.H)));
		l.a(2, new ur(amq.H, 3));
		tick(2);
		assertNull(l.a(1));
		// With another liquid in the tank and no bucket among the items, nothing is made and the
		// 2000 stays.
		assertEquals(2000, l.getTankLiquid().amount);

		// a new schematic waits for the old product to leave the output slot
		t.a(0, w.a(0));
		t.a(3, new ur(amq.H));
		t.a(4, new ur(up.ax));
		tick(2);
		assertStack(new ur(up.stick), 4, t.a(1));
		assertStack(new ur(amq.H), 1, t.a(3));
	}
}
