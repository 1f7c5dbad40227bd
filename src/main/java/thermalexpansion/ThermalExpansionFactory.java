/*
 * Sets up a block-machine module across the three FML load phases. preInit reads config values
 * into the static tuning fields of the machine tiles and recipe managers. initialize builds and
 * registers the blocks, tile entities, item stacks, GUI handler and proxy hooks. modsLoaded adds
 * crafting and machine recipes, plus IC2 and Forestry recipes when those mods are present. Config
 * access runs between configTE.addModule at the start of preInit and removeModule at the end of
 * modsLoaded, and the public static blocks and stacks are the state shared between the phases.
 */
package thermalexpansion;

import cofh.core.LiquidRegistry;
import cofh.version.VersionInfo;

import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.SidedProxy;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPostInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.network.NetworkMod;
import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.registry.GameRegistry;

import forestry.api.core.BlockInterface;
import forestry.api.core.ItemInterface;

import ic2.api.Items;

import java.util.logging.Level;

import net.minecraftforge.liquids.LiquidContainerData;
import net.minecraftforge.liquids.LiquidContainerRegistry;
import net.minecraftforge.liquids.LiquidStack;
import net.minecraftforge.oredict.OreDictionary;
import net.minecraftforge.oredict.ShapedOreRecipe;

import thermalexpansion.api.core.ItemRegistry;
import thermalexpansion.api.crafting.CraftingManagers;
import thermalexpansion.core.PropsCore;
import thermalexpansion.core.gui.GuiHandler;
import thermalexpansion.factory.Machines;
import thermalexpansion.factory.ProxyFactory;
import thermalexpansion.factory.block.BlockHardenedGlass;
import thermalexpansion.factory.block.BlockMachine;
import thermalexpansion.factory.block.BlockRockwool;
import thermalexpansion.factory.block.BlockTank;
import thermalexpansion.factory.block.ItemBlockHardenedGlass;
import thermalexpansion.factory.block.ItemBlockMachine;
import thermalexpansion.factory.block.ItemBlockRockwool;
import thermalexpansion.factory.block.ItemBlockTank;
import thermalexpansion.factory.crafting.CrucibleManager;
import thermalexpansion.factory.crafting.FurnaceManager;
import thermalexpansion.factory.crafting.PulverizerManager;
import thermalexpansion.factory.crafting.SawmillManager;
import thermalexpansion.factory.crafting.SmelterManager;
import thermalexpansion.factory.crafting.TransposerManager;
import thermalexpansion.factory.item.ItemFactory;
import thermalexpansion.factory.item.ItemUpgrades;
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

import unnamed.amq;
import unnamed.up;
import unnamed.ur;
import unnamed.wj;

/**
 * The required-after dependency makes FML load this module after ThermalExpansion, whose static
 * configTE, logTE, tabTE, itemComponent, slag and sawdust this class uses throughout.
 */
@Mod(name = "Thermal Expansion: Factory", version = "2.2.2.2", modid = "ThermalExpansion|Factory", dependencies = "required-after:ThermalExpansion")
@NetworkMod(clientSideRequired = true, serverSideRequired = false)
public class ThermalExpansionFactory {

	public static String pathGuiFactory = "/thermalexpansion/gfx/gui/factory/";

	/**
	 * The four block fields stay null until initialize constructs them from config IDs; loadItems
	 * and loadRecipes both depend on them being set first.
	 */
	public static amq blockMachine;
	public static amq blockTank;
	public static amq blockGlass;
	public static amq blockRockwool;

	public static ItemUpgrades itemFactory;

	/**
	 * These are filled by loadItems during initialize and read by loadRecipes in post-init, so
	 * they are still null during preInit.
	 */
	public static ur hardenedGlass;
	public static ur rockWool;
	public static ur furnace;
	public static ur pulverizer;
	public static ur sawmill;
	public static ur smelter;
	public static ur crucible;
	public static ur transposer;
	public static ur iceGen;
	public static ur rockGen;
	public static ur waterGen;
	public static ur portableTank;

	public static ur schematic;
	public static ur autoCrafter;
	public static ur craftinomicon;
	public static ur sketchpad;
	public static ur[] itemUpgrades;

	public static ur machineFrame;

	/**
	 * Every tuning value is read into a local inside the try and applied only after it. A config
	 * exception therefore leaves the locals at their starting values, and the range checks below
	 * still run on them.
	 */
	@Mod.PreInit
	public void preInit(FMLPreInitializationEvent event) {

		ThermalExpansion.configTE.addModule();
		// Starts at 0 so that, if reading fails, the range check below falls back to the default
		// recipe; 0 is below lavaMJ / 10 whenever lavaMJ is 10 or more.
		int tweakCrucibleNetherrackMJ = 0;

		int[] tweakRockGenLava = new int[3];
		int[] tweakRockGenWater = new int[3];
		int tweakWaterGenRate = 0;

		boolean overrideCrucible = false;
		boolean overrideFurnace = false;
		boolean overridePulverizer = false;
		boolean overrideSawmill = false;
		boolean overrideSmelter = false;
		boolean overrideTransposer = false;

		try {
			String category;

			ThermalExpansion.configTE.addBlockEntry("block.factory.machine");
			ThermalExpansion.configTE.addBlockEntry("block.factory.tank");
			ThermalExpansion.configTE.addBlockEntry("block.factory.glass", 1);
			ThermalExpansion.configTE.addBlockEntry("block.factory.rockwool", 1);
			ThermalExpansion.configTE.addItemEntry("item.factory.factory", 1);

			category = "block.feature";
			// Each flag is stored in BlockMachine.enable at its Machines.Types ordinal, and
			// loadRecipes checks the same slot to decide whether that machine gets a crafting
			// recipe.
			BlockMachine.enable[Machines.Types.FURNACE.ordinal()] = ThermalExpansion.configTE.get(category, "factory.machine.furnace", true);
			BlockMachine.enable[Machines.Types.PULVERIZER.ordinal()] = ThermalExpansion.configTE.get(category, "factory.machine.pulverizer", true);
			BlockMachine.enable[Machines.Types.SAWMILL.ordinal()] = ThermalExpansion.configTE.get(category, "factory.machine.sawmill", true);
			BlockMachine.enable[Machines.Types.SMELTER.ordinal()] = ThermalExpansion.configTE.get(category, "factory.machine.smelter", true);
			BlockMachine.enable[Machines.Types.CRUCIBLE.ordinal()] = ThermalExpansion.configTE.get(category, "factory.machine.crucible", true);
			BlockMachine.enable[Machines.Types.TRANSPOSER.ordinal()] = ThermalExpansion.configTE.get(category, "factory.machine.transposer", true);
			BlockMachine.enable[Machines.Types.ICE_GEN.ordinal()] = ThermalExpansion.configTE.get(category, "factory.machine.iceGen", true);
			BlockMachine.enable[Machines.Types.ROCK_GEN.ordinal()] = ThermalExpansion.configTE.get(category, "factory.machine.rockGen", true);
			BlockMachine.enable[Machines.Types.WATER_GEN.ordinal()] = ThermalExpansion.configTE.get(category, "factory.machine.waterGen", true);
			BlockTank.enable = ThermalExpansion.configTE.get(category, "factory.tank.portable", true);

			category = "tweak";
			// The default is 60% of PropsCore.lavaMJ; for example, a lavaMJ of 20000 gives 20000 *
			// 6 / 10 = 12000, the same figure the version migration below writes.
			tweakCrucibleNetherrackMJ = ThermalExpansion.configTE.get(category, "factory.crucible.netherrack.energy", PropsCore.lavaMJ * 6 / 10);

			PulverizerManager.recipeIngotsToDusts = ThermalExpansion.configTE.get(category, "factory.pulverizer.recipe.IngotsToDust", true);
			PulverizerManager.recipeSandstone = ThermalExpansion.configTE.get(category, "factory.pulverizer.recipe.sandstone", true);
			PulverizerManager.recipeNetherrack = ThermalExpansion.configTE.get(category, "factory.pulverizer.recipe.netherrack",  true);
			PulverizerManager.recipeWool = ThermalExpansion.configTE.get(category, "factory.pulverizer.recipe.wool", false);
			PulverizerManager.recipeReed = ThermalExpansion.configTE.get(category, "factory.pulverizer.recipe.reed", true);
			PulverizerManager.recipeBone = ThermalExpansion.configTE.get(category, "factory.pulverizer.recipe.bone", true);
			PulverizerManager.recipeBlazeRod = ThermalExpansion.configTE.get(category, "factory.pulverizer.recipe.blazerod", true);

			// Defaults come from the current TileRockGen arrays, so an absent key keeps the
			// built-in value; indexes 0, 1 and 2 follow the cobblestone, stone and obsidian keys.
			tweakRockGenLava[0] = ThermalExpansion.configTE.get(category, "factory.rockGen.cobblestone.lava", TileRockGen.processLava[0]);
			tweakRockGenLava[1] = ThermalExpansion.configTE.get(category, "factory.rockGen.stone.lava", TileRockGen.processLava[1]);
			tweakRockGenLava[2] = ThermalExpansion.configTE.get(category, "factory.rockGen.obsidian.lava", TileRockGen.processLava[2]);
			tweakRockGenWater[0] = ThermalExpansion.configTE.get(category, "factory.rockGen.cobblestone.water", TileRockGen.processWater[0]);
			tweakRockGenWater[1] = ThermalExpansion.configTE.get(category, "factory.rockGen.stone.water", TileRockGen.processWater[1]);
			tweakRockGenWater[2] = ThermalExpansion.configTE.get(category, "factory.rockGen.obsidian.water", TileRockGen.processWater[2]);

			// Stored in units of genRate / 40 and multiplied back by 40 further down; for example,
			// a genRate of 400 appears in the config as 10.
			tweakWaterGenRate = ThermalExpansion.configTE.get(category, "factory.waterGen.rate", TileWaterGen.genRate / 40);

			category = "tweak.recipeHandlers";
			// Only the crucible defaults to allowing overwrites; the other five managers deny them
			// unless the config says otherwise.
			overrideCrucible = ThermalExpansion.configTE.get(category, "factory.crucible.override", true);
			overrideFurnace = ThermalExpansion.configTE.get(category, "factory.furnace.override", false);
			overridePulverizer = ThermalExpansion.configTE.get(category, "factory.pulverizer.override", false);
			overrideSawmill = ThermalExpansion.configTE.get(category, "factory.sawmill.override", false);
			overrideSmelter = ThermalExpansion.configTE.get(category, "factory.smelter.override", false);
			overrideTransposer = ThermalExpansion.configTE.get(category, "factory.transposer.override", false);

		} catch (Exception e) {
			// A failure anywhere in the block above is logged, and every setting not yet read
			// keeps its starting value from before the try.
			ThermalExpansion.logTE.log(Level.SEVERE, "Configuration File load error: Thermal Expansion.", e);
		}

		// The accepted range is lavaMJ / 10 to 36000 inclusive. With lavaMJ at 20000 that is 2000
		// to 36000, so a configured 1500 falls back to the 60% default.
		if (tweakCrucibleNetherrackMJ < PropsCore.lavaMJ / 10 || tweakCrucibleNetherrackMJ > 36000) {
			CrucibleManager.getInstance().addRecipe(PropsCore.lavaMJ * 6 / 10, new ur(amq.be), new LiquidStack(LiquidRegistry.LAVA_ID, 1000), false);
			ThermalExpansion.logTE.log(Level.INFO, "'factory.crucible.netherrack.energy' config value is out of acceptable range. Using default.");
		} else {
			String version = ThermalExpansion.configTE.get("general", "version", "2.2.2.2");

			// configs older than 2.1.7.0 are reset to the newer netherrack and lava energy values
			if (VersionInfo.beforeTargetVersion(version, "2.1.7.0")) {
				tweakCrucibleNetherrackMJ = 12000;

				// The two stored values are dropped and read again with 12000 and 20000 as
				// defaults; the returned values are ignored, because the calls are made only for
				// their effect on the config.
				ThermalExpansion.configTE.removeEntry("tweak", "factory.crucible.netherrack.energy");
				ThermalExpansion.configTE.removeEntry("tweak", "core.lava.mj");

				ThermalExpansion.configTE.get("tweak", "factory.crucible.netherrack.energy", 12000);
				ThermalExpansion.configTE.get("tweak", "core.lava.mj", 20000);

			}
			// Both branches register the same recipe with the same arguments apart from the energy
			// value.
			CrucibleManager.getInstance().addRecipe(tweakCrucibleNetherrackMJ, new ur(amq.be), new LiquidStack(LiquidRegistry.LAVA_ID, 1000), false);
		}
		// The overwrite policy is set statically on each manager class here in preInit, so it is
		// in place before loadDefaultRecipes runs in post-init.
		if (overrideCrucible) {
			CrucibleManager.allowOverwrite();
		} else {
			CrucibleManager.denyOverwrite();
		}
		if (overrideFurnace) {
			FurnaceManager.allowOverwrite();
		} else {
			FurnaceManager.denyOverwrite();
		}
		if (overridePulverizer) {
			PulverizerManager.allowOverwrite();
		} else {
			PulverizerManager.denyOverwrite();
		}
		if (overrideSawmill) {
			SawmillManager.allowOverwrite();
		} else {
			SawmillManager.denyOverwrite();
		}
		if (overrideSmelter) {
			SmelterManager.allowOverwrite();
		} else {
			SmelterManager.denyOverwrite();
		}
		if (overrideTransposer) {
			TransposerManager.allowOverwrite();
		} else {
			TransposerManager.denyOverwrite();
		}

		// A configured value above 4000 is ignored and the built-in value stays. Any other value,
		// including 0 or a negative number, replaces it.
		for (int i = 0; i < 3; i++) {
			if (tweakRockGenLava[i] > 4000) {
			} else {
				TileRockGen.processLava[i] = tweakRockGenLava[i];
			}
			if (tweakRockGenWater[i] > 4000) {
			} else {
				TileRockGen.processWater[i] = tweakRockGenWater[i];
			}
		}
		// The accepted range is 1 to 50. For example, 10 sets genRate to 400 and transferRate back
		// to 10, so after this branch transferRate equals the configured number.
		if (tweakWaterGenRate <= 0 || tweakWaterGenRate > 50) {
			ThermalExpansion.logTE.log(Level.INFO, "'factory.waterGen.rate' config value is out of acceptable range. Using default.");
		} else {
			TileWaterGen.genRate = tweakWaterGenRate * 40;
			TileWaterGen.transferRate = TileWaterGen.genRate / 40;
		}
	}

	/**
	 * FML injects this mod's instance here, and it is handed to registerGuiHandler so GUI requests
	 * for this mod resolve through GuiHandler.instance.
	 */
	@Mod.Instance("ThermalExpansion|Factory")
	public static ThermalExpansionFactory instance;

	/**
	 * FML sets this to ProxyFactoryClient on the client and to ProxyFactory on a server, so the
	 * proxy register calls in initialize run side-specific code.
	 */
	@SidedProxy(clientSide = "thermalexpansion.factory.ProxyFactoryClient", serverSide = "thermalexpansion.factory.ProxyFactory")
	public static ProxyFactory proxy;

	/**
	 * Order matters here: the blocks and itemFactory must exist before loadItems builds stacks
	 * from them, and the crafting managers are constructed last, after the proxy hooks.
	 */
	@Mod.Init
	public void initialize(FMLInitializationEvent event) {

		blockMachine = new BlockMachine(ThermalExpansion.configTE.getBlockId("block.factory.machine"));
		blockTank = new BlockTank(ThermalExpansion.configTE.getBlockId("block.factory.tank"));
		blockGlass = new BlockHardenedGlass(ThermalExpansion.configTE.getBlockId("block.factory.glass"));
		blockRockwool = new BlockRockwool(ThermalExpansion.configTE.getBlockId("block.factory.rockwool"));
		// The chained result is cast back to ItemUpgrades to fit the field's declared type.
		itemFactory = (ItemUpgrades) new ItemUpgrades(ThermalExpansion.configTE.getItemId("item.factory.factory")).b("tool").a(ThermalExpansion.tabTE);

		// Each block is registered with its ItemBlock class under the same name used as its config
		// key.
		GameRegistry.registerBlock(blockMachine, ItemBlockMachine.class, "block.factory.machine");
		GameRegistry.registerBlock(blockTank, ItemBlockTank.class, "block.factory.tank");
		GameRegistry.registerBlock(blockGlass, ItemBlockHardenedGlass.class, "block.factory.glass");
		GameRegistry.registerBlock(blockRockwool, ItemBlockRockwool.class, "block.factory.rockwool");

		// These string keys identify saved tile entities, so renaming one stops existing worlds
		// from reloading that machine; the transposer keeps the key Filler.
		GameRegistry.registerTileEntity(TileFurnace.class, "thermalexpansion.factory.Furnace");
		GameRegistry.registerTileEntity(TilePulverizer.class, "thermalexpansion.factory.Pulverizer");
		GameRegistry.registerTileEntity(TileSawmill.class, "thermalexpansion.factory.Sawmill");
		GameRegistry.registerTileEntity(TileSmelter.class, "thermalexpansion.factory.Smelter");
		GameRegistry.registerTileEntity(TileCrucible.class, "thermalexpansion.factory.Crucible");
		GameRegistry.registerTileEntity(TileTransposer.class, "thermalexpansion.factory.Filler");
		GameRegistry.registerTileEntity(TileIceGen.class, "thermalexpansion.factory.IceGen");
		GameRegistry.registerTileEntity(TileRockGen.class, "thermalexpansion.factory.RockGen");
		GameRegistry.registerTileEntity(TileWaterGen.class, "thermalexpansion.factory.WaterGen");
		GameRegistry.registerTileEntity(TilePortableTank.class, "thermalexpansion.factory.PortableTank");
		GameRegistry.registerTileEntity(TileAutoCrafting.class, "thermalexpansion.factory.AutoCrafter");

		// This call must follow the block construction above, since every stack built in loadItems
		// is made from these block fields.
		loadItems();

		NetworkRegistry.instance().registerGuiHandler(instance, GuiHandler.instance);
		proxy.registerGuiInformation();
		proxy.registerPacketInformation();
		proxy.registerRenderInformation();

		// Fresh manager instances are published through the static CraftingManagers fields.
		CraftingManagers.furnaceManager = new FurnaceManager();
		CraftingManagers.pulverizerManager = new PulverizerManager();
		CraftingManagers.sawmillManager = new SawmillManager();
		CraftingManagers.smelterManager = new SmelterManager();
		CraftingManagers.crucibleManager = new CrucibleManager();
		CraftingManagers.transposerManager = new TransposerManager();
	}

	/**
	 * All machine stacks share blockMachine and differ only in the third constructor argument, the
	 * Machines.Types ordinal that BlockMachine.enable is also indexed by; portableTank uses 0 on
	 * blockTank.
	 */
	void loadItems() {

		machineFrame = ThermalExpansion.itemComponent.addItem(32, 208, "machineFrame");

		hardenedGlass = new ur(blockGlass);
		furnace = new ur(blockMachine, 1, Machines.Types.FURNACE.ordinal());
		pulverizer = new ur(blockMachine, 1, Machines.Types.PULVERIZER.ordinal());
		sawmill = new ur(blockMachine, 1, Machines.Types.SAWMILL.ordinal());
		smelter = new ur(blockMachine, 1, Machines.Types.SMELTER.ordinal());
		crucible = new ur(blockMachine, 1, Machines.Types.CRUCIBLE.ordinal());
		transposer = new ur(blockMachine, 1, Machines.Types.TRANSPOSER.ordinal());
		iceGen = new ur(blockMachine, 1, Machines.Types.ICE_GEN.ordinal());
		rockGen = new ur(blockMachine, 1, Machines.Types.ROCK_GEN.ordinal());
		waterGen = new ur(blockMachine, 1, Machines.Types.WATER_GEN.ordinal());
		autoCrafter = new ur(blockMachine, 1, Machines.Types.AUTOCRAFT.ordinal());
		portableTank = new ur(blockTank, 1, 0);

		// The first argument to addItem is the ItemFactory.METAS ordinal, which keeps each item
		// variant aligned with that enum.
		schematic = itemFactory.addItem(ItemFactory.METAS.SCHEMATIC.ordinal(), 226, "schematic");
		craftinomicon = itemFactory.addItem(ItemFactory.METAS.CRAFTINOMICON.ordinal(), 228, "craftinomicon");
		sketchpad = itemFactory.addItem(ItemFactory.METAS.SKETCHPAD.ordinal(), 229, "sketchpad");

		// Three stacks are published under string names in ItemRegistry; the rock wool entry is
		// built inline from blockRockwool rather than taken from a field.
		ItemRegistry.registerItem("portableTank", portableTank);
		ItemRegistry.registerItem("hardenedGlass", hardenedGlass);
		ItemRegistry.registerItem("rockWool", new ur(blockRockwool));
	}

	/**
	 * This runs in post-init, after every mod's init, so liquid containers and ore dictionary
	 * entries registered by other mods are already present when recipes are built.
	 */
	@Mod.PostInit
	public void modsLoaded(FMLPostInitializationEvent event) {

		loadRecipes();

		if (Loader.isModLoaded("IC2")) {
			loadModuleIC2();
		}

		if (Loader.isModLoaded("Forestry")) {
			loadModuleForestry();
		}

		if (Loader.isModLoaded("GregTech_Addon")) {
			loadModuleUnification();
		}
		// Every registered liquid container gets a transposer fill recipe: buckets get 80 as the
		// first argument and all other containers get 160.
		for (LiquidContainerData data : LiquidContainerRegistry.getRegisteredLiquidContainerData()) {
			if (LiquidContainerRegistry.isBucket(data.container)) {
				TransposerManager.addFillRecipe(80, data, true);
			} else {
				TransposerManager.addFillRecipe(160, data, true);
			}
		}
		// This closes the config session opened by addModule in preInit, so config reads belong
		// before this call.
		ThermalExpansion.configTE.removeModule();
	}

	/**
	 * Reads the recipe-shape settings, adds the crafting recipes for the frame, machines, tank and
	 * rock wool, then loads each machine's processing recipes.
	 */
	void loadRecipes() {

		boolean machineFrameUseSteel = false;
		boolean machinesUseGears = false;
		// Indexed by Machines.Types ordinal; only the pulverizer and smelter slots are ever set,
		// and the rest stay false.
		boolean[] expensiveRecipe = new boolean[Machines.Types.values().length];
		String copperPart = "ingotCopper";
		String tinPart = "ingotTin";

		try {
			String category;

			category = "tweak";
			machineFrameUseSteel = ThermalExpansion.configTE.get(category, "factory.crafting.machineFrame.useSteel", false);
			machinesUseGears = ThermalExpansion.configTE.get(category, "factory.crafting.machines.useGears", false);

			expensiveRecipe[Machines.Types.PULVERIZER.ordinal()] = ThermalExpansion.configTE.get(category, "factory.crafting.pulverizer.addDiamonds", false);
			expensiveRecipe[Machines.Types.SMELTER.ordinal()] = ThermalExpansion.configTE.get(category, "factory.crafting.smelter.addDiamonds", false);

		} catch (Exception e) {
			ThermalExpansion.logTE.log(Level.SEVERE, "Configuration File load error: Thermal Expansion.", e);
		}
		if (machinesUseGears) {
			copperPart = "gearCopper";
			tinPart = "gearTin";
		}
		// The steel frame recipe is used only when the option is on and at least one ingotSteel
		// entry exists in the ore dictionary; otherwise the fixed-item recipe is added, so the
		// frame stays craftable.
		if (machineFrameUseSteel && OreDictionary.getOres("ingotSteel").size() > 0) {
			GameRegistry.addRecipe(new ShapedOreRecipe(machineFrame, "IGI", "GXG", "IGI", 'I', "ingotSteel", 'G', amq.P, 'X', up.p));
		} else {
			GameRegistry.addRecipe(machineFrame, "IGI", "GXG", "IGI", 'I', up.o, 'G', amq.P, 'X', up.p);
		}
		if (BlockMachine.enable[Machines.Types.FURNACE.ordinal()]) {
			GameRegistry.addRecipe(new ShapedOreRecipe(furnace, " X ", "YCY", "IPI", 'C', machineFrame, 'I', copperPart, 'P', ThermalExpansion.powerCoilGold, 'X', up.aC, 'Y', amq.ao));
		}

		if (BlockMachine.enable[Machines.Types.PULVERIZER.ordinal()]) {
			// The expensive variant fills the two top corners with D, turning the top row from " X
			// " into "DXD".
			if (expensiveRecipe[Machines.Types.PULVERIZER.ordinal()]) {
				GameRegistry.addRecipe(new ShapedOreRecipe(pulverizer, "DXD", "YCY", "IPI", 'C', machineFrame, 'I', copperPart, 'P', ThermalExpansion.powerCoilGold, 'X', amq.ac, 'Y', up.ap, 'D', up.n));
			} else {
				GameRegistry.addRecipe(new ShapedOreRecipe(pulverizer, " X ", "YCY", "IPI", 'C', machineFrame, 'I', copperPart, 'P', ThermalExpansion.powerCoilGold, 'X', amq.ac, 'Y', up.ap));
			}
		}
		if (BlockMachine.enable[Machines.Types.SAWMILL.ordinal()]) {
			GameRegistry.addRecipe(new ShapedOreRecipe(sawmill, " X ", "YCY", "IPI", 'C', machineFrame, 'I', copperPart, 'P', ThermalExpansion.powerCoilGold, 'X', up.h, 'Y', "plankWood"));
		}
		if (BlockMachine.enable[Machines.Types.SMELTER.ordinal()]) {
			if (expensiveRecipe[Machines.Types.SMELTER.ordinal()]) {
				GameRegistry.addRecipe(new ShapedOreRecipe(smelter, "DXD", "YCY", "IPI", 'C', machineFrame, 'I', copperPart, 'P', ThermalExpansion.powerCoilGold, 'X', up.aw, 'Y', "ingotInvar", 'D', up.n));
			} else {
				GameRegistry.addRecipe(new ShapedOreRecipe(smelter, " X ", "YCY", "IPI", 'C', machineFrame, 'I', copperPart, 'P', ThermalExpansion.powerCoilGold, 'X', up.aw, 'Y', "ingotInvar"));
			}
		}
		if (BlockMachine.enable[Machines.Types.CRUCIBLE.ordinal()]) {
			GameRegistry.addRecipe(new ShapedOreRecipe(crucible, " X ", "YCY", "IPI", 'C', machineFrame, 'I', copperPart, 'P', ThermalExpansion.powerCoilGold, 'X', up.aw, 'Y', amq.bD));
		}
		if (BlockMachine.enable[Machines.Types.TRANSPOSER.ordinal()]) {
			GameRegistry.addRecipe(new ShapedOreRecipe(transposer, " X ", "YCY", "IPI", 'C', machineFrame, 'I', copperPart, 'P', ThermalExpansion.powerCoilGold, 'X', up.aw, 'Y', amq.P));
		}
		if (BlockMachine.enable[Machines.Types.ICE_GEN.ordinal()]) {
			GameRegistry.addRecipe(new ShapedOreRecipe(iceGen, " X ", "YCY", "IPI", 'C', machineFrame, 'I', copperPart, 'P', ThermalExpansion.powerCoilGold, 'X', amq.ac, 'Y', amq.aX));
		}
		if (BlockMachine.enable[Machines.Types.ROCK_GEN.ordinal()]) {
			// The rock and water generators use tinPart and pneumaticServo in the bottom row
			// instead of copperPart and powerCoilGold.
			GameRegistry.addRecipe(new ShapedOreRecipe(rockGen, " X ", "YCY", "IPI", 'C', machineFrame, 'I', tinPart, 'P', ThermalExpansion.pneumaticServo, 'X', amq.ac, 'Y', amq.P));
		}
		if (BlockMachine.enable[Machines.Types.WATER_GEN.ordinal()]) {
			GameRegistry.addRecipe(new ShapedOreRecipe(waterGen, " X ", "YCY", "IPI", 'C', machineFrame, 'I', tinPart, 'P', ThermalExpansion.pneumaticServo, 'X', up.aw, 'Y', amq.P));
		}
		if (BlockTank.enable) {
			GameRegistry.addRecipe(new ShapedOreRecipe(blockTank, " G ", "GTG", " G ", 'G', blockGlass, 'T', "ingotTin"));
		}

		// The furnace output for the slag is built from blockRockwool with 8 as the third
		// constructor argument.
		wj.a().addSmelting(ThermalExpansion.slag.c, ThermalExpansion.slag.j(), new ur(blockRockwool, 1, 8), 0.0F);

		// This adds sixteen recipes, one per i: eight blockRockwool around one up.aW built with
		// third argument 15 - i give eight blockRockwool with third argument i. For example, i = 0
		// pairs with 15 and i = 15 pairs with 0.
		for (int i = 0; i < 16; i++) {
			GameRegistry.addRecipe(new ur(blockRockwool, 8, i), "###", "#D#", "###", '#', blockRockwool, 'D', new ur(up.aW, 1, 15 - i));
		}
		// Default recipes are loaded after the overwrite policy from preInit is in place and
		// before the ore dictionary passes.
		FurnaceManager.loadDefaultRecipes();
		PulverizerManager.loadDefaultRecipes();
		SawmillManager.loadDefaultRecipes();
		SmelterManager.loadDefaultRecipes();
		CrucibleManager.loadDefaultRecipes();
		TransposerManager.loadDefaultRecipes();

		// Only the pulverizer, sawmill and smelter have an ore dictionary pass.
		PulverizerManager.loadOreDictionaryRecipes();
		SawmillManager.loadOreDictionaryRecipes();
		SmelterManager.loadOreDictionaryRecipes();
	}

	/**
	 * Adds transposer recipes that pair IC2's empty cell with its lava and water cells, one bucket
	 * volume each. A missing empty cell skips both recipes, and any exception ends the method with
	 * no further recipes.
	 */
	void loadModuleIC2() {

		try {
			ur cell = Items.getItem("cell");
			ur lavaCell = Items.getItem("lavaCell");
			ur waterCell = Items.getItem("waterCell");

			if (cell == null) {
				return;
			}
			if (lavaCell != null) {
				TransposerManager.addRecipe(cell, lavaCell, new LiquidStack(LiquidRegistry.LAVA_ID, LiquidContainerRegistry.BUCKET_VOLUME));
			}
			if (waterCell != null) {
				TransposerManager.addRecipe(cell, waterCell, new LiquidStack(LiquidRegistry.WATER_ID, LiquidContainerRegistry.BUCKET_VOLUME));
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Adds sawmill recipes for Forestry's four log blocks, plus transposer fill and extraction
	 * recipes for wax and refractory capsules. A null lookup skips only its own group, while an
	 * exception stops every recipe after it.
	 */
	void loadModuleForestry() {

		try {
			ur log1 = BlockInterface.getBlock("log1");
			ur log2 = BlockInterface.getBlock("log2");
			ur log3 = BlockInterface.getBlock("log3");
			ur log4 = BlockInterface.getBlock("log4");

			ur planks = BlockInterface.getBlock("planks");

			ur waxCapsule = ItemInterface.getItem("waxCapsule");
			ur beeswax = ItemInterface.getItem("beeswax");
			ur refractoryEmpty = ItemInterface.getItem("refractoryEmpty");
			ur refractoryWax = ItemInterface.getItem("refractoryWax");

			ur log;
			ur plank;

			// Each log block covers four variants: group n passes i to b on the log and i + 4 * (n
			// - 1) to b on the planks, so log3 with i = 2 pairs with 10.
			if (log1 != null && planks != null) {
				for (int i = 0; i < 4; i++) {
					log = log1.l();
					log.b(i);
					log.a = 1;
					plank = planks.l();
					plank.b(i);
					plank.a = 6;
					// The first two log groups also yield ThermalExpansion.sawdust, while log3 and
					// log4 use the overload without it.
					SawmillManager.getInstance().addRecipe(80, log, plank, ThermalExpansion.sawdust, false);
				}
			}
			if (log2 != null && planks != null) {
				for (int i = 0; i < 4; i++) {
					log = log2.l();
					log.b(i);
					log.a = 1;
					plank = planks.l();
					plank.b(i + 4);
					plank.a = 6;
					SawmillManager.getInstance().addRecipe(80, log, plank, ThermalExpansion.sawdust, false);
				}
			}
			if (log3 != null && planks != null) {
				for (int i = 0; i < 4; i++) {
					log = log3.l();
					log.b(i);
					log.a = 1;
					plank = planks.l();
					plank.b(i + 8);
					plank.a = 6;
					SawmillManager.getInstance().addRecipe(80, log, plank, false);
				}
			}
			if (log4 != null && planks != null) {
				for (int i = 0; i < 4; i++) {
					log = log4.l();
					log.b(i);
					log.a = 1;
					plank = planks.l();
					plank.b(i + 12);
					plank.a = 6;
					SawmillManager.getInstance().addRecipe(80, log, plank, false);
				}
			}
			// Scans every registered container and keeps those whose container matches waxCapsule
			// through a. Each match gets a fill recipe and an extraction recipe that returns
			// beeswax, both with 80 as the first argument.
			if (waxCapsule != null && beeswax != null) {
				for (LiquidContainerData data : LiquidContainerRegistry.getRegisteredLiquidContainerData()) {
					if (data.container.a(waxCapsule)) {
						TransposerManager.getInstance().addFillRecipe(80, data.container, data.filled, data.stillLiquid, false, false);
						TransposerManager.getInstance().addExtractionRecipe(80, data.filled, beeswax, data.stillLiquid, 20, false, false);
					}
				}
			}
			// The same pairing is applied to refractory capsules, with refractoryWax as the
			// extraction output.
			if (refractoryEmpty != null && refractoryWax != null) {
				for (LiquidContainerData data : LiquidContainerRegistry.getRegisteredLiquidContainerData()) {
					if (data.container.a(refractoryEmpty)) {
						TransposerManager.getInstance().addFillRecipe(80, data.container, data.filled, data.stillLiquid, false, false);
						TransposerManager.getInstance().addExtractionRecipe(80, data.filled, refractoryWax, data.stillLiquid, 20, false, false);
					}
				}
			}
		} catch (Exception e) {
		}
	}

	void loadModuleUnification() {

	}

}
