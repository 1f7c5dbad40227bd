/*
 * Boots a server with no config file and checks what the first start writes: defaults, ids and
 * gate trigger ids. It also checks ore dictionary names, furnace results, dungeon and pyramid
 * loot, and the default crafting recipes. All tests read the state of the one boot in start.
 */
package thermalexpansion;

import static org.junit.Assert.*;
import static thermalexpansion.ThermalExpansion.*;
import static thermalexpansion.ThermalExpansionFactory.*;

import buildcraft.api.gates.ActionManager;

import net.minecraftforge.common.ChestGenHooks;
import net.minecraftforge.common.Configuration;
import net.minecraftforge.oredict.OreDictionary;

import org.junit.BeforeClass;
import org.junit.Test;

import thermalexpansion.core.PropsCore;
import thermalexpansion.core.triggers.TriggerRegistry;
import thermalexpansion.factory.crafting.SmelterManager;

import unnamed.amq;
import unnamed.kw;
import unnamed.up;
import unnamed.ur;
import unnamed.wj;

/** A first start with no config file: defaults, items, ore names, smelting, loot and recipes. */
public class CoreContentTest extends ModTestBase {

	/**
	 * This stack is registered as ingotBronze before the boot, so bronze dust can only resolve to
	 * it through the ore dictionary.
	 */
	static final ur BRONZE = new ur(amq.ao);

	@BeforeClass
	public static void start() throws Exception {

		// Another mod's bronze ingot; nobody registers brass.
		OreDictionary.registerOre("ingotBronze", BRONZE);
		bootServer();
	}

	@Test
	public void firstStartWritesDefaultConfigAndTriggerIds() {

		Configuration cfg = new Configuration(configFile());
		// Ids in the file equal the live ones. Item ids are saved 256 lower, so the file value +
		// 256 is the item's id.
		assertEquals(blockOre.cm, cfg.get("block", "block.core.ore", 0).getInt());
		assertEquals(itemWrench.cj, cfg.get("item", "item.core.wrench", 0).getInt() + 256);
		assertEquals(blockMachine.cm, cfg.get("block", "block.factory.machine", 0).getInt());
		// The written defaults are colorblind off, ore.ferrous on and core.lava.mj 20000.
		assertFalse(cfg.get("general", "graphics.colorblind", true).getBoolean(true));
		assertTrue(cfg.get("world.feature", "ore.ferrous", false).getBoolean(false));
		assertEquals(20000, cfg.get("tweak", "core.lava.mj", 0).getInt());
		assertEquals("/thermalexpansion/gfx/block_textures.png", PropsCore.textureBlocks);
		// Gate triggers are handed out from 901 in registration order and saved.
		assertEquals(901, TriggerRegistry.get("noEnergy").id);
		// The trigger sits in ActionManager.triggers at its own id.
		assertSame(TriggerRegistry.get("noEnergy"), ActionManager.triggers[901]);
		// containsEnergy is registered next, so it gets 902.
		assertEquals(902, cfg.get("triggers", "containsEnergy", 0).getInt());
	}

	@Test
	public void oreNamesSmeltingAndLoot() {

		Object[] named = { "oreCopper", oreCopper, "oreTin", oreTin, "oreSilver", oreSilver, "oreLead", oreLead, "oreNickel", oreNickel,
				"dustIron", dustIron, "dustBronze", dustBronze, "ingotPlatinum", ingotPlatinum, "gearInvar", gearInvar, "dustObsidian", dustObsidian };
		// named holds name and stack pairs. The first ore dictionary entry for each name must
		// match the mod's stack.
		for (int i = 0; i < named.length; i += 2) {
			assertTrue((String) named[i], OreDictionary.getOres((String) named[i]).get(0).a((ur) named[i + 1]));
		}
		// Nickel ore is damage 4 of blockOre.
		assertEquals(blockOre.cm, oreNickel.c);
		assertEquals(4, oreNickel.j());

		wj smelting = wj.a();
		assertStack(ingotCopper, 1, smelting.getSmeltingResult(oreCopper));
		assertStack(ingotNickel, 1, smelting.getSmeltingResult(oreNickel));
		assertStack(ingotLead, 1, smelting.getSmeltingResult(dustLead));
		assertStack(new ur(up.o), 1, smelting.getSmeltingResult(dustIron));
		// Compressed sawdust smelts into damage 1 of up.m.
		assertStack(new ur(up.m, 1, 1), 1, smelting.getSmeltingResult(sawdustCompressed));
		// Bronze dust smelts into the registered bronze ingot; brass has no ingot, so no recipe.
		assertStack(BRONZE, 1, smelting.getSmeltingResult(dustBronze));
		assertNull(smelting.getSmeltingResult(dustBrass));
		// Slag smelts into rockwool.
		assertStack(new ur(blockRockwool, 1, 8), 1, smelting.getSmeltingResult(slag));

		String[] chests = { "dungeonChest", "pyramidDesertyChest", "pyramidJungleChest" };
		for (String chest : chests) {
			boolean found = false;
			for (kw loot : ChestGenHooks.getItems(chest)) {
				// Using |= keeps found true once any loot entry of the chest matches platinum.
				found |= loot.b.a(ingotPlatinum);
			}
			assertTrue(chest, found);
		}
	}

	@Test
	public void craftingRecipesOfCoreAndFactory() {

		ur iron = new ur(up.o), gold = new ur(up.p), glass = new ur(amq.P), red = new ur(up.aC), brick = new ur(amq.ao);
		ur cu = ingotCopper, coil = powerCoilGold, frame = machineFrame;

		assertStack(wrench, 1, craft(iron, null, iron, null, ingotSilver, null, null, iron, null));
		assertStack(new ur(up.M), 1, craft(crystalNiter, crystalSulfur, new ur(up.m, 1, 1)));
		assertStack(dustElectrum, 2, craft(dustGold, dustSilver));
		// Mixing dusts: 1 gold and 1 silver give 2 electrum, and 2 iron and 1 nickel give 3 invar.
		assertStack(dustInvar, 3, craft(dustIron, dustNickel, dustIron));
		assertStack(gearCopper, 1, craft(null, cu, null, cu, iron, cu, null, cu, null));
		assertStack(machineFrame, 1, craft(iron, glass, iron, glass, gold, glass, iron, glass, iron));
		// The default furnace recipe puts copper ingots in the bottom corners.
		assertStack(furnace, 1, craft(null, red, null, brick, frame, brick, cu, coil, cu));
		// Gears and diamonds are off by default: gear corners or diamonds give nothing.
		assertNull(craft(null, red, null, brick, frame, brick, gearCopper, coil, gearCopper));
		ur piston = new ur(amq.ac), flint = new ur(up.ap), diamond = new ur(up.n);
		assertStack(pulverizer, 1, craft(null, piston, null, flint, frame, flint, cu, coil, cu));
		assertNull(craft(diamond, piston, diamond, flint, frame, flint, cu, coil, cu));

		// Rockwool is dyed eight at a time: dye damage 15 - colour.
		ur wool = new ur(blockRockwool, 1, 8);
		// Dye damage 15 gives colour 0 and dye damage 2 gives colour 13. Both start from rockwool
		// damage 8, the kind slag smelts into.
		assertStack(new ur(blockRockwool, 1, 0), 8, craft(wool, wool, wool, wool, new ur(up.aW, 1, 15), wool, wool, wool, wool));
		assertStack(new ur(blockRockwool, 1, 13), 8, craft(wool, wool, wool, wool, new ur(up.aW, 1, 2), wool, wool, wool, wool));

		// Hardened glass comes from the induction smelter: lead and obsidian dust.
		ur dust = dustObsidian.l();
		// Field a holds the stack size, as assertStack reads it. Two obsidian dust with the lead
		// ingot yield 2 hardened glass.
		dust.a = 2;
		assertStack(hardenedGlass, 2, SmelterManager.getRecipe(ingotLead, dust).getPrimaryOutput());
	}
}
