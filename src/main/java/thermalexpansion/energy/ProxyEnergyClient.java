/*
 * Acts as the client-side counterpart of ProxyEnergy, binding each GUI id to both a screen and a
 * container, and setting up rendering. The render step registers sixteen redstone texture effects
 * and preloads the engine and cell textures. It then builds one block renderer for engines and one
 * for cells, takes a new render id for the cell block, and binds the tile renderers. Last, it
 * assigns item renderers to the engine block and to both energy frame items. The item renderers
 * exist from class load, but the block renderers stay null until registerRenderInformation runs.
 */
package thermalexpansion.energy;

import cpw.mods.fml.client.FMLClientHandler;
import cpw.mods.fml.client.registry.ClientRegistry;
import cpw.mods.fml.client.registry.RenderingRegistry;

import net.minecraftforge.client.MinecraftForgeClient;

import thermalexpansion.ThermalExpansionEnergy;
import thermalexpansion.core.gui.GuiHandler;
import thermalexpansion.core.render.RenderRegistry;
import thermalexpansion.core.render.TextureRedstoneFX;
import thermalexpansion.energy.gui.ContainerEnergyCell;
import thermalexpansion.energy.gui.ContainerEngineMagmatic;
import thermalexpansion.energy.gui.ContainerEngineSteam;
import thermalexpansion.energy.gui.GuiEnergyCell;
import thermalexpansion.energy.gui.GuiEngineMagmatic;
import thermalexpansion.energy.gui.GuiEngineSteam;
import thermalexpansion.energy.render.RenderBlockEnergyCell;
import thermalexpansion.energy.render.RenderBlockEngine;
import thermalexpansion.energy.render.RenderItemComponentEnergy;
import thermalexpansion.energy.render.RenderItemEngine;
import thermalexpansion.energy.tileentity.TileEnergyCell;
import thermalexpansion.energy.tileentity.TileEngineMagmatic;
import thermalexpansion.energy.tileentity.TileEngineSteam;

import unnamed.bba;

public class ProxyEnergyClient extends ProxyEnergy {

	public static RenderBlockEngine rendererEngine;
	public static RenderBlockEnergyCell rendererEnergyCell;

	public static RenderItemEngine rendererItemEngine = new RenderItemEngine();
	public static RenderItemComponentEnergy rendererItemComponent = new RenderItemComponentEnergy();

	@Override
	public void registerGuiInformation() {

		TileEngineSteam.setGuiId(GuiHandler.registerClientGuiTile(GuiEngineSteam.class, ContainerEngineSteam.class));
		TileEngineMagmatic.setGuiId(GuiHandler.registerClientGuiTile(GuiEngineMagmatic.class, ContainerEngineMagmatic.class));
		TileEnergyCell.setGuiId(GuiHandler.registerClientGuiTile(GuiEnergyCell.class, ContainerEnergyCell.class));
	}

	@Override
	public void registerRenderInformation() {

		// The loop registers one TextureRedstoneFX for each index from 0 to 15 on the object held
		// in renderEngine.
		bba renderEngine = FMLClientHandler.instance().getClient().o;

		for (int i = 0; i < 16; i++) {
			renderEngine.a(new TextureRedstoneFX(i));
		}

		// The array is indexed by engine type ordinal, so a new Types value needs a path here too;
		// otherwise its slot stays null when it is preloaded and passed to the engine renderer.
		String[] textureEngine = new String[Engines.Types.values().length];

		textureEngine[Engines.Types.STEAM.ordinal()] = "/thermalexpansion/gfx/render/engine_steam.png";
		textureEngine[Engines.Types.MAGMATIC.ordinal()] = "/thermalexpansion/gfx/render/engine_magmatic.png";
		String textureEnergyStorage = "/thermalexpansion/gfx/render/energy_cell.png";

		/* Pre-load the textures */
		for (int i = 0; i < Engines.Types.values().length; i++) {
			MinecraftForgeClient.preloadTexture(textureEngine[i]);
		}
		MinecraftForgeClient.preloadTexture(textureEnergyStorage);

		/* Create the renderblock instances */
		rendererEngine = new RenderBlockEngine(textureEngine);
		// The engine renderer receives the whole path array, so a single instance can serve both
		// engine tile classes bound below.
		rendererEnergyCell = new RenderBlockEnergyCell(textureEnergyStorage);

		/* Set the render ids */
		renderEnergyCellId = RenderingRegistry.getNextAvailableRenderId();

		/* Register our new renderers */
		RenderingRegistry.registerBlockHandler(rendererEnergyCell);

		/* Binding our TileEntity Special Renderers */
		ClientRegistry.bindTileEntitySpecialRenderer(TileEngineSteam.class, rendererEngine);
		// Steam and magmatic tiles share rendererEngine, which picks the texture by type. The
		// cell's render id is taken before its handler is registered, so BlockEnergyCell reports
		// that id once this method has run.
		ClientRegistry.bindTileEntitySpecialRenderer(TileEngineMagmatic.class, rendererEngine);
		ClientRegistry.bindTileEntitySpecialRenderer(TileEnergyCell.class, rendererEnergyCell);

		/* Assign our item renderers to the correct items */
		MinecraftForgeClient.registerItemRenderer(ThermalExpansionEnergy.blockEngine.cm, rendererItemEngine);
		// The same component renderer instance serves both the empty and the full energy frame.
		RenderRegistry.addItemRenderer(ThermalExpansionEnergy.energyFrameEmpty, rendererItemComponent);
		RenderRegistry.addItemRenderer(ThermalExpansionEnergy.energyFrameFull, rendererItemComponent);
	}

}
