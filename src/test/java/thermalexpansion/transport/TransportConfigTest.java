/*
 * Checks the transport module's configuration and content: ids, switches and tweaks written to the
 * shared Configuration, clamping of the loss and transfer tweaks, recipes and transposer fills,
 * and the move of old name files into the world folder. preInit() edits one key in the live
 * Configuration and reruns the module's preInit, so values set earlier in a test stay in force. An
 * out-of-range value leaves the previous one in place, as the conduit loss going from 10 to 0
 * shows.
 */
package thermalexpansion.transport;

import static org.junit.Assert.*;

import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.registry.GameRegistry;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.common.Configuration;
import net.minecraftforge.liquids.LiquidStack;

import org.junit.BeforeClass;
import org.junit.Test;

import thermalexpansion.ModTestBase;
import thermalexpansion.ThermalExpansion;
import thermalexpansion.ThermalExpansionFactory;
import thermalexpansion.ThermalExpansionTransport;
import thermalexpansion.core.network.PacketTile;
import thermalexpansion.factory.crafting.TransposerManager;
import thermalexpansion.factory.crafting.TransposerManager.TransposerRecipe;
import thermalexpansion.transport.block.BlockConduit;
import thermalexpansion.transport.tileentity.TileConduitEnergy;
import thermalexpansion.transport.tileentity.TileConduitLiquid;

import unnamed.di;
import unnamed.up;
import unnamed.ur;

public class TransportConfigTest extends ModTestBase {

	@BeforeClass
	public static void start() throws Exception {

		bootServer();
	}

	/**
	 * A key beginning "tweak." goes to the tweak category and any other to block.feature, and only
	 * the part after the first ':' is used. So "tweak.:transport.teleport.energy.loss" sets
	 * transport.teleport.energy.loss; with no ':', indexOf gives -1 and the whole key is kept.
	 */
	static void preInit(String key, String value) {

		Configuration cfg = ThermalExpansion.configTE.modConfiguration;
		cfg.getCategory(key.startsWith("tweak.") ? "tweak" : "block.feature").get(key.substring(key.indexOf(':') + 1)).value = value;
		ThermalExpansionTransport.instance.preInit(new FMLPreInitializationEvent(new File(runDir, "config"), "x"));
	}

	@Test
	public void idsSwitchesAndTweaksComeFromTheConfig() throws Exception {

		String text = configText();
		assertTrue(text.contains("I:block.transport.conduit=" + ThermalExpansionTransport.blockConduit.cm));
		// The file holds 256 less than itemMultimeter.cj, matching ConfigHandler.isUsed, which
		// checks items at id + 256.
		assertTrue(text.contains("I:item.transport.multimeter=" + (ThermalExpansionTransport.itemMultimeter.cj - 256)));
		assertTrue(text.contains("B:transport.teleport.items=true"));
		assertTrue(text.contains("I:transport.teleport.energy.maxTransfer=200"));
		assertSame(ThermalExpansionTransport.blockTeleport, GameRegistry.blocks.get("block.transport.teleport"));
		// Each factor is 1 minus the percentage over 100 (10 gives 0.9 below), so these defaults
		// stand for losses of 5 and 25; 0.75 is the 100 to 75 drop seen in TeleporterTest.
		assertEquals(0.95F, PowerProviderGrid.conduitEnergyLoss, 1e-6F);
		assertEquals(0.75F, PowerProviderTeleport.teleportEnergyLoss, 1e-6F);

		// The liquid conduit's description packets carry their own id.
		int energyId = new PacketTile(((di) new TileConduitEnergy().l()).c).getPacketId();
		int liquidId = new PacketTile(((di) new TileConduitLiquid().l()).c).getPacketId();
		assertTrue(energyId > 0 && liquidId > 0 && energyId != liquidId);

		// Loss percentages: the conduit takes 1..99, the teleporter 0..99; transfer is capped at 200.
		preInit("tweak.:transport.conduit.energy.loss", "10");
		assertEquals(0.9F, PowerProviderGrid.conduitEnergyLoss, 1e-6F);
		// 0 is outside 1..99, so the factor stays at 0.9 from the call before.
		preInit("tweak.:transport.conduit.energy.loss", "0");
		assertEquals(0.9F, PowerProviderGrid.conduitEnergyLoss, 1e-6F);
		preInit("tweak.:transport.teleport.energy.loss", "0");
		assertEquals(1F, PowerProviderTeleport.teleportEnergyLoss, 1e-6F);
		// 100 is outside 0..99 and leaves the factor of 1 that the 0 just above set.
		preInit("tweak.:transport.teleport.energy.loss", "100");
		assertEquals(1F, PowerProviderTeleport.teleportEnergyLoss, 1e-6F);
		// 500 is over the cap and comes back as 200, while 50 is taken as it is.
		preInit("tweak.:transport.teleport.energy.maxTransfer", "500");
		assertEquals(200, PowerProviderTeleport.teleportMaxEnergy);
		preInit("tweak.:transport.teleport.energy.maxTransfer", "50");
		assertEquals(50, PowerProviderTeleport.teleportMaxEnergy);

		// A disabled conduit type leaves the creative list.
		List list = new ArrayList();
		// Switched off before the list is filled, so the liquid conduit is already left out.
		preInit(":transport.conduit.liquid", "false");
		ThermalExpansionTransport.blockConduit.a(ThermalExpansionTransport.blockConduit.cm, ThermalExpansion.tabTE, list);
		assertFalse(BlockConduit.enable[1]);
		assertEquals(1, list.size());
	}

	@Test
	public void recipesAndTransposerFills() {

		ur e = ThermalExpansion.ingotElectrum, g = ThermalExpansionFactory.hardenedGlass, t = ThermalExpansion.ingotTin;
		ur s = ThermalExpansion.ingotSilver;
		// Electrum, glass, electrum must give conduitEnergyEmpty with an a of 4, and copper in
		// place of electrum must give the liquid conduit.
		ur conduits = craft(e, g, e);
		assertTrue(ThermalExpansionTransport.conduitEnergyEmpty.a(conduits) && conduits.a == 4);
		ur liquidConduits = craft(ThermalExpansion.ingotCopper, g, ThermalExpansion.ingotCopper);
		assertTrue(ThermalExpansionTransport.conduitLiquid.a(liquidConduits) && liquidConduits.a == 4);
		assertTrue(ur.b(ThermalExpansionTransport.teleportFrameEmpty, craft(t, g, t, g, new ur(up.n), g, t, g, t)));
		ur frame = ThermalExpansionTransport.teleportFrameFull;
		assertTrue(ur.b(ThermalExpansionTransport.teleportItem, craft(null, t, null, s, frame, s, t, ThermalExpansion.pneumaticServo, t)));
		assertTrue(ur.b(ThermalExpansionTransport.teleportEnergy,
				craft(null, e, null, s, frame, s, ThermalExpansion.ingotLead, ThermalExpansion.powerCoilElectrum, ThermalExpansion.ingotLead)));

		ur redstone = ThermalExpansion.liquidRedstone, ender = ThermalExpansion.liquidEnder;
		// Filling an empty energy conduit with 50 liquid redstone gives a full one for 80 energy;
		// filling an empty frame with 1000 liquid ender gives the full frame for 1600.
		TransposerRecipe fill = TransposerManager.getFillRecipe(ThermalExpansionTransport.conduitEnergyEmpty, new LiquidStack(redstone.c, 50, redstone.j()));
		assertTrue(ur.b(ThermalExpansionTransport.conduitEnergy, fill.getOutput()));
		assertEquals(80, fill.getEnergy());
		fill = TransposerManager.getFillRecipe(ThermalExpansionTransport.teleportFrameEmpty, new LiquidStack(ender.c, 1000, ender.j()));
		assertTrue(ur.b(frame, fill.getOutput()));
		assertEquals(1600, fill.getEnergy());
	}

	@Test
	public void oldNameFilesAreMigratedIntoTheWorldFolder() throws Exception {

		// The empty global file must be gone after preInit, while the world's copy is moved only
		// once a server starts on world2.
		File oldGlobal = new File(runDir, "config/cofh/telenames.cfg");
		oldGlobal.createNewFile();
		File save = new File(runDir, "world2");
		new File(save, "cofh").mkdirs();
		FileWriter out = new FileWriter(new File(save, "cofh/telenames.cfg"));
		out.write("alice.energy {\n    S:7=Home\n}\n");
		out.close();
		ThermalExpansionTransport.instance.preInit(new FMLPreInitializationEvent(new File(runDir, "config"), "x"));
		assertFalse(oldGlobal.exists());

		Loader.serverStarting(save, new MinecraftServer(world));
		assertFalse(new File(save, "cofh/telenames.cfg").exists());
		assertTrue(new File(save, "cofh/tesseracts.cfg").exists());
		// The moved names can be read under category alice.energy, key 7.
		assertEquals("Home", TeleportRegistry.teleportNames.get("alice.energy", "7", "").value);
	}
}
