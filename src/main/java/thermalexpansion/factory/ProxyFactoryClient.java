/*
 * Client-side setup for the factory machines and items, in two steps. registerGuiInformation pairs
 * each GUI class with its container class through GuiHandler and stores the returned id on the
 * matching tile class, or on an ItemFactory metadata. registerRenderInformation preloads the tank
 * texture, builds the tank renderer from it, binds that renderer to TilePortableTank, and
 * registers item renderers for the tank block and the machine frame. The renderers are shared
 * through static fields, and rendererTank stays null until registerRenderInformation has run.
 */
package thermalexpansion.factory;

import cpw.mods.fml.client.registry.ClientRegistry;

import net.minecraftforge.client.MinecraftForgeClient;

import thermalexpansion.ThermalExpansionFactory;
import thermalexpansion.core.gui.GuiHandler;
import thermalexpansion.core.render.RenderRegistry;
import thermalexpansion.factory.gui.ContainerAutoCrafting;
import thermalexpansion.factory.gui.ContainerCraftinomicon;
import thermalexpansion.factory.gui.ContainerCrucible;
import thermalexpansion.factory.gui.ContainerFurnace;
import thermalexpansion.factory.gui.ContainerIceGen;
import thermalexpansion.factory.gui.ContainerPulverizer;
import thermalexpansion.factory.gui.ContainerRockGen;
import thermalexpansion.factory.gui.ContainerSawmill;
import thermalexpansion.factory.gui.ContainerSketchPad;
import thermalexpansion.factory.gui.ContainerSmelter;
import thermalexpansion.factory.gui.ContainerTransposer;
import thermalexpansion.factory.gui.ContainerWaterGen;
import thermalexpansion.factory.gui.GuiAutoCrafting;
import thermalexpansion.factory.gui.GuiCraftinomicon;
import thermalexpansion.factory.gui.GuiCrucible;
import thermalexpansion.factory.gui.GuiFurnace;
import thermalexpansion.factory.gui.GuiIceGen;
import thermalexpansion.factory.gui.GuiPulverizer;
import thermalexpansion.factory.gui.GuiRockGen;
import thermalexpansion.factory.gui.GuiSawmill;
import thermalexpansion.factory.gui.GuiSketchPad;
import thermalexpansion.factory.gui.GuiSmelter;
import thermalexpansion.factory.gui.GuiTransposer;
import thermalexpansion.factory.gui.GuiWaterGen;
import thermalexpansion.factory.item.ItemFactory;
import thermalexpansion.factory.render.RenderBlockTank;
import thermalexpansion.factory.render.RenderItemComponentFactory;
import thermalexpansion.factory.render.RenderItemTank;
import thermalexpansion.factory.tileentity.TileAutoCrafting;
import thermalexpansion.factory.tileentity.TileCrucible;
import thermalexpansion.factory.tileentity.TileFurnace;
import thermalexpansion.factory.tileentity.TileIceGen;
import thermalexpansion.factory.tileentity.TilePortableTank;
import thermalexpansion.factory.tileentity.TilePulverizer;
import thermalexpansion.factory.tileentity.TileRockGen;
import thermalexpansion.factory.tileentity.TileSawmill;
import thermalexpansion.factory.tileentity.TileSmelter;
import thermalexpansion.factory.tileentity.TileTransposer;
import thermalexpansion.factory.tileentity.TileWaterGen;

public class ProxyFactoryClient extends ProxyFactory {

	/**
	 * Built later than the two item renderers below, because its constructor needs the preloaded
	 * texture path from registerRenderInformation.
	 */
	public static RenderBlockTank rendererTank;

	public static RenderItemTank rendererItemTank = new RenderItemTank();
	public static RenderItemComponentFactory rendererItemComponent = new RenderItemComponentFactory();

	/**
	 * Each registerClientGuiTile call returns an id that goes straight into the tile class's
	 * setGuiId, so the id a tile asks for is whatever GuiHandler handed back for that GUI and
	 * container pair.
	 */
	@Override
	public void registerGuiInformation() {

		/* Blocks */
		TileFurnace.setGuiId(GuiHandler.registerClientGuiTile(GuiFurnace.class, ContainerFurnace.class));
		TilePulverizer.setGuiId(GuiHandler.registerClientGuiTile(GuiPulverizer.class, ContainerPulverizer.class));
		TileSawmill.setGuiId(GuiHandler.registerClientGuiTile(GuiSawmill.class, ContainerSawmill.class));
		TileSmelter.setGuiId(GuiHandler.registerClientGuiTile(GuiSmelter.class, ContainerSmelter.class));
		TileCrucible.setGuiId(GuiHandler.registerClientGuiTile(GuiCrucible.class, ContainerCrucible.class));
		TileTransposer.setGuiId(GuiHandler.registerClientGuiTile(GuiTransposer.class, ContainerTransposer.class));
		TileIceGen.setGuiId(GuiHandler.registerClientGuiTile(GuiIceGen.class, ContainerIceGen.class));
		TileRockGen.setGuiId(GuiHandler.registerClientGuiTile(GuiRockGen.class, ContainerRockGen.class));
		TileWaterGen.setGuiId(GuiHandler.registerClientGuiTile(GuiWaterGen.class, ContainerWaterGen.class));
		TileAutoCrafting.setGuiId(GuiHandler.registerClientGuiTile(GuiAutoCrafting.class, ContainerAutoCrafting.class));

		/* Items */
		ItemFactory.setGuiId(GuiHandler.registerClientGui(GuiCraftinomicon.class, ContainerCraftinomicon.class), ItemFactory.METAS.CRAFTINOMICON.ordinal());
		// Item GUIs use registerClientGui instead of the tile variant, and setGuiId also takes a
		// metadata ordinal, so CRAFTINOMICON and SKETCHPAD each get their own id on the same
		// ItemFactory.
		ItemFactory.setGuiId(GuiHandler.registerClientGui(GuiSketchPad.class, ContainerSketchPad.class), ItemFactory.METAS.SKETCHPAD.ordinal());
	}

	@Override
	public void registerRenderInformation() {

		String textureLiquidTank = "/thermalexpansion/gfx/render/liquid_tank.png";
		// The texture is preloaded before rendererTank is built from the same path string, so the
		// renderer and the preload always use the same file.
		MinecraftForgeClient.preloadTexture(textureLiquidTank);

		rendererTank = new RenderBlockTank(textureLiquidTank);

		// The tile renderer draws placed tanks, while the item renderer registered next is keyed
		// by blockTank.cm.
		ClientRegistry.bindTileEntitySpecialRenderer(TilePortableTank.class, rendererTank);
		MinecraftForgeClient.registerItemRenderer(ThermalExpansionFactory.blockTank.cm, rendererItemTank);

		// The machine frame goes through the project's RenderRegistry rather than
		// MinecraftForgeClient.
		RenderRegistry.addItemRenderer(ThermalExpansionFactory.machineFrame, rendererItemComponent);

	}

}
