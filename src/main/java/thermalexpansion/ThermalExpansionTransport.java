/*
 * Registers the transport module's conduits, teleporters and multimeter. Pre-init reads enable
 * flags and loss tweaks from the shared config and turns the loss percentages into multipliers on
 * the power providers. Init builds the blocks and multimeter item and registers tile entities,
 * GUI, proxy hooks and a trigger provider. Post-init adds recipes for enabled features and the
 * proxy's tick handlers. A server-starting hook loads teleporter names from a file inside the
 * current save, so each world has its own name table.
 */
package thermalexpansion;

import buildcraft.api.gates.ActionManager;

import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.SidedProxy;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPostInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.event.FMLServerStartingEvent;
import cpw.mods.fml.common.network.NetworkMod;
import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.registry.GameRegistry;

import java.io.File;
import java.util.logging.Level;

import net.minecraftforge.common.Configuration;
import net.minecraftforge.common.DimensionManager;
import net.minecraftforge.liquids.LiquidStack;
import net.minecraftforge.oredict.ShapedOreRecipe;

import thermalexpansion.core.gui.GuiHandler;
import thermalexpansion.factory.crafting.TransposerManager;
import thermalexpansion.transport.Conduits;
import thermalexpansion.transport.PowerProviderGrid;
import thermalexpansion.transport.PowerProviderTeleport;
import thermalexpansion.transport.ProxyTransport;
import thermalexpansion.transport.TeleportRegistry;
import thermalexpansion.transport.Teleporters;
import thermalexpansion.transport.block.BlockConduit;
import thermalexpansion.transport.block.BlockTeleport;
import thermalexpansion.transport.block.ItemBlockConduit;
import thermalexpansion.transport.block.ItemBlockTeleport;
import thermalexpansion.transport.item.ItemMultimeter;
import thermalexpansion.transport.tileentity.TileConduitEnergy;
import thermalexpansion.transport.tileentity.TileConduitLiquid;
import thermalexpansion.transport.tileentity.TileTeleportEnergy;
import thermalexpansion.transport.tileentity.TileTeleportItem;
import thermalexpansion.transport.tileentity.TileTeleportLiquid;
import thermalexpansion.transport.triggers.TriggerProviderTeleport;

import unnamed.amq;
import unnamed.up;
import unnamed.ur;

/**
 * Loads after the energy module.
 */
@Mod(name = "Thermal Expansion: Transport", modid = "ThermalExpansion|Transport", version = "2.2.2.2", dependencies = "required-after:ThermalExpansion|Energy")
@NetworkMod(clientSideRequired = true, serverSideRequired = false)
public class ThermalExpansionTransport {

	@SidedProxy(clientSide = "thermalexpansion.transport.ProxyTransportClient", serverSide = "thermalexpansion.transport.ProxyTransport")
	public static ProxyTransport proxy;

	@Mod.Instance("ThermalExpansion|Transport")
	public static ThermalExpansionTransport instance;

	/**
	 * Runs on every server start, once the save directory is known. An older name file in the save
	 * is renamed first, so existing names carry over into the configuration opened below.
	 */
	@Mod.ServerStarting
	public void serverStarting(FMLServerStartingEvent event) {

		File oldFile = new File(DimensionManager.getCurrentSaveRootDirectory(), "/cofh/telenames.cfg");
		if (oldFile.exists()) {
			oldFile.renameTo(new File(DimensionManager.getCurrentSaveRootDirectory(), "/cofh/tesseracts.cfg"));
		}

		// The registry's configuration is replaced on each start, so a second world opened in the
		// same session reads its own file, not the previous world's names.
		TeleportRegistry.teleportNames = new Configuration(new File(DimensionManager.getCurrentSaveRootDirectory(), "/cofh/tesseracts.cfg"));
		TeleportRegistry.teleportNames.load();
	}

	@Mod.PreInit
	public void preInit(FMLPreInitializationEvent event) {

		// A leftover name file in the global config directory is deleted; names are now kept per
		// save and loaded in serverStarting.
		File oldFile = new File(event.getModConfigurationDirectory(), "cofh/telenames.cfg");
		if (oldFile.exists()) {
			oldFile.delete();
		}
		ThermalExpansion.configTE.addModule();

		// Defaults in percent. If the config read below throws, these values still go through the
		// range checks after the try.
		int tweakConduitEnergyLoss = 5;
		int tweakTeleportEnergyLoss = 25;

		try {
			// Old keys are renamed before the new entries are added, so ids saved under the old
			// names carry over to the transport keys.
			ThermalExpansion.configTE.renameEntry("block", "block.energy.conduit", "block", "block.transport.conduit", true);
			ThermalExpansion.configTE.renameEntry("item", "item.energy.mjreader", "item", "item.transport.multimeter", true);
			ThermalExpansion.configTE.addBlockEntry("block.transport.conduit");
			ThermalExpansion.configTE.addBlockEntry("block.transport.teleport");
			ThermalExpansion.configTE.addItemEntry("item.transport.multimeter");

			String category = "block.feature";

			BlockConduit.enable[Conduits.Types.ENERGY.ordinal()] = ThermalExpansion.configTE.get(category, "transport.conduit.energy", true);
			BlockConduit.enable[Conduits.Types.LIQUID.ordinal()] = ThermalExpansion.configTE.get(category, "transport.conduit.liquid", true);
			BlockTeleport.enable[Teleporters.Types.ENERGY.ordinal()] = ThermalExpansion.configTE.get(category, "transport.teleport.energy", true);
			BlockTeleport.enable[Teleporters.Types.LIQUID.ordinal()] = ThermalExpansion.configTE.get(category, "transport.teleport.liquid", true);
			BlockTeleport.enable[Teleporters.Types.ITEM.ordinal()] = ThermalExpansion.configTE.get(category, "transport.teleport.items", true);

			category = "tweak";
			tweakConduitEnergyLoss = ThermalExpansion.configTE.get(category, "transport.conduit.energy.loss", tweakConduitEnergyLoss);
			tweakTeleportEnergyLoss = ThermalExpansion.configTE.get(category, "transport.teleport.energy.loss", tweakTeleportEnergyLoss);
			// The default is the field's current value, so a missing key leaves the cap unchanged
			// before the clamp below.
			PowerProviderTeleport.teleportMaxEnergy = ThermalExpansion.configTE.get(category, "transport.teleport.energy.maxTransfer", PowerProviderTeleport.teleportMaxEnergy);

		} catch (Exception e) {
			ThermalExpansion.logTE.log(Level.SEVERE, "Configuration File load error: Thermal Expansion.", e);
		}

		// Conduit loss must be 1 to 99 percent and becomes the fraction kept: the default 5 gives
		// 1 - 5/100 = 0.95. An out-of-range value leaves PowerProviderGrid.conduitEnergyLoss as it
		// was.
		if (tweakConduitEnergyLoss > 0 && tweakConduitEnergyLoss < 100) {
			PowerProviderGrid.conduitEnergyLoss = 1 - (float) tweakConduitEnergyLoss / 100f;
		} else {
			ThermalExpansion.logTE.log(Level.INFO, "The configuration value for 'transport.conduit.energy.loss' is invalid. Ignoring this setting.");
		}
		// Teleport loss also accepts 0, which gives a factor of 1.0; the default 25 gives 0.75.
		if (tweakTeleportEnergyLoss >= 0 && tweakTeleportEnergyLoss < 100) {
			PowerProviderTeleport.teleportEnergyLoss = 1 - (float) tweakTeleportEnergyLoss / 100f;
		} else {
			ThermalExpansion.logTE.log(Level.INFO, "The configuration value for 'transport.teleport.energy.loss' is invalid. Ignoring this setting.");
		}
		// Runs whether or not the setting above was accepted. A valid setting gives at least 0.01
		// (at 99), so this only catches a factor left at zero or below from before and forces it
		// to exactly 0.
		if (PowerProviderTeleport.teleportEnergyLoss <= 0) {
			PowerProviderTeleport.teleportEnergyLoss = 0;
			ThermalExpansion.logTE.log(Level.INFO, "The configuration value for 'transport.teleport.energy.loss' is too low. Energy loss will be disabled.");
		}
		// The configured maximum can lower the transfer cap but never raise it above
		// Teleporters.ENERGY_TELEPORT_MAX_TRANSFER.
		if (PowerProviderTeleport.teleportMaxEnergy > Teleporters.ENERGY_TELEPORT_MAX_TRANSFER) {
			PowerProviderTeleport.teleportMaxEnergy = Teleporters.ENERGY_TELEPORT_MAX_TRANSFER;
		}
	}

	@Mod.Init
	public void initialize(FMLInitializationEvent event) {

		blockConduit = new BlockConduit(ThermalExpansion.configTE.getBlockId("block.transport.conduit"));
		blockTeleport = new BlockTeleport(ThermalExpansion.configTE.getBlockId("block.transport.teleport"));

		GameRegistry.registerBlock(blockConduit, ItemBlockConduit.class, "block.transport.conduit");
		GameRegistry.registerBlock(blockTeleport, ItemBlockTeleport.class, "block.transport.teleport");

		// Must exist before loadItems, which calls addItem on it to make the multimeter handle.
		itemMultimeter = (ItemMultimeter) new ItemMultimeter(ThermalExpansion.configTE.getItemId("item.transport.multimeter")).b("tool").a(ThermalExpansion.tabTE);

		GameRegistry.registerTileEntity(TileConduitEnergy.class, "thermalexpansion.transport.ConduitEnergy");
		GameRegistry.registerTileEntity(TileConduitLiquid.class, "thermalexpansion.transport.ConduitLiquid");
		GameRegistry.registerTileEntity(TileTeleportEnergy.class, "thermalexpansion.transport.TeleportEnergy");
		GameRegistry.registerTileEntity(TileTeleportLiquid.class, "thermalexpansion.transport.TeleportLiquid");
		GameRegistry.registerTileEntity(TileTeleportItem.class, "thermalexpansion.transport.TeleportItem");

		// Must follow block creation, since loadItems wraps blockConduit and blockTeleport.
		loadItems();

		NetworkRegistry.instance().registerGuiHandler(instance, GuiHandler.instance);

		proxy.registerGuiInformation();
		proxy.registerPacketInformation();
		proxy.registerRenderInformation();

		ActionManager.registerTriggerProvider(TriggerProviderTeleport.instance);
	}

	@Mod.PostInit
	public void modsLoaded(FMLPostInitializationEvent event) {
		loadRecipes();
		// Tick handlers are registered here in post-init, apart from the other proxy hooks in
		// initialize.
		proxy.registerTickHandlers();
		ThermalExpansion.configTE.removeModule();
	}

	/* LOADING METHODS */
	void loadItems() {
		// Conduit items take their third argument from Conduits constants. Teleporters use their
		// type ordinals, the same index as BlockTeleport.enable.
		conduitEnergy = new ur(blockConduit, 1, Conduits.ITEM_ENERGY);
		conduitLiquid = new ur(blockConduit, 1, Conduits.ITEM_LIQUID);

		teleportEnergy = new ur(blockTeleport, 1, Teleporters.Types.ENERGY.ordinal());
		teleportLiquid = new ur(blockTeleport, 1, Teleporters.Types.LIQUID.ordinal());
		teleportItem = new ur(blockTeleport, 1, Teleporters.Types.ITEM.ordinal());

		conduitEnergyEmpty = ThermalExpansion.itemComponent.addItem(96, 0, "energyConduit", 1);
		teleportFrameEmpty = ThermalExpansion.itemComponent.addItem(128, 0, "teleportFrame");
		teleportFrameFull = ThermalExpansion.itemComponent.addItem(129, 0, "teleportBase", 1);
		multimeter = itemMultimeter.addItem(0, 225, "multimeter");
	}

	void loadRecipes() {

		// The multimeter recipe is added whatever the feature flags say.
		GameRegistry.addRecipe(new ShapedOreRecipe(multimeter, new Object[] { "C C", "LPL", " G ", 'C', "ingotCopper", 'L', "ingotLead", 'P', ThermalExpansion.powerCoilElectrum, 'G', "gearTin" }));

		if (BlockConduit.enable[Conduits.Types.ENERGY.ordinal()]) {
			// Energy conduits take two steps: an empty conduit crafted from electrum and glass,
			// then a transposer fill that turns conduitEnergyEmpty into conduitEnergy with 50
			// units of liquid.
			ur conduitEnergyStack = conduitEnergyEmpty.l();
			conduitEnergyStack.a = 4;
			GameRegistry.addRecipe(new ShapedOreRecipe(conduitEnergyStack, new Object[] { "IGI", 'I', "ingotElectrum", 'G', ThermalExpansionFactory.blockGlass }));

			TransposerManager.getInstance().addFillRecipe(80, conduitEnergyEmpty, conduitEnergy, new LiquidStack(ThermalExpansion.itemLiquid.cj, 50, 0), false, false);
		}
		if (BlockConduit.enable[Conduits.Types.LIQUID.ordinal()]) {
			// The liquid conduit has no fill step and is crafted straight from copper and glass.
			ur conduitLiquidStack = conduitLiquid.l();
			conduitLiquidStack.a = 4;
			GameRegistry.addRecipe(new ShapedOreRecipe(conduitLiquidStack, new Object[] { "IGI", 'I', "ingotCopper", 'G', ThermalExpansionFactory.blockGlass }));
		}

		// All three teleporter recipes use the full frame, so the frame recipe and its 1000-unit
		// transposer fill are added if at least one teleporter type is enabled.
		if (BlockTeleport.enable[Teleporters.Types.ENERGY.ordinal()] || BlockTeleport.enable[Teleporters.Types.LIQUID.ordinal()] || BlockTeleport.enable[Teleporters.Types.ITEM.ordinal()]) {
			GameRegistry.addRecipe(new ShapedOreRecipe(teleportFrameEmpty, new Object[] { "IGI", "GXG", "IGI", 'I', "ingotTin", 'G', ThermalExpansionFactory.blockGlass, 'X', up.n }));
			TransposerManager.getInstance().addFillRecipe(1600, teleportFrameEmpty, teleportFrameFull, new LiquidStack(ThermalExpansion.itemLiquid.cj, 1000, 64), false, false);
		}

		// The teleporters share one shape and differ only in parts. Energy uses lead, electrum and
		// an electrum coil. Liquid and item both use tin edges and a pneumatic servo, topped by
		// copper or tin.
		if (BlockTeleport.enable[Teleporters.Types.ENERGY.ordinal()]) {
			GameRegistry.addRecipe(new ShapedOreRecipe(teleportEnergy, new Object[] { " X ", "YCY", "IPI", 'C', teleportFrameFull, 'I', "ingotLead", 'P', ThermalExpansion.powerCoilElectrum, 'X', "ingotElectrum", 'Y', "ingotSilver" }));
		}
		if (BlockTeleport.enable[Teleporters.Types.LIQUID.ordinal()]) {
			GameRegistry.addRecipe(new ShapedOreRecipe(teleportLiquid, new Object[] { " X ", "YCY", "IPI", 'C', teleportFrameFull, 'I', "ingotTin", 'P', ThermalExpansion.pneumaticServo, 'X', "ingotCopper", 'Y', "ingotSilver" }));
		}
		if (BlockTeleport.enable[Teleporters.Types.ITEM.ordinal()]) {
			GameRegistry.addRecipe(new ShapedOreRecipe(teleportItem, new Object[] { " X ", "YCY", "IPI", 'C', teleportFrameFull, 'I', "ingotTin", 'P', ThermalExpansion.pneumaticServo, 'X', "ingotTin", 'Y', "ingotSilver" }));
		}
	}

	/* STORAGE */
	public static String pathGuiTransport = "/thermalexpansion/gfx/gui/transport/";

	/**
	 * Static block handles, null until initialize builds them.
	 */
	public static amq blockConduit;
	public static amq blockTeleport;

	public static ItemMultimeter itemMultimeter;

	public static ur conduitEnergy, conduitLiquid;
	public static ur teleportEnergy, teleportLiquid, teleportItem;

	/**
	 * Intermediate parts from loadItems; the recipes use them as crafting outputs and as
	 * transposer fill inputs and outputs.
	 */
	public static ur conduitEnergyEmpty, teleportFrameEmpty, teleportFrameFull;

	public static ur multimeter;

}
