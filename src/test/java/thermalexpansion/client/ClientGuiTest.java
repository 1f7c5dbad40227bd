/*
 * Boots the mods on the client side and drives their screens. Every registered GUI id is opened
 * once from its block or item, and the resulting container and screen are checked as a pair. The
 * Craftinomicon's search field is typed into through reflection to see which recipes its slots
 * list and with which indexes.
 */
package thermalexpansion.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.relauncher.Side;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Set;

import org.junit.BeforeClass;
import org.junit.Test;

import thermalexpansion.ModTestBase;
import thermalexpansion.ThermalExpansionEnergy;
import thermalexpansion.ThermalExpansionFactory;
import thermalexpansion.ThermalExpansionTransport;
import thermalexpansion.core.gui.GuiHandler;
import thermalexpansion.factory.gui.GuiCraftinomicon;
import thermalexpansion.factory.gui.SlotCraftinomicon;
import thermalexpansion.factory.item.helpers.CraftinomHelper;

import unnamed.amq;
import unnamed.ats;
import unnamed.iq;
import unnamed.qx;
import unnamed.rq;
import unnamed.up;
import unnamed.ur;
import unnamed.yc;

public class ClientGuiTest extends ModTestBase {

	@BeforeClass
	public static void setUp() throws Exception {

		boot(Side.CLIENT);
	}

	/** Each GUI the mods register opens from its block or item: the container on the server, the screen over it on the client. */
	@Test
	public void everyGuiIdOpensItsScreenOverItsContainer() throws Exception {

		iq player = player("opener");
		Set<Class> screens = new HashSet<Class>();
		amq[] blocks = { ThermalExpansionFactory.blockMachine, ThermalExpansionEnergy.blockEngine, ThermalExpansionEnergy.blockEnergyCell,
				ThermalExpansionTransport.blockTeleport };
		// Gives the number of metadata values opened for each block in the array above, in the
		// same order.
		int[] kinds = { 10, 2, 1, 3 };
		int x = 0;

		for (int b = 0; b < blocks.length; b++) {
			// x steps by 2, so each placed block gets its own column with a gap to the previous
			// one.
			for (int meta = 0; meta < kinds[b]; meta++, x += 2) {
				place(player, new ur(blocks[b], 1, meta), x, 64, 0);
				assertTrue(click(player, x, 64, 0));
				screens.add(checkOpened(player));
			}
		}
		player.sneaking = true;
		ThermalExpansionFactory.itemFactory.onItemRightClick(ThermalExpansionFactory.craftinomicon.l(), world, player);
		screens.add(checkOpened(player));
		ThermalExpansionFactory.itemFactory.onItemRightClick(ThermalExpansionFactory.sketchpad.l(), world, player);
		screens.add(checkOpened(player));

		// The handler's private counter is the number of ids handed out; every opened screen class
		// is distinct, so a GUI id that nothing opens leaves the set one short.
		Field counter = GuiHandler.class.getDeclaredField("guiIdCounter");
		counter.setAccessible(true);
		assertEquals(counter.getInt(null), screens.size());
	}

	/** Enter in the search field lists the recipes whose output's name holds the text; the slots keep their recipe's index. */
	@Test
	public void craftinomiconSearchListsMatchingRecipes() throws Exception {

		ur book = ThermalExpansionFactory.craftinomicon.l();
		CraftinomHelper.addSchematic(book, schematic(new ur(amq.M)), world);
		// Recipes are numbered in the order added, so the match expected below at index 1 is this
		// second schematic.
		CraftinomHelper.addSchematic(book, schematic(new ur(amq.A), null, null, new ur(amq.A)), world);
		qx player = new qx(new yc(true), "reader");
		player.bJ.a(0, book);
		GuiCraftinomicon gui = new GuiCraftinomicon(player.bJ);
		gui.A_();
		// The key handler is not public, so it is looked up by name and by its char and key-code
		// parameters.
		Method key = GuiCraftinomicon.class.getDeclaredMethod("a", char.class, int.class);
		key.setAccessible(true);
		// Mixed case still finds the stick, so the match ignores case; the carriage return with
		// code 28 runs the search.
		for (char c : "sTiCk\r".toCharArray()) {
			key.invoke(gui, c, c == '\r' ? 28 : 0);
		}
		assertEquals(up.stick.cj, gui.d.a(0).c().c);
		assertEquals(1, ((SlotCraftinomicon) gui.d.a(0)).myRecipeIndex);
		// Only one recipe matches, so the second slot stays empty.
		assertNull(gui.d.a(1).c());

		// After five presses with code 14 and no character, followed by Enter, both recipes are
		// listed in index order, so the search no longer filters.
		for (int i = 0; i < 5; i++) {
			key.invoke(gui, (char) 0, 14);
		}
		key.invoke(gui, '\r', 28);
		assertEquals(amq.A.cm, gui.d.a(0).c().c);
		assertEquals(up.stick.cj, gui.d.a(1).c().c);
	}

	/**
	 * Takes the last server and client GUI objects the registry recorded and checks that the
	 * container is the player's open one and that the screen wraps a container of the same class.
	 * It then clears both, so the next call cannot pass on a stale pair.
	 */
	static Class checkOpened(iq player) {

		NetworkRegistry registry = NetworkRegistry.instance();
		Object server = registry.lastServerGui;
		Object client = registry.lastClientGui;
		assertTrue(server instanceof rq);
		assertSame(server, player.openContainer);
		assertTrue(client instanceof ats);
		assertSame(server.getClass(), ((ats) client).d.getClass());
		registry.lastServerGui = null;
		registry.lastClientGui = null;
		return client.getClass();
	}
}
