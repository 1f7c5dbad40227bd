/*
 * Client override of the transport proxy. It registers the teleport GUI screen and builds the
 * block, tile and item renderers from texture paths indexed by enum ordinal. It also hooks
 * TickHandlerTeleport on the client side, and reloads the name list when a GuiTeleport is open.
 */
package thermalexpansion.transport;

import cpw.mods.fml.client.FMLClientHandler;
import cpw.mods.fml.client.registry.ClientRegistry;
import cpw.mods.fml.client.registry.RenderingRegistry;
import cpw.mods.fml.common.registry.TickRegistry;
import cpw.mods.fml.relauncher.Side;

import net.minecraft.client.Minecraft;
import net.minecraftforge.client.MinecraftForgeClient;

import thermalexpansion.ThermalExpansionTransport;
import thermalexpansion.core.gui.GuiHandler;
import thermalexpansion.core.render.RenderRegistry;
import thermalexpansion.core.render.TextureEnderFX;
import thermalexpansion.transport.gui.ContainerTeleport;
import thermalexpansion.transport.gui.GuiTeleport;
import thermalexpansion.transport.render.RenderBlockConduit;
import thermalexpansion.transport.render.RenderBlockTeleport;
import thermalexpansion.transport.render.RenderItemComponentTransport;
import thermalexpansion.transport.tileentity.TileConduitLiquid;
import thermalexpansion.transport.tileentity.TileTeleportRoot;

import unnamed.bba;

public class ProxyTransportClient extends ProxyTransport {

	public static RenderBlockConduit rendererConduit;
	public static RenderBlockTeleport rendererTeleport;
	/**
	 * This item renderer is created when the class loads. The two block renderers stay null until
	 * registerRenderInformation runs.
	 */
	public static RenderItemComponentTransport rendererItemComponent = new RenderItemComponentTransport();

	@Override
	public void registerGuiInformation() {

		TileTeleportRoot.setGuiId(GuiHandler.registerClientGuiTile(GuiTeleport.class, ContainerTeleport.class));
	}

	@Override
	public void registerRenderInformation() {

		bba renderEngine = FMLClientHandler.instance().getClient().o;
		for (int i = 64; i < 65; i++) {
			renderEngine.a(new TextureEnderFX(i));
		}

		// Paths are stored by enum ordinal, so each array slot lines up with its type. A new enum
		// value with no path here leaves its slot null.
		String[] textureConduit = new String[Conduits.Types.values().length];
		textureConduit[Conduits.Types.ENERGY.ordinal()] = "/thermalexpansion/gfx/render/conduit_energy.png";
		textureConduit[Conduits.Types.LIQUID.ordinal()] = "/thermalexpansion/gfx/render/conduit_liquid.png";

		// One extra slot after the last Teleporters type holds the frame texture. With three
		// types, that is index 3.
		String[] textureTeleport = new String[Teleporters.Types.values().length + 1];
		textureTeleport[Teleporters.Types.ENERGY.ordinal()] = "/thermalexpansion/gfx/render/tesseract_energy.png";
		textureTeleport[Teleporters.Types.LIQUID.ordinal()] = "/thermalexpansion/gfx/render/tesseract_liquid.png";
		textureTeleport[Teleporters.Types.ITEM.ordinal()] = "/thermalexpansion/gfx/render/tesseract_item.png";
		textureTeleport[Teleporters.Types.values().length] = "/thermalexpansion/gfx/render/tesseract_frame.png";

		for (int i = 0; i < Conduits.Types.values().length; i++) {
			MinecraftForgeClient.preloadTexture(textureConduit[i]);
		}
		for (int i = 0; i < Teleporters.Types.values().length; i++) {
			MinecraftForgeClient.preloadTexture(textureTeleport[i]);
		}

		// Each renderer receives its full array, and the teleport array includes the frame path.
		// Both renderers must exist before the block handler registration below.
		rendererConduit = new RenderBlockConduit(textureConduit);
		rendererTeleport = new RenderBlockTeleport(textureTeleport);

		// The two IDs are drawn in this order and stored in the static fields of ProxyTransport.
		renderConduitId = RenderingRegistry.getNextAvailableRenderId();
		renderTeleportId = RenderingRegistry.getNextAvailableRenderId();

		RenderingRegistry.registerBlockHandler(rendererConduit);
		RenderingRegistry.registerBlockHandler(rendererTeleport);

		// Only liquid conduits get a tile-entity special renderer. The same conduit renderer
		// object is also registered as a block handler above.
		ClientRegistry.bindTileEntitySpecialRenderer(TileConduitLiquid.class, rendererConduit);

		// A single shared item renderer serves all three component items.
		RenderRegistry.addItemRenderer(ThermalExpansionTransport.conduitEnergyEmpty, rendererItemComponent);
		RenderRegistry.addItemRenderer(ThermalExpansionTransport.teleportFrameEmpty, rendererItemComponent);
		RenderRegistry.addItemRenderer(ThermalExpansionTransport.teleportFrameFull, rendererItemComponent);
	}

	@Override
	public void registerTickHandlers() {

		// Registered for Side.CLIENT only, so the registry clearing in TickHandlerTeleport acts on
		// the client's copy of TeleportRegistry.
		TickRegistry.registerTickHandler(TickHandlerTeleport.instance, Side.CLIENT);
	}

	@Override
	public void updateTeleportGui() {

		// The names are reloaded only when the object in Minecraft.x().r is a GuiTeleport.
		// Otherwise nothing happens.
		if (Minecraft.x().r instanceof GuiTeleport) {
			((GuiTeleport) Minecraft.x().r).updateNames();
		}
	}

}
