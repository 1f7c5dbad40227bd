/*
 * Boots the client side with the version check pointed at a temporary local file. It then checks
 * the renderers the client proxies register, the animated liquid textures, when the update notice
 * is queued, and that leaving a game clears the teleporter registry. The version file is rewritten
 * between steps so that each check reads new contents. All tests share the one booted client and
 * its registries.
 */
package thermalexpansion.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import cofh.version.TickHandlerVersion;

import cpw.mods.fml.client.registry.ClientRegistry;
import cpw.mods.fml.client.registry.RenderingRegistry;
import cpw.mods.fml.common.ITickHandler;
import cpw.mods.fml.common.TickType;
import cpw.mods.fml.common.registry.TickRegistry;
import cpw.mods.fml.relauncher.Side;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraftforge.client.IItemRenderer.ItemRenderType;
import net.minecraftforge.client.MinecraftForgeClient;

import org.junit.BeforeClass;
import org.junit.Test;

import thermalexpansion.ModTestBase;
import thermalexpansion.ThermalExpansion;
import thermalexpansion.ThermalExpansionEnergy;
import thermalexpansion.ThermalExpansionFactory;
import thermalexpansion.ThermalExpansionTransport;
import thermalexpansion.core.PropsCore;
import thermalexpansion.core.ProxyCoreClient;
import thermalexpansion.core.render.RenderItemComponent;
import thermalexpansion.core.render.TextureEnderFX;
import thermalexpansion.core.render.TextureRedstoneFX;
import thermalexpansion.energy.ProxyEnergyClient;
import thermalexpansion.energy.tileentity.TileEnergyCell;
import thermalexpansion.energy.tileentity.TileEngineMagmatic;
import thermalexpansion.energy.tileentity.TileEngineSteam;
import thermalexpansion.factory.ProxyFactoryClient;
import thermalexpansion.factory.tileentity.TilePortableTank;
import thermalexpansion.transport.ProxyTransportClient;
import thermalexpansion.transport.TeleportRegistry;
import thermalexpansion.transport.TickHandlerTeleport;
import thermalexpansion.transport.tileentity.TileConduitLiquid;
import thermalexpansion.transport.tileentity.TileTeleportRoot;

import unnamed.TextureFX;
import unnamed.amq;
import unnamed.bey;
import unnamed.ur;

public class ClientRenderTest extends ModTestBase {

	/**
	 * Holds the temporary file whose path is given as the version URL; writeVersion replaces its
	 * contents.
	 */
	static File versionFile;

	@BeforeClass
	public static void setUp() throws Exception {

		versionFile = File.createTempFile("te-version", ".txt");
		writeVersion("version=9.0.0.0\ncritical=false\n");
		// The property is set before boot, so anything that reads it during boot sees this path.
		System.setProperty("thermalexpansion.versionUrl", versionFile.getPath());
		boot(Side.CLIENT);
	}

	static void writeVersion(String text) throws Exception {

		// FileWriter without append replaces the old contents, so each call leaves only the given
		// lines.
		FileWriter out = new FileWriter(versionFile);
		out.write(text);
		out.close();
	}

	@Test
	public void renderersAndRenderIdsAreRegistered() {

		amq[] blocks = { ThermalExpansionEnergy.blockEnergyCell, ThermalExpansionTransport.blockConduit, ThermalExpansionTransport.blockTeleport };
		Object[] handlers = { ProxyEnergyClient.rendererEnergyCell, ProxyTransportClient.rendererConduit, ProxyTransportClient.rendererTeleport };
		for (int i = 0; i < blocks.length; i++) {
			assertNotNull(handlers[i]);
			// Each block's handler is looked up by the key the block gives and must be the very
			// instance the proxy keeps.
			assertSame(handlers[i], RenderingRegistry.blockHandlers.get(blocks[i].d()));
		}
		// Exactly three block handlers means none is registered twice or for another block.
		assertEquals(3, RenderingRegistry.blockHandlers.size());

		assertSame(ProxyFactoryClient.rendererTank, ClientRegistry.tileRenderers.get(TilePortableTank.class));
		assertSame(ProxyEnergyClient.rendererEngine, ClientRegistry.tileRenderers.get(TileEngineSteam.class));
		assertSame(ProxyEnergyClient.rendererEngine, ClientRegistry.tileRenderers.get(TileEngineMagmatic.class));
		assertSame(ProxyEnergyClient.rendererEnergyCell, ClientRegistry.tileRenderers.get(TileEnergyCell.class));
		assertSame(ProxyTransportClient.rendererConduit, ClientRegistry.tileRenderers.get(TileConduitLiquid.class));

		assertSame(ProxyFactoryClient.rendererItemTank, MinecraftForgeClient.itemRenderers.get(ThermalExpansionFactory.blockTank.cm));
		assertSame(ProxyEnergyClient.rendererItemEngine, MinecraftForgeClient.itemRenderers.get(ThermalExpansionEnergy.blockEngine.cm));
		RenderItemComponent component = ProxyCoreClient.rendererItemComponent;
		// Item renderers are keyed by block or item id, so tanks and engines render as items
		// through their own renderers.
		assertSame(component, MinecraftForgeClient.itemRenderers.get(ThermalExpansion.itemComponent.cj));
		// The shared component item hands each registered kind to its own renderer, others to the default.
		for (ur frame : new ur[] { ThermalExpansionFactory.machineFrame, ThermalExpansionEnergy.energyFrameEmpty, ThermalExpansionEnergy.energyFrameFull,
				ThermalExpansionTransport.conduitEnergyEmpty, ThermalExpansionTransport.teleportFrameEmpty, ThermalExpansionTransport.teleportFrameFull }) {
			assertTrue(component.handleRenderType(frame, ItemRenderType.INVENTORY));
		}
		assertFalse(component.handleRenderType(new ur(ThermalExpansion.itemComponent, 1, 1), ItemRenderType.INVENTORY));
		for (String texture : new String[] { PropsCore.textureBlocks, "/thermalexpansion/gfx/render/energy_cell.png", "/thermalexpansion/gfx/render/tesseract_item.png" }) {
			// Each texture must be preloaded and also exist as a classpath resource, so a wrong
			// path fails here.
			assertTrue(texture, MinecraftForgeClient.preloadedTextures.contains(texture));
			assertNotNull(texture, ClientRenderTest.class.getResource(texture));
		}
	}

	@Test
	public void liquidTexturesAnimateWithinTheirColours() {

		List<TextureFX> textures = Minecraft.x().o.textureFXList;
		// There are 17 entries, with the mod's two liquids last; the fixed indexes depend on that
		// registration order.
		assertEquals(17, textures.size());
		TextureFX redstone = textures.get(15);
		TextureFX ender = textures.get(16);
		assertTrue(redstone instanceof TextureRedstoneFX && ender instanceof TextureEnderFX);
		assertEquals(64, ender.iconIndex);
		assertEquals(ThermalExpansion.itemLiquid.getTextureFile(), ender.textureFile);
		// { min, max } of red, green and blue
		checkFrames(redstone, new int[] { 60, 250, 0, 10, 0, 10 });
		checkFrames(ender, new int[] { 5, 20, 35, 175, 30, 150 });
	}

	static void checkFrames(TextureFX fx, int[] range) {

		int changes = 0;
		// Each of 40 ticks is checked: every fourth byte, the alpha, must be 255, and any other
		// byte must lie in range[c * 2]..range[c * 2 + 1] for its channel c. For example, byte 5
		// is channel 1, green, and is checked against range[2] and range[3].
		byte[] last = fx.imageData.clone();
		for (int tick = 0; tick < 40; tick++) {
			fx.onTick();
			for (int i = 0; i < fx.imageData.length; i++) {
				int value = fx.imageData[i] & 255;
				if (i % 4 == 3) {
					assertEquals(255, value);
				} else {
					assertTrue("channel " + i % 4 + ": " + value, value >= range[i % 4 * 2] && value <= range[i % 4 * 2 + 1]);
				}
			}
			changes += Arrays.equals(last, fx.imageData) ? 0 : 1;
			last = fx.imageData.clone();
		}
		// More than 30 of the 40 frames must differ from the one before, so a texture that changes
		// only now and then fails.
		assertTrue(changes > 30);
	}

	@SuppressWarnings("unchecked")
	@Test
	public void versionNoticeFollowsTheOptionAndCriticalUpdates() throws Exception {

		List<ITickHandler> handlers = TickRegistry.getTickHandlers(Side.CLIENT);
		// The version tick handler must appear exactly once in the client list, both here and
		// after re-registering at the end.
		assertEquals(1, Collections.frequency(handlers, TickHandlerVersion.instance));

		Field field = TickHandlerVersion.class.getDeclaredField("modVersionInfo");
		field.setAccessible(true);
		List registered = (List) field.get(null);
		// The handler's private list is emptied so that each step sees only what
		// registerTickHandlers adds.
		registered.clear();
		PropsCore.enableUpdateNotice = false;
		// With the notice option off and a version that is not critical, nothing is queued.
		ThermalExpansion.proxy.registerTickHandlers();
		assertTrue("notice off", registered.isEmpty());

		writeVersion("version=9.0.0.0\ncritical=true\n");
		// The file is read again before registering, so the new critical flag takes effect.
		ThermalExpansion.versionTE.checkForNewVersion();
		ThermalExpansion.proxy.registerTickHandlers();
		assertTrue("a critical update is told even so", registered.contains(ThermalExpansion.versionTE));

		registered.clear();
		// The same critical version with a minecraft line added queues nothing.
		writeVersion("version=9.0.0.0\ncritical=true\nminecraft=1.5.2\n");
		ThermalExpansion.versionTE.checkForNewVersion();
		ThermalExpansion.proxy.registerTickHandlers();
		assertTrue("not for a newer game", registered.isEmpty());
		assertEquals(1, Collections.frequency(handlers, TickHandlerVersion.instance));
	}

	@Test
	public void returningToTheMainMenuClearsTheTeleporters() {

		assertTrue(TickRegistry.getTickHandlers(Side.CLIENT).contains(TickHandlerTeleport.instance));
		// Registering the tile on frequency 3 puts it into the energy inputs, which the reset must
		// empty.
		world.d(0, 64, 0, ThermalExpansionTransport.blockTeleport.cm, 0);
		TileTeleportRoot tile = (TileTeleportRoot) world.q(0, 64, 0);
		tile.frequency = 3;
		tile.addToRegistry();
		assertFalse(TeleportRegistry.energyInputs.isEmpty());

		Minecraft mc = Minecraft.x();
		EnumSet<TickType> client = EnumSet.of(TickType.CLIENT);
		// Each tickEnd call sees a different state: first a screen open, then no screen with G
		// set, then G cleared with a screen open. The teleporter is still listed after the first
		// two calls, and only the last call empties both lists.
		mc.a(new bey());
		TickHandlerTeleport.instance.tickEnd(client);
		mc.a(null);
		mc.G = true;
		TickHandlerTeleport.instance.tickEnd(client);
		assertFalse("not while playing", TeleportRegistry.energyInputs.isEmpty());
		mc.G = false;
		mc.a(new bey());
		TickHandlerTeleport.instance.tickEnd(client);
		assertTrue(TeleportRegistry.energyInputs.isEmpty());
		assertTrue(TeleportRegistry.energyOutputs.isEmpty());
	}
}
