/*
 * Boots the mods once on the client side over a hand-written old config, then checks the results
 * of that start. It checks keys moved or removed in the saved file, ids and trigger ids taken from
 * it, and options seen in static fields. It also checks logged messages and the recipe and ore
 * generation switches. Every test reads the state left by the single boot in start, so none boots
 * again.
 */
package thermalexpansion;

import static org.junit.Assert.*;
import static thermalexpansion.ThermalExpansion.*;
import static thermalexpansion.ThermalExpansionFactory.*;

import cofh.gui.GuiAdv;
import cofh.version.TickHandlerVersion;

import cpw.mods.fml.relauncher.Side;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import net.minecraftforge.common.Configuration;
import net.minecraftforge.oredict.OreDictionary;

import org.junit.BeforeClass;
import org.junit.Test;

import thermalexpansion.core.PropsCore;
import thermalexpansion.core.triggers.TriggerRegistry;

import unnamed.amq;
import unnamed.iq;
import unnamed.up;
import unnamed.ur;

/** A start (client side) over an old config file: renames, removals, options, ids and switches. */
public class CoreConfigTest extends ModTestBase {

	/**
	 * Messages logged under this name are collected in logged, so tests can assert on exact log
	 * text.
	 */
	static final Logger LOG = Logger.getLogger("ThermalExpansion");
	static final List<String> logged = new ArrayList<String>();

	@BeforeClass
	public static void start() throws Exception {

		// The handler is attached before the boot so messages written during it are captured too.
		LOG.addHandler(new Handler() {

			@Override
			public void publish(LogRecord record) {

				logged.add(record.getMessage());
			}

			@Override
			public void flush() {

			}

			@Override
			public void close() {

			}
		});
		// Steel is registered before the boot so the useSteel frame recipe can find an ingotSteel.
		// It is the same item the recipe test also uses as red.
		OreDictionary.registerOre("ingotSteel", new ur(up.aC));
		// Each old key is given a non-default value so its effect after the rename can be told
		// apart: tutorial.tabs false, ore.lead false, numClusters 3, pulverizer.alternate true.
		bootWith(Side.CLIENT, "block {\n I:block.core.ore=3000\n I:block.ore=2500\n}\n" //
				+ "item {\n I:liquid.energy.redstone=25000\n I:item.alloy=21000\n}\n" //
				+ "general {\n B:graphics.colorblind=true\n B:graphics.slotborders=false\n B:tabs.info=false\n"
				+ " B:tutorial.tabs=false\n B:update.notifications=false\n}\n" //
				+ "item.feature {\n B:wrench.logDismantle=true\n}\n" //
				+ "triggers {\n I:noEnergy=950\n}\n" //
				+ "tweak {\n I:core.lava.mj=36000\n I:lava.mj=5\n B:factory.crafting.machineFrame.useSteel=true\n"
				+ " B:factory.crafting.machines.useGears=true\n B:factory.crafting.pulverizer.alternate=true\n}\n" //
				+ "world.gen {\n B:ore.lead=false\n}\n" //
				+ "world.feature {\n B:ore.vanilla.augment=true\n}\n" //
				+ "world.tweak {\n I:ore.diamond.numClusters=3\n I:ore.diamond.clusterSize=4\n}\n");
	}

	@Test
	public void oldKeysAreRenamedAndObsoleteOnesRemoved() {

		Configuration cfg = new Configuration(configFile());
		assertFalse(cfg.hasKey("general", "tutorial.tabs"));
		assertFalse(cfg.get("general", "tabs.tutorial", true).getBoolean(true));
		assertFalse(cfg.hasKey("world.gen", "ore.lead"));
		assertFalse(cfg.get("world.feature", "ore.lead", true).getBoolean(true));
		assertEquals(3, cfg.get("world.tweak", "vanilla.augment.diamond.numClusters", 0).getInt());
		assertTrue(cfg.get("tweak", "factory.crafting.pulverizer.addDiamonds", false).getBoolean(false));
		assertFalse(cfg.hasKey("block", "block.ore"));
		assertFalse(cfg.hasKey("item", "item.alloy"));
		assertFalse(cfg.hasKey("tweak", "lava.mj"));
		// Ids and trigger ids come from the file; the other triggers are handed out from 901.
		assertEquals(3000, blockOre.cm);
		// Item ids are saved 256 lower than the live id, so 25000 in the file gives 25256.
		assertEquals(25000 + 256, itemLiquid.cj);
		assertEquals(950, TriggerRegistry.get("noEnergy").id);
		// containsEnergy had no saved id, so it takes the first free id, 901, while noEnergy keeps
		// 950 from the file.
		assertEquals(901, TriggerRegistry.get("containsEnergy").id);
	}

	@Test
	public void optionsTakeEffect() {

		// colorblind true swaps in the _cb textures for items, blocks and the common GUI.
		assertEquals("/thermalexpansion/gfx/block_textures_cb.png", itemComponent.getTextureFile());
		assertEquals("/thermalexpansion/gfx/block_textures_cb.png", blockMachine.getTextureFile());
		assertEquals("/thermalexpansion/gfx/gui/common_cb.png", PropsCore.textureGuiCommon);
		assertFalse(GuiAdv.enableGuiBorders);
		assertFalse(GuiAdv.enableInfoTabs);
		assertFalse(GuiAdv.enableTutorialTabs);
		// update.notifications false leaves the version checker uninitialised.
		assertFalse(TickHandlerVersion.isInitialized());
		// 36000 is out of range: the default stays and the rejection is logged.
		assertEquals(20000, PropsCore.lavaMJ);
		// The message must match the logged text character for character.
		assertTrue(logged.toString(), logged.contains("'core.lava.mj'config value is out of acceptable range. Using default."));

		// A wrench dismantle is logged.
		iq player = holding("Dismantler", wrench);
		player.sneaking = true;
		// The machine is set directly into the world with metadata 0. The sneaking player's wrench
		// click must then leave id 0 there.
		world.d(0, 64, 0, blockMachine.cm, 0);
		click(player, 0, 64, 0);
		assertEquals(0, world.a(0, 64, 0));
		assertTrue(logged.toString(), logged.contains("Dismantler dismantled block " + blockMachine.cm + ":0 at 0, 64, 0"));
		place(portableTank, 18, 64, 10);
		click(player, 18, 64, 10);
		// The tank, placed through place, is logged with metadata 1.
		assertTrue(logged.toString(), logged.contains("Dismantler dismantled block " + portableTank.c + ":1 at 18, 64, 10"));
	}

	@Test
	public void recipeSwitchesForSteelGearsAndDiamonds() {

		ur steel = new ur(up.aC), glass = new ur(amq.P), gold = new ur(up.p), red = new ur(up.aC), brick = new ur(amq.ao);
		ur gear = gearCopper, coil = powerCoilGold, frame = machineFrame, cu = ingotCopper;

		// With useSteel, the frame needs steel corners; the default iron corners give nothing.
		assertStack(machineFrame, 1, craft(steel, glass, steel, glass, gold, glass, steel, glass, steel));
		assertNull(craft(new ur(up.o), glass, new ur(up.o), glass, gold, glass, new ur(up.o), glass, new ur(up.o)));
		// With useGears, copper gears take the place of the copper ingots in the default furnace
		// recipe.
		assertStack(furnace, 1, craft(null, red, null, brick, frame, brick, gear, coil, gear));
		assertNull(craft(null, red, null, brick, frame, brick, cu, coil, cu));
		ur piston = new ur(amq.ac), flint = new ur(up.ap), diamond = new ur(up.n);
		// With pulverizer.alternate, diamonds fill the top corners, and the recipe fails without
		// them.
		assertStack(pulverizer, 1, craft(diamond, piston, diamond, flint, frame, flint, gear, coil, gear));
		assertNull(craft(null, piston, null, flint, frame, flint, gear, coil, gear));
	}

	@Test
	public void disabledLeadAndSwitchedOnAugment() {

		// The results of three generate calls are merged, keyed as "id:damage".
		Map<String, List<Integer>> ores = WorldGenTest.generate(20, 20);
		ores.putAll(WorldGenTest.generate(21, 20));
		ores.putAll(WorldGenTest.generate(22, 20));
		// Damage 3 of blockOre, the disabled ore, is never generated. It is also missing from the
		// creative list, whose fourth entry has damage 4.
		assertNull(ores.get(blockOre.cm + ":3"));
		List<ur> creative = new ArrayList<ur>();
		blockOre.a(blockOre.cm, tabTE, creative);
		assertEquals(4, creative.size());
		assertEquals(4, creative.get(3).j());
		assertNotNull(ores.get(blockOre.cm + ":2"));
		// With the augment on, no amq.L ore appears, and every amq.az ore lies at y 20 or below.
		// That bound is 16 plus the clusterSize of 4 from the config.
		assertNull(ores.get(amq.L.cm + ":0"));
		for (int y : ores.get(amq.az.cm + ":0")) {
			assertTrue(y <= 16 + 4);
		}
	}
}
