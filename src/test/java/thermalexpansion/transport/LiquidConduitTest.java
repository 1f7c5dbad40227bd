/*
 * Runs liquid conduit grids between portable tanks. A grid carries a single liquid id, and a
 * node's mode decides whether it pulls from the block beside it or pushes into it. Pulling happens
 * only under redstone power. The tests also check what a conduit takes with it on chunk unload,
 * and that the wrench links a node to a nearby grid without changing its mode. Each test builds in
 * its own z row at y 64.
 */
package thermalexpansion.transport;

import static org.junit.Assert.*;

import net.minecraftforge.common.ForgeDirection;
import net.minecraftforge.liquids.ITankContainer;
import net.minecraftforge.liquids.LiquidStack;

import org.junit.BeforeClass;
import org.junit.Test;

import thermalexpansion.ModTestBase;
import thermalexpansion.ThermalExpansion;
import thermalexpansion.ThermalExpansionFactory;
import thermalexpansion.ThermalExpansionTransport;
import thermalexpansion.transport.tileentity.TileConduitLiquid;

import cofh.core.LiquidRegistry;

import unnamed.any;
import unnamed.bq;
import unnamed.iq;

/** Liquid conduits between two portable tanks: the wrench makes an input, redstone runs it. */
public class LiquidConduitTest extends ModTestBase {

	@BeforeClass
	public static void start() throws Exception {

		bootServer();
	}

	static TileConduitLiquid conduit(int x) {

		// Row z 10 is the one the first test builds in, and amount reads only that row.
		return conduit(x, 10);
	}

	static TileConduitLiquid conduit(int x, int z) {

		return (TileConduitLiquid) world.q(x, 64, z);
	}

	static int amount(int x) {

		LiquidStack liquid = ((ITankContainer) world.q(x, 64, 10)).getTanks(ForgeDirection.UNKNOWN)[0].getLiquid();
		// Reads the first tank from getTanks(UNKNOWN). A null liquid counts as 0.
		return liquid == null ? 0 : liquid.amount;
	}

	@Test
	public void liquidGoesFromTheInputTankToTheOutputTank() {

		iq player = holding("Plumber", ThermalExpansionTransport.conduitLiquid);
		place(player, ThermalExpansionFactory.portableTank, 0, 64, 10);
		place(player, ThermalExpansionTransport.conduitLiquid, 1, 64, 10);
		place(player, ThermalExpansionTransport.conduitLiquid, 2, 64, 10);
		place(player, ThermalExpansionFactory.portableTank, 3, 64, 10);
		assertSame(conduit(1).myGrid, conduit(2).myGrid);
		assertTrue(conduit(1).isNode() && conduit(2).isNode());
		conduit(2).fill(ForgeDirection.UP, new LiquidStack(LiquidRegistry.LAVA_ID, 10, 0), false);
		// A fill with doFill false leaves liquidID at 0, so a grid takes a liquid id only when
		// liquid really goes in.
		assertEquals("a simulated fill sets no liquid", 0, conduit(2).myGrid.liquidID);
		((ITankContainer) world.q(0, 64, 10)).fill(ForgeDirection.UNKNOWN, new LiquidStack(LiquidRegistry.WATER_ID, 1000, 0), true);

		iq wrencher = holding("Valver", ThermalExpansion.wrench);
		click(wrencher, 1, 64, 10);
		assertEquals(1, conduit(1).mode);
		// An input node turns down a direct fill and returns 0.
		assertEquals(0, conduit(1).fill(ForgeDirection.WEST, new LiquidStack(LiquidRegistry.WATER_ID, 10, 0), true));
		tick(20);
		// An input pulls only while powered by redstone.
		assertEquals(1000, amount(0));

		// With power 15 on the block above the input node, 40 ticks carry all 1000 to the far
		// tank, and the grid ends empty.
		world.setRedstonePower(1, 65, 10, 15);
		tick(40);
		assertEquals(0, amount(0));
		assertEquals(1000, amount(3));
		assertEquals(0, conduit(1).myGrid.getLiquidAmount());

		// Switched back to output, the node fills the first tank again from the grid.
		click(wrencher, 1, 64, 10);
		assertEquals(0, conduit(1).mode);
		conduit(2).fill(ForgeDirection.UP, new LiquidStack(LiquidRegistry.WATER_ID, 300, 0), true);
		tick(10);
		// With the node back in output mode, the 300 put into the grid is handed out: the tanks
		// hold 1300 between them, and the first tank gets some.
		assertEquals(1300, amount(0) + amount(3));
		assertTrue(amount(0) > 0);
	}

	@Test
	public void anUnloadedConduitTakesOnlyWhatItLastSaved() {

		iq player = holding("Saver", ThermalExpansionTransport.conduitLiquid);
		place(player, ThermalExpansionTransport.conduitLiquid, 1, 64, 90);
		place(player, ThermalExpansionTransport.conduitLiquid, 2, 64, 90);
		conduit(1, 90).fill(ForgeDirection.UP, new LiquidStack(LiquidRegistry.WATER_ID, 400, 0), true);
		conduit(1, 90).b(new bq());
		conduit(1, 90).myGrid.myTank.drain(400, true);
		// The conduit is saved with 400, drained, then saved again at 0, so its last save holds
		// nothing. The other conduit then adds 300.
		conduit(1, 90).b(new bq());
		conduit(2, 90).fill(ForgeDirection.UP, new LiquidStack(LiquidRegistry.WATER_ID, 300, 0), true);

		conduit(1, 90).onChunkUnload();
		// Unloading takes only the last saved share, which is 0, so the grid keeps all 300.
		assertEquals(300, conduit(2, 90).myGrid.getLiquidAmount());
	}

	@Test
	public void wrenchLinksAnEmptyNodeToAFilledConduitWithoutSwitchingIt() {

		iq player = holding("Linker", ThermalExpansionTransport.conduitLiquid);
		place(player, ThermalExpansionTransport.conduitLiquid, 1, 64, 50);
		TileConduitLiquid filled = (TileConduitLiquid) world.q(1, 64, 50);
		filled.fill(ForgeDirection.UP, new LiquidStack(LiquidRegistry.WATER_ID, 100, 0), true);
		// The filled conduit stands alone for four ticks. The empty one, placed later beside a
		// tank, becomes a node in a grid of its own.
		tick(4);
		place(player, ThermalExpansionFactory.portableTank, -1, 64, 50);
		place(player, ThermalExpansionTransport.conduitLiquid, 0, 64, 50);
		TileConduitLiquid empty = (TileConduitLiquid) world.q(0, 64, 50);
		assertTrue(empty.isNode());
		assertNotSame(filled.myGrid, empty.myGrid);

		// Looking from inside the filled conduit's block at the empty one's face towards it.
		iq wrencher = holding("Joiner", ThermalExpansion.wrench);
		wrencher.b(1.5, 64.5 - 1.62, 50.5);
		wrencher.z = 90F;
		// The wrencher's position and rotation are set before the click, because the face that is
		// hit decides which side gets linked.
		click(wrencher, 0, 64, 50);
		assertEquals(1, empty.sideConfig[5]);
		assertSame(filled.myGrid, empty.myGrid);
		assertEquals(100, empty.myGrid.getLiquidAmount());
		// Side 5 becomes 1, the grids merge and carry the 100, and mode stays 0.
		assertEquals(0, empty.mode);
	}

	@Test
	public void wrenchLinksAJustLoadedNeighbourOnceItHasAGrid() {

		iq player = holding("Loader", ThermalExpansion.wrench);
		place(player, ThermalExpansionTransport.conduitLiquid, 1, 64, 70);
		bq tag = new bq();
		conduit(1, 70).b(tag);
		world.r(1, 64, 70);
		place(player, ThermalExpansionTransport.conduitLiquid, 0, 64, 70);
		// Loaded back as a chunk does: its grid is built on its first tick.
		world.a(1, 64, 70, any.c(tag));
		// Before any tick the loaded conduit has no grid, so linking fails. After one tick it
		// works, and both conduits share a grid.
		assertFalse(conduit(0, 70).wrenchAction(player, 5));
		tick(1);
		assertTrue(conduit(0, 70).wrenchAction(player, 5));
		assertSame(conduit(0, 70).myGrid, conduit(1, 70).myGrid);
	}
}
