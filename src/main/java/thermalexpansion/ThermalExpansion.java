/*
 * Starts the Thermal Expansion core mod across Forge's three loading phases, with all shared state
 * kept in static fields on this class. Pre-init adds the mod to the shared ConfigHandler, moves
 * renamed keys, declares the block and item entries, and copies options into PropsCore and
 * BlockOre.enable. Init builds the ore block and items. loadItems then creates the shared stacks,
 * ore-dictionary names, smelting entries and chest loot, and loadWorldGeneration turns config
 * values into ore clusters for WorldHandler. Post-init adds crafting recipes, turtle upgrades and
 * Railcraft steam, prunes old config keys and removes the config module. The static item fields
 * stay null until init, so any code that reads them must run after that phase.
 */
package thermalexpansion;

import cofh.core.ConfigHandler;
import cofh.core.LiquidRegistry;
import cofh.core.Localization;
import cofh.version.VersionInfo;
import cofh.world.WorldHandler;

import cpw.mods.fml.common.FMLLog;
import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.SidedProxy;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPostInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.network.NetworkMod;
import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.registry.GameRegistry;

import dan200.turtle.api.TurtleAPI;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.minecraftforge.common.ChestGenHooks;
import net.minecraftforge.common.Configuration;
import net.minecraftforge.liquids.LiquidStack;
import net.minecraftforge.oredict.OreDictionary;
import net.minecraftforge.oredict.ShapedOreRecipe;
import net.minecraftforge.oredict.ShapelessOreRecipe;

import railcraft.common.api.core.items.ItemRegistry;

import thermalexpansion.core.PropsCore;
import thermalexpansion.core.ProxyCore;
import thermalexpansion.core.block.BlockOre;
import thermalexpansion.core.block.ItemBlockOre;
import thermalexpansion.core.gui.CreativeTabTE;
import thermalexpansion.core.gui.GuiHandler;
import thermalexpansion.core.item.ItemPainter;
import thermalexpansion.core.item.ItemTE;
import thermalexpansion.core.item.ItemWrench;
import thermalexpansion.core.network.PacketHandler;
import thermalexpansion.core.network.TinyPacketHandler;
import thermalexpansion.core.triggers.TriggerRegistry;
import thermalexpansion.plugins.cc.TurtleBucket;
import thermalexpansion.plugins.cc.TurtleWrench;

import unnamed.amq;
import unnamed.kw;
import unnamed.tj;
import unnamed.up;
import unnamed.ur;
import unnamed.wj;

// @formatter:off
@Mod(name = "Thermal Expansion", version = "2.2.2.2", useMetadata = false, modid = "ThermalExpansion", dependencies = "required-after:Forge;required-after:CoFHCore;after:BuildCraft|Core;after:CCTurtle;before:IC2;before:OmniTools")
@NetworkMod(clientSideRequired = true, serverSideRequired = false, channels = { "TE" }, packetHandler = PacketHandler.class, tinyPacketHandler = TinyPacketHandler.class)
// @formatter:on
public class ThermalExpansion {

	// FML fills this field with an instance of one of the two named classes, depending on the
	// side. initialize and modsLoaded then call the same methods on it for either side.
	@SidedProxy(clientSide = "thermalexpansion.core.ProxyCoreClient", serverSide = "thermalexpansion.core.ProxyCore")
	public static ProxyCore proxy;

	// Injected by FML. initialize passes it to registerGuiHandler so GUI requests route back to
	// this mod.
	@Mod.Instance("ThermalExpansion")
	public static ThermalExpansion instance;

	// The option locals hold defaults before the try block. If reading the configuration throws
	// part way, every option not yet read keeps its default, and the assignments after the catch
	// still run with those values.
	@Mod.PreInit
	public void preInit(FMLPreInitializationEvent event) {

		// Paired with configTE.removeModule at the end of modsLoaded. Every config read in all
		// three phases, including those in loadWorldGeneration, happens between the two calls.
		configTE.addModule();
		versionTE.checkForNewVersion();
		boolean optionColorBlind = false;
		boolean optionDrawBorders = true;
		boolean optionInfoTabs = true;
		boolean optionTutorialTabs = true;
		boolean optionUpdateNotice = true;
		int tweakLavaMJ = PropsCore.lavaMJ;

		try {
			// The file lives in a cofh subfolder of the directory FML passes for mod configs. It
			// must be set before any renameEntry or get call below, because they all act on this
			// Configuration.
			configTE.setConfiguration(new Configuration(new File(event.getModConfigurationDirectory(), "cofh/thermalexpansion.cfg")));

			/* Patch to fix category re-naming */
			configTE.renameEntry("world.gen", "ore.copper", "world.feature", "ore.copper", true);
			configTE.renameEntry("world.gen", "ore.tin", "world.feature", "ore.tin", true);
			configTE.renameEntry("world.gen", "ore.silver", "world.feature", "ore.silver", true);
			configTE.renameEntry("world.gen", "ore.lead", "world.feature", "ore.lead", true);

			configTE.renameEntry("item", "liquid.energy.redstone", "item", "item.core.liquid", true);

			configTE.renameEntry("general", "tutorial.tabs", "general", "tabs.tutorial", true);
			configTE.renameEntry("world.feature", "ore.vanilla.augment", "world.feature", "vanilla.augment", true);

			configTE.renameEntry("world.tweak", "ore.iron.clusterSize", "world.tweak", "vanilla.augment.iron.clusterSize", true);
			configTE.renameEntry("world.tweak", "ore.iron.numClusters", "world.tweak", "vanilla.augment.iron.numClusters", true);
			configTE.renameEntry("world.tweak", "ore.gold.clusterSize", "world.tweak", "vanilla.augment.gold.clusterSize", true);
			configTE.renameEntry("world.tweak", "ore.gold.numClusters", "world.tweak", "vanilla.augment.gold.numClusters", true);
			configTE.renameEntry("world.tweak", "ore.diamond.clusterSize", "world.tweak", "vanilla.augment.diamond.clusterSize", true);
			configTE.renameEntry("world.tweak", "ore.diamond.numClusters", "world.tweak", "vanilla.augment.diamond.numClusters", true);

			configTE.renameEntry("tweak", "factory.crafting.pulverizer.alternate", "tweak", "factory.crafting.pulverizer.addDiamonds", true);
			configTE.renameEntry("tweak", "factory.crafting.smelter.alternate", "tweak", "factory.crafting.smelter.addDiamonds", true);

			// These entries are declared in pre-init so that initialize can fetch their IDs with
			// getBlockId and getItemId after configTE.init().
			configTE.addBlockEntry("block.core.ore");

			configTE.addItemEntry("item.core.wrench");
			configTE.addItemEntry("item.core.painter");
			configTE.addItemEntry("item.core.component", 1);
			configTE.addItemEntry("item.core.material", 1);
			configTE.addItemEntry("item.core.liquid", 2);

			String category = "world.feature";
			// BlockOre.enable is indexed by PropsCore.Ores ordinal. Nickel is read from the key
			// ore.ferrous, the same prefix loadWorldGeneration uses for its nickel height and
			// cluster keys.
			BlockOre.enable[PropsCore.Ores.COPPER.ordinal()] = configTE.get(category, "ore.copper", true);
			BlockOre.enable[PropsCore.Ores.TIN.ordinal()] = configTE.get(category, "ore.tin", true);
			BlockOre.enable[PropsCore.Ores.SILVER.ordinal()] = configTE.get(category, "ore.silver", true);
			BlockOre.enable[PropsCore.Ores.LEAD.ordinal()] = configTE.get(category, "ore.lead", true);
			BlockOre.enable[PropsCore.Ores.NICKEL.ordinal()] = configTE.get(category, "ore.ferrous", true);

			category = "general";
			optionColorBlind = configTE.get(category, "graphics.colorblind", false);
			optionDrawBorders = configTE.get(category, "graphics.slotborders", true);
			optionInfoTabs = configTE.get(category, "tabs.info", true);
			optionTutorialTabs = configTE.get(category, "tabs.tutorial", true);
			optionUpdateNotice = configTE.get(category, "update.notifications", true);

			category = "item.feature";
			// The current field value, false unless something set it earlier, is passed as the
			// default, so a missing key leaves the field unchanged.
			enableWrenchOutput = configTE.get(category, "wrench.logDismantle", enableWrenchOutput);

			category = "tweak";
			// Read into a local and range-checked below before it reaches PropsCore.lavaMJ.
			tweakLavaMJ = configTE.get(category, "core.lava.mj", PropsCore.lavaMJ);

		} catch (Exception e) {
			logTE.log(Level.SEVERE, "Configuration File load error: Thermal Expansion.", e);
		}

		// The texture paths are swapped during pre-init because initialize reads
		// PropsCore.textureBlocks when it builds itemComponent. Changing them any later would
		// leave that item on the normal sheet.
		if (optionColorBlind) {
			PropsCore.textureBlocks = "/thermalexpansion/gfx/block_textures_cb.png";
			PropsCore.textureGuiCommon = "/thermalexpansion/gfx/gui/common_cb.png";
		}
		PropsCore.enableGuiBorders = optionDrawBorders;
		PropsCore.enableInfoTabs = optionInfoTabs;
		PropsCore.enableTutorialTabs = optionTutorialTabs;

		Localization.addLocalization("/thermalexpansion/lang/", "en_US");

		PropsCore.enableUpdateNotice = optionUpdateNotice;

		// The accepted range is 1000 inclusive to 36000 exclusive. For example, 1000 and 35999 are
		// stored, while 999 and 36000 are logged and PropsCore.lavaMJ keeps its existing value.
		if (tweakLavaMJ >= 1000 && tweakLavaMJ < 36000) {
			PropsCore.lavaMJ = tweakLavaMJ;
		} else {
			logTE.log(Level.INFO, "'core.lava.mj'" + "config value is out of acceptable range. Using default.");
		}
	}

	@Mod.Init
	public void initialize(FMLInitializationEvent event) {

		// Must run before the getBlockId and getItemId calls below, which resolve the entries
		// declared in preInit.
		configTE.init();

		// blockOre is created first because loadItems builds the five ore stacks from it and
		// registers smelting against blockOre.cm.
		blockOre = new BlockOre(configTE.getBlockId("block.core.ore"));
		GameRegistry.registerBlock(blockOre, ItemBlockOre.class, "block.core.ore");

		itemWrench = (ItemWrench) new ItemWrench(configTE.getItemId("item.core.wrench")).b("tool").a(tabTE);
		itemPainter = (ItemPainter) new ItemPainter(configTE.getItemId("item.core.painter")).b("tool").a(tabTE);
		// The texture path passed here is PropsCore.textureBlocks as preInit left it, so it is the
		// colour-blind sheet when that option is on.
		itemComponent = (ItemTE) new ItemTE(configTE.getItemId("item.core.component"), PropsCore.textureBlocks).b("component").a(tabTE);
		itemMaterial = (ItemTE) new ItemTE(configTE.getItemId("item.core.material")).b("material").a(tabTE);
		itemLiquid = (ItemTE) new ItemTE(configTE.getItemId("item.core.liquid"), "/thermalexpansion/gfx/liquid_textures.png").b("liquid").a(tabTE);
		// itemLiquid is built like the other items but then hidden; its sub-items are still added
		// in loadItems.
		itemLiquid.hide();

		// loadItems fills the static stack fields, and loadWorldGeneration reads oreCopper through
		// oreNickel from them, so the two calls must stay in this order.
		loadItems();
		loadWorldGeneration();

		// Registered after loadWorldGeneration, so WorldHandler already holds every enabled
		// cluster when it is handed to the registry.
		GameRegistry.registerWorldGenerator(WorldHandler.instance);
		NetworkRegistry.instance().registerGuiHandler(instance, GuiHandler.instance);

		proxy.registerGuiInformation();
		proxy.registerRenderInformation();
	}

	// Post-init runs after every mod's init phase. This lets loadRecipes find ingots that other
	// mods put in the ore dictionary, and lets the Railcraft lookup succeed.
	@Mod.PostInit
	public void modsLoaded(FMLPostInitializationEvent event) {

		loadRecipes();
		// Registers the wrench turtle upgrade unconditionally, and the bucket upgrade only when
		// the Factory module is loaded.
		loadModuleCC();

		// Any exception from the Railcraft lookup or the liquid registration is caught and
		// ignored, so a missing or changed Railcraft does not stop loading. A null prototype also
		// skips registration.
		if (Loader.isModLoaded("Railcraft")) {
			try {
				ur fluidPrototype = ItemRegistry.getItem("liquid.steam", 1);
				if (fluidPrototype != null) {
					// The LiquidStack is built from the prototype's c and j() values with an
					// amount of 800.
					LiquidRegistry.registerLiquid(new LiquidStack(fluidPrototype.c, 800, fluidPrototype.j()), 0, 160, true);
				}
			} catch (Exception e) {
			}
		}
		proxy.registerTickHandlers();

		// Obsolete keys are removed before the module is removed, while configTE still has this
		// mod's configuration loaded.
		cleanConfig();
		configTE.removeModule();
		TriggerRegistry.resolveIDs();
	}

	/* HELPERS */
	void loadItems() {

		// The third argument, 0 to 4, is the same value that the five blockOre smelting calls
		// below pass as their second argument.
		oreCopper = new ur(blockOre, 1, 0);
		oreTin = new ur(blockOre, 1, 1);
		oreSilver = new ur(blockOre, 1, 2);
		oreLead = new ur(blockOre, 1, 3);
		oreNickel = new ur(blockOre, 1, 4);

		// The first arguments are not in declaration order; for example platinum 41 comes before
		// electrum 38, and bronze 36 after invar 39. Within itemMaterial, all first arguments
		// shown are distinct and so are all second arguments. Pick new values by checking both
		// columns rather than adding one to the line above.
		dustIron = itemMaterial.addItem(0, 0, "dustIron");
		dustGold = itemMaterial.addItem(1, 1, "dustGold");
		dustObsidian = itemMaterial.addItem(3, 17, "dustObsidian");
		dustCopper = itemMaterial.addItem(32, 2, "dustCopper");
		dustTin = itemMaterial.addItem(33, 3, "dustTin");
		dustSilver = itemMaterial.addItem(34, 4, "dustSilver");
		dustLead = itemMaterial.addItem(35, 5, "dustLead");
		dustNickel = itemMaterial.addItem(40, 6, "dustNickel");
		dustPlatinum = itemMaterial.addItem(41, 7, "dustPlatinum");
		dustElectrum = itemMaterial.addItem(38, 8, "dustElectrum");
		dustInvar = itemMaterial.addItem(39, 9, "dustInvar");
		dustBronze = itemMaterial.addItem(36, 10, "dustBronze");
		dustBrass = itemMaterial.addItem(37, 11, "dustBrass");

		ingotCopper = itemMaterial.addItem(64, 18, "ingotCopper");
		ingotTin = itemMaterial.addItem(65, 19, "ingotTin");
		ingotSilver = itemMaterial.addItem(66, 20, "ingotSilver");
		ingotLead = itemMaterial.addItem(67, 21, "ingotLead");
		ingotNickel = itemMaterial.addItem(68, 22, "ingotNickel");
		ingotPlatinum = itemMaterial.addItem(69, 23, "ingotPlatinum");
		ingotElectrum = itemMaterial.addItem(70, 24, "ingotElectrum");
		ingotInvar = itemMaterial.addItem(71, 25, "ingotInvar");

		crystalSulfur = itemMaterial.addItem(96, 32, "crystalSulfur");
		crystalNiter = itemMaterial.addItem(97, 33, "crystalNiter");

		woodchips = itemMaterial.addItem(128, 48, "woodchips");
		sawdust = itemMaterial.addItem(129, 49, "sawdust");
		sawdustCompressed = itemMaterial.addItem(130, 50, "sawdustCompressed");
		slag = itemMaterial.addItem(131, 51, "slag");
		slagRich = itemMaterial.addItem(132, 52, "slagRich");

		pneumaticServo = itemMaterial.addItem(160, 64, "pneumaticServo");
		powerCoilGold = itemMaterial.addItem(161, 65, "powerCoilGold");
		powerCoilSilver = itemMaterial.addItem(162, 66, "powerCoilSilver");
		powerCoilElectrum = itemMaterial.addItem(163, 67, "powerCoilElectrum");
		gearCopper = itemMaterial.addItem(164, 68, "gearCopper");
		gearTin = itemMaterial.addItem(165, 69, "gearTin");
		gearInvar = itemMaterial.addItem(166, 70, "gearInvar");

		// The wrench and painter each hold one sub-item, added with a first argument of 0 on their
		// own item.
		wrench = itemWrench.addItem(0, 224, "wrench");
		painter = itemPainter.addItem(0, 227, "painter");

		// All sixteen values 0 to 15 are added under the name liquidRedstone. Only i == 0 uses
		// false as the last argument and is stored in liquidRedstone; values 1 to 15 are added
		// with true and not kept in any field.
		for (int i = 0; i < 16; i++) {
			if (i == 0) { /* Currently using just 1 redstone liquid */
				liquidRedstone = itemLiquid.addItem(i, i, "liquidRedstone", false);
			} else {
				itemLiquid.addItem(i, i, "liquidRedstone", true);
			}
		}
		// This range covers only 64, so only the first branch runs and liquidEnder gets the stack
		// added with a first argument of 64.
		for (int i = 64; i < 65; i++) {
			if (i == 64) { /* Currently using just 1 ender liquid */
				liquidEnder = itemLiquid.addItem(i, i, "liquidEnder", false);
			} else {
				itemLiquid.addItem(i, i, "liquidEnder", true);
			}
		}
		kw lootIngotPlatinum;

		// Each stack is registered under a name equal to its field name. loadRecipes then refers
		// to several of these by string, such as ingotSilver and dustIron, so other mods' items
		// registered under the same names also match.
		OreDictionary.registerOre("dustObsidian", dustObsidian);

		OreDictionary.registerOre("oreCopper", oreCopper);
		OreDictionary.registerOre("oreTin", oreTin);
		OreDictionary.registerOre("oreSilver", oreSilver);
		OreDictionary.registerOre("oreLead", oreLead);
		OreDictionary.registerOre("oreNickel", oreNickel);

		OreDictionary.registerOre("dustIron", dustIron);
		OreDictionary.registerOre("dustGold", dustGold);
		OreDictionary.registerOre("dustCopper", dustCopper);
		OreDictionary.registerOre("dustTin", dustTin);
		OreDictionary.registerOre("dustSilver", dustSilver);
		OreDictionary.registerOre("dustLead", dustLead);
		OreDictionary.registerOre("dustNickel", dustNickel);
		OreDictionary.registerOre("dustPlatinum", dustPlatinum);
		OreDictionary.registerOre("dustElectrum", dustElectrum);
		OreDictionary.registerOre("dustInvar", dustInvar);
		OreDictionary.registerOre("dustBronze", dustBronze);
		OreDictionary.registerOre("dustBrass", dustBrass);

		OreDictionary.registerOre("ingotCopper", ingotCopper);
		OreDictionary.registerOre("ingotTin", ingotTin);
		OreDictionary.registerOre("ingotSilver", ingotSilver);
		OreDictionary.registerOre("ingotLead", ingotLead);
		OreDictionary.registerOre("ingotNickel", ingotNickel);
		OreDictionary.registerOre("ingotPlatinum", ingotPlatinum);
		OreDictionary.registerOre("ingotElectrum", ingotElectrum);
		OreDictionary.registerOre("ingotInvar", ingotInvar);

		OreDictionary.registerOre("gearCopper", gearCopper);
		OreDictionary.registerOre("gearTin", gearTin);
		OreDictionary.registerOre("gearInvar", gearInvar);

		// The float is 0.6 to 1.0 for the five ore variants and 0.0 for every dust below.
		wj.a().addSmelting(blockOre.cm, 0, ingotCopper, 0.6F);
		wj.a().addSmelting(blockOre.cm, 1, ingotTin, 0.7F);
		wj.a().addSmelting(blockOre.cm, 2, ingotSilver, 0.9F);
		wj.a().addSmelting(blockOre.cm, 3, ingotLead, 0.8F);
		wj.a().addSmelting(blockOre.cm, 4, ingotNickel, 1.0F);
		// Each dust entry is keyed by the dust's own c and j() values and yields the matching
		// ingot stack. Bronze and brass dusts are left out here because their ingots come from
		// other mods; they are handled at the end of loadRecipes.
		wj.a().addSmelting(dustCopper.c, dustCopper.j(), ingotCopper, 0.0F);
		wj.a().addSmelting(dustTin.c, dustTin.j(), ingotTin, 0.0F);
		wj.a().addSmelting(dustSilver.c, dustSilver.j(), ingotSilver, 0.0F);
		wj.a().addSmelting(dustLead.c, dustLead.j(), ingotLead, 0.0F);
		wj.a().addSmelting(dustNickel.c, dustNickel.j(), ingotNickel, 0.0F);
		wj.a().addSmelting(dustPlatinum.c, dustPlatinum.j(), ingotPlatinum, 0.0F);
		wj.a().addSmelting(dustElectrum.c, dustElectrum.j(), ingotElectrum, 0.0F);
		wj.a().addSmelting(dustInvar.c, dustInvar.j(), ingotInvar, 0.0F);

		// A single kw instance is built from ingotPlatinum.l() with the values 1, 3 and 5. That
		// same instance is added to all three chest categories.
		lootIngotPlatinum = new kw(ingotPlatinum.l(), 1, 3, 5);
		ChestGenHooks.addItem("dungeonChest", lootIngotPlatinum);
		ChestGenHooks.addItem("pyramidDesertyChest", lootIngotPlatinum);
		ChestGenHooks.addItem("pyramidJungleChest", lootIngotPlatinum);
	}

	/* HELPERS */
	void loadWorldGeneration() {

		// Both arrays are indexed by PropsCore.VanillaGen ordinal and start at zero. When
		// augmentVanillaGen is false they stay zero, and none of the vanilla clusters below is
		// added.
		int[] vanillaNumClusters = new int[PropsCore.VanillaGen.values().length];
		int[] vanillaClusterSize = new int[PropsCore.VanillaGen.values().length];

		try {
			String category = "world.feature";
			// This value is also stored on WorldHandler, and the vanilla branches below test that
			// same flag after the try block.
			WorldHandler.augmentVanillaGen = configTE.get(category, "vanilla.augment", false);

			category = "world.tweak";
			// Each get passes the current PropsCore value as its default, so an absent key leaves
			// the built-in height bounds and cluster settings unchanged.
			PropsCore.oreLowerBound[PropsCore.Ores.COPPER.ordinal()] = configTE.get(category, "ore.copper.minY",
					PropsCore.oreLowerBound[PropsCore.Ores.COPPER.ordinal()]);
			PropsCore.oreUpperBound[PropsCore.Ores.COPPER.ordinal()] = configTE.get(category, "ore.copper.maxY",
					PropsCore.oreUpperBound[PropsCore.Ores.COPPER.ordinal()]);
			PropsCore.oreNumCluster[PropsCore.Ores.COPPER.ordinal()] = configTE.get(category, "ore.copper.numClusters",
					PropsCore.oreNumCluster[PropsCore.Ores.COPPER.ordinal()]);
			PropsCore.oreClusterSize[PropsCore.Ores.COPPER.ordinal()] = configTE.get(category, "ore.copper.clusterSize",
					PropsCore.oreClusterSize[PropsCore.Ores.COPPER.ordinal()]);

			PropsCore.oreLowerBound[PropsCore.Ores.TIN.ordinal()] = configTE.get(category, "ore.tin.minY",
					PropsCore.oreLowerBound[PropsCore.Ores.TIN.ordinal()]);
			PropsCore.oreUpperBound[PropsCore.Ores.TIN.ordinal()] = configTE.get(category, "ore.tin.maxY",
					PropsCore.oreUpperBound[PropsCore.Ores.TIN.ordinal()]);
			PropsCore.oreNumCluster[PropsCore.Ores.TIN.ordinal()] = configTE.get(category, "ore.tin.numClusters",
					PropsCore.oreNumCluster[PropsCore.Ores.TIN.ordinal()]);
			PropsCore.oreClusterSize[PropsCore.Ores.TIN.ordinal()] = configTE.get(category, "ore.tin.clusterSize",
					PropsCore.oreClusterSize[PropsCore.Ores.TIN.ordinal()]);

			PropsCore.oreLowerBound[PropsCore.Ores.SILVER.ordinal()] = configTE.get(category, "ore.silver.minY",
					PropsCore.oreLowerBound[PropsCore.Ores.SILVER.ordinal()]);
			PropsCore.oreUpperBound[PropsCore.Ores.SILVER.ordinal()] = configTE.get(category, "ore.silver.maxY",
					PropsCore.oreUpperBound[PropsCore.Ores.SILVER.ordinal()]);
			PropsCore.oreNumCluster[PropsCore.Ores.SILVER.ordinal()] = configTE.get(category, "ore.silver.numClusters",
					PropsCore.oreNumCluster[PropsCore.Ores.SILVER.ordinal()]);
			PropsCore.oreClusterSize[PropsCore.Ores.SILVER.ordinal()] = configTE.get(category, "ore.silver.clusterSize",
					PropsCore.oreClusterSize[PropsCore.Ores.SILVER.ordinal()]);

			PropsCore.oreLowerBound[PropsCore.Ores.LEAD.ordinal()] = configTE.get(category, "ore.lead.minY",
					PropsCore.oreLowerBound[PropsCore.Ores.LEAD.ordinal()]);
			PropsCore.oreUpperBound[PropsCore.Ores.LEAD.ordinal()] = configTE.get(category, "ore.lead.maxY",
					PropsCore.oreUpperBound[PropsCore.Ores.LEAD.ordinal()]);
			PropsCore.oreNumCluster[PropsCore.Ores.LEAD.ordinal()] = configTE.get(category, "ore.lead.numClusters",
					PropsCore.oreNumCluster[PropsCore.Ores.LEAD.ordinal()]);
			PropsCore.oreClusterSize[PropsCore.Ores.LEAD.ordinal()] = configTE.get(category, "ore.lead.clusterSize",
					PropsCore.oreClusterSize[PropsCore.Ores.LEAD.ordinal()]);

			PropsCore.oreLowerBound[PropsCore.Ores.NICKEL.ordinal()] = configTE.get(category, "ore.ferrous.minY",
					PropsCore.oreLowerBound[PropsCore.Ores.NICKEL.ordinal()]);
			PropsCore.oreUpperBound[PropsCore.Ores.NICKEL.ordinal()] = configTE.get(category, "ore.ferrous.maxY",
					PropsCore.oreUpperBound[PropsCore.Ores.NICKEL.ordinal()]);
			PropsCore.oreNumCluster[PropsCore.Ores.NICKEL.ordinal()] = configTE.get(category, "ore.ferrous.numClusters",
					PropsCore.oreNumCluster[PropsCore.Ores.NICKEL.ordinal()]);
			PropsCore.oreClusterSize[PropsCore.Ores.NICKEL.ordinal()] = configTE.get(category, "ore.ferrous.clusterSize",
					PropsCore.oreClusterSize[PropsCore.Ores.NICKEL.ordinal()]);

			if (WorldHandler.augmentVanillaGen) {
				// A default of 0 means each vanilla ore is off until both its numClusters and
				// clusterSize keys are set above zero in the config.
				vanillaNumClusters[PropsCore.VanillaGen.COAL.ordinal()] = configTE.get(category, "vanilla.augment.coal.numClusters", 0);
				vanillaClusterSize[PropsCore.VanillaGen.COAL.ordinal()] = configTE.get(category, "vanilla.augment.coal.clusterSize", 0);

				vanillaNumClusters[PropsCore.VanillaGen.IRON.ordinal()] = configTE.get(category, "vanilla.augment.iron.numClusters", 0);
				vanillaClusterSize[PropsCore.VanillaGen.IRON.ordinal()] = configTE.get(category, "vanilla.augment.iron.clusterSize", 0);

				vanillaNumClusters[PropsCore.VanillaGen.GOLD.ordinal()] = configTE.get(category, "vanilla.augment.gold.numClusters", 0);
				vanillaClusterSize[PropsCore.VanillaGen.GOLD.ordinal()] = configTE.get(category, "vanilla.augment.gold.clusterSize", 0);

				vanillaNumClusters[PropsCore.VanillaGen.REDSTONE.ordinal()] = configTE.get(category, "vanilla.augment.redstone.numClusters", 0);
				vanillaClusterSize[PropsCore.VanillaGen.REDSTONE.ordinal()] = configTE.get(category, "vanilla.augment.redstone.clusterSize", 0);

				vanillaNumClusters[PropsCore.VanillaGen.DIAMOND.ordinal()] = configTE.get(category, "vanilla.augment.diamond.numClusters", 0);
				vanillaClusterSize[PropsCore.VanillaGen.DIAMOND.ordinal()] = configTE.get(category, "vanilla.augment.diamond.clusterSize", 0);

				vanillaNumClusters[PropsCore.VanillaGen.LAPIS.ordinal()] = configTE.get(category, "vanilla.augment.lapis.numClusters", 0);
				vanillaClusterSize[PropsCore.VanillaGen.LAPIS.ordinal()] = configTE.get(category, "vanilla.augment.lapis.clusterSize", 0);
			}
		} catch (Exception e) {
			// If a read throws, the PropsCore entries and vanilla array slots not yet read keep
			// their prior values, and cluster construction below still runs with them.
			logTE.log(Level.SEVERE, "Configuration File load error: Thermal Expansion.", e);
		}

		/* Adding requested ores to the world generation phase. */
		List resList = new ArrayList();
		// resCluster holds copper first and is reused later for each vanilla cluster. Copper is
		// added to WorldHandler before the first reuse, so keep that add ahead of the vanilla
		// branches.
		WorldHandler.ResourceCluster resCluster;

		resList.add(new WorldHandler.ResourceEntry(oreCopper, 1));
		// Arguments are the entry list, then lower bound, upper bound, cluster count and cluster
		// size, all taken from the PropsCore slot for the same ore.
		resCluster = new WorldHandler.ResourceCluster(resList, PropsCore.oreLowerBound[PropsCore.Ores.COPPER.ordinal()],
				PropsCore.oreUpperBound[PropsCore.Ores.COPPER.ordinal()], PropsCore.oreNumCluster[PropsCore.Ores.COPPER.ordinal()],
				PropsCore.oreClusterSize[PropsCore.Ores.COPPER.ordinal()]);
		// A new list is made for each cluster, so no cluster shares an entry list with another.
		resList = new ArrayList();
		resList.add(new WorldHandler.ResourceEntry(oreTin, 1));
		WorldHandler.ResourceCluster resClusterTin = new WorldHandler.ResourceCluster(resList, PropsCore.oreLowerBound[PropsCore.Ores.TIN.ordinal()],
				PropsCore.oreUpperBound[PropsCore.Ores.TIN.ordinal()], PropsCore.oreNumCluster[PropsCore.Ores.TIN.ordinal()],
				PropsCore.oreClusterSize[PropsCore.Ores.TIN.ordinal()]);
		resList = new ArrayList();
		// Silver clusters carry lead as a secondary entry only when lead is enabled. Weights are
		// then 90 silver and 10 lead; with lead disabled the list holds silver alone.
		resList.add(new WorldHandler.ResourceEntry(oreSilver, 90));
		if (BlockOre.enable[PropsCore.Ores.LEAD.ordinal()]) {
			resList.add(new WorldHandler.ResourceEntry(oreLead, 10));
		}
		WorldHandler.ResourceCluster resClusterSilver = new WorldHandler.ResourceCluster(resList, PropsCore.oreLowerBound[PropsCore.Ores.SILVER.ordinal()],
				PropsCore.oreUpperBound[PropsCore.Ores.SILVER.ordinal()], PropsCore.oreNumCluster[PropsCore.Ores.SILVER.ordinal()],
				PropsCore.oreClusterSize[PropsCore.Ores.SILVER.ordinal()]);
		resList = new ArrayList();
		// This mirrors the silver cluster with weights 80 lead and 20 silver, and silver is added
		// only when it is enabled.
		resList.add(new WorldHandler.ResourceEntry(oreLead, 80));
		if (BlockOre.enable[PropsCore.Ores.SILVER.ordinal()]) {
			resList.add(new WorldHandler.ResourceEntry(oreSilver, 20));
		}
		WorldHandler.ResourceCluster resClusterLead = new WorldHandler.ResourceCluster(resList, PropsCore.oreLowerBound[PropsCore.Ores.LEAD.ordinal()],
				PropsCore.oreUpperBound[PropsCore.Ores.LEAD.ordinal()], PropsCore.oreNumCluster[PropsCore.Ores.LEAD.ordinal()],
				PropsCore.oreClusterSize[PropsCore.Ores.LEAD.ordinal()]);
		resList = new ArrayList();
		resList.add(new WorldHandler.ResourceEntry(oreNickel, 1));
		WorldHandler.ResourceCluster resClusterNickel = new WorldHandler.ResourceCluster(resList, PropsCore.oreLowerBound[PropsCore.Ores.NICKEL.ordinal()],
				PropsCore.oreUpperBound[PropsCore.Ores.NICKEL.ordinal()], PropsCore.oreNumCluster[PropsCore.Ores.NICKEL.ordinal()],
				PropsCore.oreClusterSize[PropsCore.Ores.NICKEL.ordinal()]);

		// All five clusters are built whatever the flags say, but each is handed to WorldHandler
		// only when its own ore is enabled. A disabled ore can still appear as the secondary entry
		// in the silver or lead cluster only if its own flag allows it, which the checks above
		// prevent.
		if (BlockOre.enable[PropsCore.Ores.COPPER.ordinal()]) {
			WorldHandler.addResourceCluster(resCluster);
		}
		if (BlockOre.enable[PropsCore.Ores.TIN.ordinal()]) {
			WorldHandler.addResourceCluster(resClusterTin);
		}
		if (BlockOre.enable[PropsCore.Ores.SILVER.ordinal()]) {
			WorldHandler.addResourceCluster(resClusterSilver);
		}
		if (BlockOre.enable[PropsCore.Ores.LEAD.ordinal()]) {
			WorldHandler.addResourceCluster(resClusterLead);
		}
		if (BlockOre.enable[PropsCore.Ores.NICKEL.ordinal()]) {
			WorldHandler.addResourceCluster(resClusterNickel);
		}
		if (WorldHandler.augmentVanillaGen) {
			// Both values must be positive. For example, numClusters 4 with clusterSize 0 adds no
			// coal cluster.
			if ((vanillaNumClusters[PropsCore.VanillaGen.COAL.ordinal()] > 0) && (vanillaClusterSize[PropsCore.VanillaGen.COAL.ordinal()] > 0)) {
				resList = new ArrayList();
				resList.add(new WorldHandler.ResourceEntry(new ur(amq.L), 1));
				// The vanilla clusters use fixed ranges starting at 0: 128 here, then 64, 32, 24,
				// 16 and 24 for the following branches. The config controls only the count and the
				// size.
				resCluster = new WorldHandler.ResourceCluster(resList, 0, 128, vanillaNumClusters[PropsCore.VanillaGen.COAL.ordinal()],
						vanillaClusterSize[PropsCore.VanillaGen.COAL.ordinal()]);
				// Only the vanilla-augment clusters are limited to the overworld; the mod's own
				// ore clusters above are not marked this way.
				resCluster.setOverWorldOnly();
				WorldHandler.addResourceCluster(resCluster);
			}
			if ((vanillaNumClusters[PropsCore.VanillaGen.IRON.ordinal()] > 0) && (vanillaClusterSize[PropsCore.VanillaGen.IRON.ordinal()] > 0)) {
				resList = new ArrayList();
				resList.add(new WorldHandler.ResourceEntry(new ur(amq.K), 1));
				resCluster = new WorldHandler.ResourceCluster(resList, 0, 64, vanillaNumClusters[PropsCore.VanillaGen.IRON.ordinal()],
						vanillaClusterSize[PropsCore.VanillaGen.IRON.ordinal()]);
				resCluster.setOverWorldOnly();
				WorldHandler.addResourceCluster(resCluster);
			}
			if ((vanillaNumClusters[PropsCore.VanillaGen.GOLD.ordinal()] > 0) && (vanillaClusterSize[PropsCore.VanillaGen.GOLD.ordinal()] > 0)) {
				resList = new ArrayList();
				resList.add(new WorldHandler.ResourceEntry(new ur(amq.J), 1));
				resCluster = new WorldHandler.ResourceCluster(resList, 0, 32, vanillaNumClusters[PropsCore.VanillaGen.GOLD.ordinal()],
						vanillaClusterSize[PropsCore.VanillaGen.GOLD.ordinal()]);
				resCluster.setOverWorldOnly();
				WorldHandler.addResourceCluster(resCluster);
			}
			if ((vanillaNumClusters[PropsCore.VanillaGen.REDSTONE.ordinal()] > 0) && (vanillaClusterSize[PropsCore.VanillaGen.REDSTONE.ordinal()] > 0)) {
				resList = new ArrayList();
				resList.add(new WorldHandler.ResourceEntry(new ur(amq.aQ), 1));
				resCluster = new WorldHandler.ResourceCluster(resList, 0, 24, vanillaNumClusters[PropsCore.VanillaGen.REDSTONE.ordinal()],
						vanillaClusterSize[PropsCore.VanillaGen.REDSTONE.ordinal()]);
				resCluster.setOverWorldOnly();
				WorldHandler.addResourceCluster(resCluster);
			}
			if ((vanillaNumClusters[PropsCore.VanillaGen.DIAMOND.ordinal()] > 0) && (vanillaClusterSize[PropsCore.VanillaGen.DIAMOND.ordinal()] > 0)) {
				resList = new ArrayList();
				resList.add(new WorldHandler.ResourceEntry(new ur(amq.az), 1));
				resCluster = new WorldHandler.ResourceCluster(resList, 0, 16, vanillaNumClusters[PropsCore.VanillaGen.DIAMOND.ordinal()],
						vanillaClusterSize[PropsCore.VanillaGen.DIAMOND.ordinal()]);
				resCluster.setOverWorldOnly();
				WorldHandler.addResourceCluster(resCluster);
			}
			if ((vanillaNumClusters[PropsCore.VanillaGen.LAPIS.ordinal()] > 0) && (vanillaClusterSize[PropsCore.VanillaGen.LAPIS.ordinal()] > 0)) {
				resList = new ArrayList();
				resList.add(new WorldHandler.ResourceEntry(new ur(amq.Q), 1));
				resCluster = new WorldHandler.ResourceCluster(resList, 0, 24, vanillaNumClusters[PropsCore.VanillaGen.LAPIS.ordinal()],
						vanillaClusterSize[PropsCore.VanillaGen.LAPIS.ordinal()]);
				resCluster.setOverWorldOnly();
				WorldHandler.addResourceCluster(resCluster);
			}
		}
	}

	/* HELPERS */
	void loadRecipes() {

		GameRegistry.addRecipe(new ShapedOreRecipe(wrench, new Object[] { "I I", " S ", " I ", 'I', up.o, 'S', "ingotSilver" }));

		// Two shapeless recipes with the same output differ only in the metadata, 0 or 1, of the
		// up.m stack, so either variant is accepted alongside one niter and one sulfur.
		GameRegistry.addShapelessRecipe(new ur(up.M, 1), new Object[] { crystalNiter, crystalSulfur, new ur(up.m, 1, 0) });
		GameRegistry.addShapelessRecipe(new ur(up.M, 1), new Object[] { crystalNiter, crystalSulfur, new ur(up.m, 1, 1) });

		// Three woodchips in a single row give a stack of three up.aK.
		GameRegistry.addRecipe(new ur(up.aK, 3), new Object[] { "###", '#', woodchips });

		// Eight sawdust in a ring with an empty centre make one sawdustCompressed. The next line
		// then lets that compressed sawdust be smelted into up.m with metadata 1.
		GameRegistry.addRecipe(sawdustCompressed, new Object[] { "###", "# #", "###", '#', sawdust });
		wj.a().addSmelting(sawdustCompressed.c, sawdustCompressed.j(), new ur(up.m, 1, 1), 0.0F);

		wj.a().addSmelting(dustGold.c, dustGold.j(), new ur(up.p, 1), 0.0F);
		wj.a().addSmelting(dustIron.c, dustIron.j(), new ur(up.o, 1), 0.0F);

		// The servo uses up.aC in the centre flanked by two amq.P, with up.o above and below.
		GameRegistry.addRecipe(pneumaticServo, new Object[] { " I ", "GRG", " I ", 'R', up.aC, 'G', amq.P, 'I', up.o });
		// All three coils use the same diagonal: up.aC in opposite corners and the core item in
		// the centre. Only the gold coil uses a plain item; silver and electrum go through
		// ore-dictionary names.
		GameRegistry.addRecipe(powerCoilGold, new Object[] { "  R", " G ", "R  ", 'R', up.aC, 'G', up.p });
		GameRegistry.addRecipe(new ShapedOreRecipe(powerCoilSilver, new Object[] { "  R", " G ", "R  ", 'R', up.aC, 'G', "ingotSilver" }));
		GameRegistry.addRecipe(new ShapedOreRecipe(powerCoilElectrum, new Object[] { "  R", " G ", "R  ", 'R', up.aC, 'G', "ingotElectrum" }));

		GameRegistry.addRecipe(new ShapedOreRecipe(gearCopper, new Object[] { " X ", "XIX", " X ", 'X', "ingotCopper", 'I', up.o }));
		GameRegistry.addRecipe(new ShapedOreRecipe(gearTin, new Object[] { " X ", "XIX", " X ", 'X', "ingotTin", 'I', up.o }));
		GameRegistry.addRecipe(new ShapedOreRecipe(gearInvar, new Object[] { " X ", "XIX", " X ", 'X', "ingotInvar", 'I', up.o }));

		// The stack size is set to 2 on the value that l() returns before the recipe takes it. One
		// gold dust plus one silver dust therefore yields two electrum dust, and the invar recipe
		// below yields three from two iron dust and one nickel dust.
		ur output = dustElectrum.l();
		output.a = 2;
		GameRegistry.addRecipe(new ShapelessOreRecipe(output, new Object[] { "dustGold", "dustSilver" }));
		output = dustInvar.l();
		output.a = 3;
		GameRegistry.addRecipe(new ShapelessOreRecipe(output, new Object[] { "dustIron", "dustIron", "dustNickel" }));

		output = null;
		ArrayList<ur> nList = null;
		// Bronze and brass ingots come from whatever mod registered the name first. An empty list
		// means no mod did, and the dust then has no smelting recipe. Otherwise the first entry is
		// taken and its size is set to 1.
		nList = OreDictionary.getOres("ingotBronze");
		if (nList.size() > 0) {
			output = nList.get(0).l();
			output.a = 1;
			wj.a().addSmelting(dustBronze.c, dustBronze.j(), output, 0.0F);
		}
		output = null;
		nList = OreDictionary.getOres("ingotBrass");
		if (nList.size() > 0) {
			output = nList.get(0).l();
			output.a = 1;
			wj.a().addSmelting(dustBrass.c, dustBrass.j(), output, 0.0F);
		}
	}

	/* HELPERS */
	void loadModuleCC() {

		// The numbers 200 and 201 are the upgrade IDs given to the turtle API. The bucket upgrade
		// is registered only when the Factory module is present.
		TurtleAPI.registerUpgrade(new TurtleWrench(200, "Engineering"));
		if (Loader.isModLoaded("ThermalExpansion|Factory")) {
			TurtleAPI.registerUpgrade(new TurtleBucket(201, "Liquid"));
		}
	}

	/* HELPERS */
	void cleanConfig() {

		// Every key removed here belongs to entries this file no longer reads. The world.gen ore
		// keys become redundant once preInit has moved them to world.feature, and tweak lava.mj is
		// replaced by core.lava.mj.
		configTE.removeEntry("block", "block.energy.conduit");
		configTE.removeEntry("block", "block.factory.conduit");
		configTE.removeEntry("block", "block.machine");
		configTE.removeEntry("block", "block.ore");
		configTE.removeEntry("block", "block.rockwool");

		configTE.removeEntry("block.feature", "machine.crucible");
		configTE.removeEntry("block.feature", "machine.filler");
		configTE.removeEntry("block.feature", "factory.machine.filler");
		configTE.removeEntry("block.feature", "machine.furnace");
		configTE.removeEntry("block.feature", "machine.iceGen");
		configTE.removeEntry("block.feature", "machine.pulverizer");
		configTE.removeEntry("block.feature", "machine.rockGen");
		configTE.removeEntry("block.feature", "machine.sawmill");
		configTE.removeEntry("block.feature", "machine.smelter");
		configTE.removeEntry("block.feature", "machine.waterGen");
		configTE.removeEntry("block.feature", "energy.conduit");
		configTE.removeEntry("block.feature", "energy.storage");

		configTE.removeEntry("item", "item.alloy");
		configTE.removeEntry("item", "item.component");
		configTE.removeEntry("item", "item.mineral");
		configTE.removeEntry("item", "item.pulverized");
		configTE.removeEntry("item", "item.reconfigTool");

		configTE.removeEntry("item", "item.factory.component");
		configTE.removeEntry("item", "item.energy.component");

		configTE.removeEntry("tweak", "lava.mj");
		configTE.removeEntry("tweak", "machine.crucible.recipe.netherrack.mj");

		configTE.removeEntry("tweak", "energy.grid.loss");
		configTE.removeEntry("tweak", "energy.grid.allowRedstoneEngines");

		configTE.removeEntry("world.gen", "ore.copper");
		configTE.removeEntry("world.gen", "ore.tin");
		configTE.removeEntry("world.gen", "ore.silver");
		configTE.removeEntry("world.gen", "ore.lead");

		configTE.removeEntry("tweak", "factory.tank.updateTime");
		configTE.removeEntry("tweak", "transport.conduit.energy.allowRedstoneEngines");
		configTE.removeEntry("tweak", "transport.conduit.liquid.updateTime");
	}

	/* INTERNAL */
	public static final Logger logTE = Logger.getLogger("ThermalExpansion");

	static {
		// Runs after logTE's initializer, so every message sent to logTE also goes to FML's logger
		// and its handlers.
		logTE.setParent(FMLLog.getLogger());
	}

	public static final ConfigHandler configTE = new ConfigHandler("2.2.2.2", 2001, 20001);
	// Static initializers run in textual order, so logTE must stay declared above this line. If it
	// came later, null would be passed here as the logger.
	public static final VersionInfo versionTE = new VersionInfo("Thermal Expansion", "2.2.2.2", "https://updates.example/thermalexpansion/version.txt", logTE);
	// Built when the class loads, so it already exists when initialize passes it to each item's
	// a(...) call.
	public static final tj tabTE = new CreativeTabTE();

	/* BLOCKS */
	public static amq blockOre;

	/* ITEMS */
	public static ItemWrench itemWrench;
	// The ItemTE holders below are filled in initialize, and the ur fields that follow are filled
	// in loadItems. All of them are null before the init phase.
	public static ItemPainter itemPainter;
	public static ItemTE itemComponent;
	public static ItemTE itemMaterial;
	public static ItemTE itemLiquid;

	/* TOOLS */
	public static ur wrench;
	public static ur painter;

	/* ORES */
	public static ur oreCopper;
	public static ur oreTin;
	public static ur oreSilver;
	public static ur oreLead;
	public static ur oreNickel;
	public static ur orePlatinum;

	/* DUSTS */
	public static ur dustGold;
	public static ur dustIron;
	public static ur dustObsidian;
	public static ur dustCopper;
	public static ur dustTin;
	public static ur dustSilver;
	public static ur dustLead;
	public static ur dustNickel;
	public static ur dustPlatinum;
	public static ur dustElectrum;
	public static ur dustInvar;
	public static ur dustBronze;
	public static ur dustBrass;

	/* INGOTS */
	public static ur ingotCopper;
	public static ur ingotTin;
	public static ur ingotSilver;
	public static ur ingotLead;
	public static ur ingotNickel;
	public static ur ingotPlatinum;
	public static ur ingotElectrum;
	public static ur ingotInvar;

	/* CRYSTALS */
	public static ur crystalSulfur;
	public static ur crystalNiter;

	/* MISC */
	public static ur woodchips;

	public static ur sawdust;
	public static ur sawdustCompressed;
	public static ur slag;
	public static ur slagRich;

	public static ur pneumaticServo;
	public static ur powerCoilGold;
	public static ur powerCoilSilver;
	public static ur powerCoilElectrum;
	public static ur gearCopper;
	public static ur gearTin;
	public static ur gearInvar;

	// Each holds the one sub-item kept from the liquid loops in loadItems, with a first argument
	// of 0 for redstone and 64 for ender.
	public static ur liquidRedstone;
	public static ur liquidEnder;

	/* METADATA */
	public static boolean enableWrenchOutput = false;

}
