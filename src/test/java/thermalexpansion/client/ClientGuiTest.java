package thermalexpansion.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.relauncher.Side;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

import org.junit.BeforeClass;
import org.junit.Test;

import thermalexpansion.ModTestBase;
import thermalexpansion.ThermalExpansionEnergy;
import thermalexpansion.ThermalExpansionFactory;
import thermalexpansion.ThermalExpansionTransport;
import thermalexpansion.core.gui.GuiHandler;

import unnamed.amq;
import unnamed.ats;
import unnamed.iq;
import unnamed.rq;
import unnamed.ur;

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
		int[] kinds = { 10, 2, 1, 3 };
		int x = 0;

		for (int b = 0; b < blocks.length; b++) {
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

		Field counter = GuiHandler.class.getDeclaredField("guiIdCounter");
		counter.setAccessible(true);
		assertEquals(counter.getInt(null), screens.size());
	}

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
