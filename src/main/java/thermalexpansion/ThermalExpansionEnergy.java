/*
 * Registers the energy module's engines, energy cell and their parts. Pre-init reserves config
 * entries for the two blocks and reads one enable flag per feature. Init builds and registers the
 * blocks, tile entities, component items, GUI handler, proxy hooks and a trigger provider.
 * Post-init adds recipes only for enabled features. The steps must run in that order: blocks use
 * ids reserved in pre-init, loadItems wraps those blocks, and the recipes read both the flags and
 * the item handles.
 */
package thermalexpansion;

import buildcraft.api.gates.ActionManager;

import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.SidedProxy;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPostInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.network.NetworkMod;
import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.registry.GameRegistry;

import java.util.logging.Level;

import net.minecraftforge.liquids.LiquidStack;
import net.minecraftforge.oredict.ShapedOreRecipe;

import thermalexpansion.core.gui.GuiHandler;
import thermalexpansion.energy.Engines;
import thermalexpansion.energy.ProxyEnergy;
import thermalexpansion.energy.block.BlockEnergyCell;
import thermalexpansion.energy.block.BlockEngine;
import thermalexpansion.energy.block.ItemBlockEnergyCell;
import thermalexpansion.energy.block.ItemBlockEngine;
import thermalexpansion.energy.tileentity.TileEnergyCell;
import thermalexpansion.energy.tileentity.TileEngineMagmatic;
import thermalexpansion.energy.tileentity.TileEngineSteam;
import thermalexpansion.energy.triggers.TriggerProviderEnergy;
import thermalexpansion.factory.crafting.TransposerManager;

import unnamed.amq;
import unnamed.up;
import unnamed.ur;

/**
 * The dependency makes this load after the factory module, whose glass block the energy frame
 * recipe uses.
 */
@Mod(name = "Thermal Expansion: Energy", modid = "ThermalExpansion|Energy", version = "2.2.2.2", dependencies = "required-after:ThermalExpansion|Factory")
@NetworkMod(clientSideRequired = true, serverSideRequired = false)
public class ThermalExpansionEnergy {

	public static String pathGuiEnergy = "/thermalexpansion/gfx/gui/energy/";

	@SidedProxy(clientSide = "thermalexpansion.energy.ProxyEnergyClient", serverSide = "thermalexpansion.energy.ProxyEnergy")
	public static ProxyEnergy proxy;

	@Mod.Instance("ThermalExpansion|Energy")
	public static ThermalExpansionEnergy instance;

	@Mod.PreInit
	public void preInit(FMLPreInitializationEvent event) {
		ThermalExpansion.configTE.addModule();

		// If reading throws, the error is logged and loading goes on; any flag not yet assigned
		// keeps its prior value, and initialize still asks for the block ids.
		try {
			ThermalExpansion.configTE.addBlockEntry("block.energy.engine");
			ThermalExpansion.configTE.addBlockEntry("block.energy.storage");

			String category = "block.feature";

			// Each engine flag sits at its type's ordinal, the same index loadItems uses as that
			// engine item's third constructor argument, so flag and item stay matched.
			BlockEngine.enable[Engines.Types.STEAM.ordinal()] = ThermalExpansion.configTE.get(category, "energy.engine.steam", true);
			BlockEngine.enable[Engines.Types.MAGMATIC.ordinal()] = ThermalExpansion.configTE.get(category, "energy.engine.magmatic", true);
			BlockEnergyCell.enable = ThermalExpansion.configTE.get(category, "energy.storage.cell", true);
		} catch (Exception e) {
			ThermalExpansion.logTE.log(Level.SEVERE, "Configuration File load error: Thermal Expansion.", e);
		}
	}

	@Mod.Init
	public void initialize(FMLInitializationEvent event) {

		blockEngine = new BlockEngine(ThermalExpansion.configTE.getBlockId("block.energy.engine"));
		blockEnergyCell = new BlockEnergyCell(ThermalExpansion.configTE.getBlockId("block.energy.storage"));

		GameRegistry.registerBlock(blockEngine, ItemBlockEngine.class, "block.energy.engine");
		GameRegistry.registerBlock(blockEnergyCell, ItemBlockEnergyCell.class, "block.energy.storage");

		GameRegistry.registerTileEntity(TileEngineSteam.class, "thermalexpansion.energy.EngineSteam");
		GameRegistry.registerTileEntity(TileEngineMagmatic.class, "thermalexpansion.energy.EngineMagmatic");
		GameRegistry.registerTileEntity(TileEnergyCell.class, "thermalexpansion.energy.EnergyStorage");

		// Must come after both block constructors: loadItems wraps blockEngine and
		// blockEnergyCell, which are null until then.
		loadItems();
		NetworkRegistry.instance().registerGuiHandler(instance, GuiHandler.instance);
		proxy.registerGuiInformation();
		proxy.registerPacketInformation();
		proxy.registerRenderInformation();
		ActionManager.registerTriggerProvider(TriggerProviderEnergy.instance);
	}

	@Mod.PostInit
	public void modsLoaded(FMLPostInitializationEvent event) {
		// Recipes are added in post-init, after every mod's init, and after loadItems has set the
		// handles they use.
		loadRecipes();
		// Closes the module opened by addModule in preInit, so the shared config stays open across
		// all three steps.
		ThermalExpansion.configTE.removeModule();
	}

	/* LOADING METHODS */
	void loadItems() {
		energyFrameEmpty = ThermalExpansion.itemComponent.addItem(64, 0, "energyFrameEmpty");
		energyFrameFull = ThermalExpansion.itemComponent.addItem(65, 0, "energyFrameFull", 1);

		engineSteam = new ur(blockEngine, 1, Engines.Types.STEAM.ordinal());
		engineMagmatic = new ur(blockEngine, 1, Engines.Types.MAGMATIC.ordinal());

		energyStorage = new ur(blockEnergyCell, 1, 151);
	}

	void loadRecipes() {

		// A disabled engine is still built as a block and item; only its recipe is left out.
		if (BlockEngine.enable[Engines.Types.STEAM.ordinal()]) {
			GameRegistry.addRecipe(new ShapedOreRecipe(engineSteam, new Object[] { "III", " C ", "GPG", 'C', ThermalExpansion.powerCoilSilver, 'G', "gearCopper", 'I', "ingotCopper", 'P', amq.ac, }));
		}

		if (BlockEngine.enable[Engines.Types.MAGMATIC.ordinal()]) {
			GameRegistry.addRecipe(new ShapedOreRecipe(engineMagmatic, new Object[] { "III", " C ", "GPG", 'C', ThermalExpansion.powerCoilSilver, 'G', "gearInvar", 'I', "ingotInvar", 'P', amq.ac, }));
		}

		// The cell takes three steps: craft the empty frame, fill it in a transposer with 1000
		// units of ThermalExpansion.itemLiquid to get the full frame, then use the full frame as
		// the centre of the cell recipe.
		if (BlockEnergyCell.enable) {
			GameRegistry.addRecipe(new ShapedOreRecipe(energyFrameEmpty, new Object[] { "IGI", "GXG", "IGI", 'I', "ingotElectrum", 'G', ThermalExpansionFactory.blockGlass, 'X', up.n }));
			GameRegistry.addRecipe(new ShapedOreRecipe(energyStorage, new Object[] { " X ", "YCY", "IPI", 'C', energyFrameFull, 'I', "ingotLead", 'P', ThermalExpansion.powerCoilElectrum, 'X', "ingotElectrum", 'Y', "ingotElectrum" }));

			TransposerManager.getInstance().addFillRecipe(1600, energyFrameEmpty, energyFrameFull, new LiquidStack(ThermalExpansion.itemLiquid, 1000), false, false);
		}
	}

	/* STORAGE */
	public static amq blockEngine;
	/**
	 * Static block handles, set once in initialize and null before it runs.
	 */
	public static amq blockEnergyCell;

	/**
	 * Item handles, set in loadItems and null until init has run.
	 */
	public static ur engineSteam, engineMagmatic;
	public static ur energyStorage;

	public static ur energyFrameEmpty, energyFrameFull;

}
