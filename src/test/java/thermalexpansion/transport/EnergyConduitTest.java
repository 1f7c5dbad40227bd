/*
 * Builds energy conduit grids by player placement. Touching conduits merge into one grid, and
 * conduits beside other blocks become nodes. The wrench changes a node's mode, and energy goes
 * from engine to cell less a loss. Taking a conduit out splits the grid and shares its stored
 * energy among the nodes. Saving and loading the tiles rebuilds one grid that holds the saved
 * shares. Each test builds in its own z row (0, 5 and 8).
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
import thermalexpansion.ThermalExpansionEnergy;
import thermalexpansion.ThermalExpansionTransport;
import thermalexpansion.api.core.IPowerProviderLoss;
import thermalexpansion.core.PowerProviderAdv;
import thermalexpansion.energy.tileentity.TileEnergyCell;
import thermalexpansion.energy.tileentity.TileEngineRoot;
import thermalexpansion.transport.tileentity.TileConduitEnergy;

import cofh.core.LiquidRegistry;

import unnamed.any;
import unnamed.bq;
import unnamed.iq;
import unnamed.yc;

/** Energy conduits placed by a player: one grid, engine to cell less the loss, wrench, split. */
public class EnergyConduitTest extends ModTestBase {

	@BeforeClass
	public static void start() throws Exception {

		bootServer();
	}

	static TileConduitEnergy conduit(int x, int z) {

		// Every conduit sits at y 64. The tile is cast with no check, so a wrong position throws.
		return (TileConduitEnergy) world.q(x, 64, z);
	}

	@Test
	public void engineEnergyCrossesTheGridLessTheLoss() {

		iq player = holding("Builder", ThermalExpansionTransport.conduitEnergy);
		place(player, ThermalExpansionTransport.conduitEnergy, 1, 64, 0);
		place(player, ThermalExpansionTransport.conduitEnergy, 3, 64, 0);
		// Two conduits with a gap between them start in separate grids, and placing the middle one
		// joins all three.
		assertNotSame(conduit(1, 0).myGrid, conduit(3, 0).myGrid);
		place(player, ThermalExpansionTransport.conduitEnergy, 2, 64, 0);
		assertNotNull(conduit(1, 0).myGrid);
		assertSame(conduit(1, 0).myGrid, conduit(2, 0).myGrid);
		assertSame(conduit(1, 0).myGrid, conduit(3, 0).myGrid);

		place(player, ThermalExpansionEnergy.energyStorage, 4, 64, 0);
		place(player, ThermalExpansionEnergy.engineMagmatic, 0, 64, 0);
		assertTrue(conduit(1, 0).isNode() && conduit(3, 0).isNode() && !conduit(2, 0).isNode());
		// Only the conduits beside the cell and the engine are nodes, so nodeCount is 2.
		assertEquals(2, conduit(1, 0).myGrid.nodeCount);

		// The wrench turns the node at the engine into an input, and back.
		iq wrencher = holding("Wrencher", ThermalExpansion.wrench);
		click(wrencher, 1, 64, 0);
		assertEquals(1, conduit(1, 0).mode);
		// Mode 1 gives a positive power request and mode 0 gives none. The third click is meant to
		// leave the engine node as an input for the transfer below.
		assertTrue(conduit(1, 0).powerRequest() > 0);
		click(wrencher, 1, 64, 0);
		assertEquals(0, conduit(1, 0).mode);
		assertEquals(0, conduit(1, 0).powerRequest());
		click(wrencher, 1, 64, 0);

		TileEngineRoot engine = (TileEngineRoot) world.q(0, 64, 0);
		((ITankContainer) engine).fill(ForgeDirection.UNKNOWN, new LiquidStack(LiquidRegistry.LAVA_ID, 1000, 0), true);
		((PowerProviderAdv) engine.getPowerProvider()).setEnergyStored(1000);
		TileEnergyCell cell = (TileEnergyCell) world.q(4, 64, 0);
		// The engine is given lava and 1000 stored energy so that it runs during the 30 ticks.
		tick(30);
		// One engine cycle gives 400; the grid keeps 95% and hands it all on to the cell.
		assertEquals(380F, cell.getPowerProvider().getEnergyStored(), 0.01F);
		// The middle conduit's own provider stays at 0, so the stored energy is held by the grid's
		// provider.
		assertEquals(0F, conduit(2, 0).getPowerProvider().getEnergyStored(), 0.01F);

		// An input node's provider takes energy with the loss as well.
		conduit(1, 0).getPowerProvider().receiveEnergy(100, ForgeDirection.WEST);
		// 100 received at an input node shows up as 95 in the grid.
		assertEquals(95F, conduit(1, 0).myGrid.myProvider.getEnergyStored(), 0.01F);
	}

	@Test
	public void removingAConduitSplitsTheGrid() {

		iq player = holding("Splitter", ThermalExpansionTransport.conduitEnergy);
		for (int x = 0; x < 3; x++) {
			place(player, ThermalExpansionTransport.conduitEnergy, x, 64, 5);
		}
		assertSame(conduit(0, 5).myGrid, conduit(2, 5).myGrid);
		place(player, ThermalExpansionEnergy.energyStorage, 0, 65, 5);
		// The cells above both end conduits make both of them nodes.
		place(player, ThermalExpansionEnergy.energyStorage, 2, 65, 5);
		((IPowerProviderLoss) conduit(0, 5).getPowerProvider()).receiveEnergyWithoutLoss(200, ForgeDirection.UP);

		iq wrencher = holding("Dismantler", ThermalExpansion.wrench);
		wrencher.sneaking = true;
		click(wrencher, 1, 64, 5);
		assertEquals(0, world.a(1, 64, 5));
		assertEquals(1, world.getDroppedItems().size());
		assertNotNull(conduit(0, 5).myGrid);
		assertNotNull(conduit(2, 5).myGrid);
		assertNotSame(conduit(0, 5).myGrid, conduit(2, 5).myGrid);
		// Index 5 is the east side of the west conduit, and it reads 0 once its neighbour is gone.
		assertEquals(0, conduit(0, 5).sideConfig[5]);
		// Each node takes its share of the stored energy into its new grid.
		assertEquals(100F, conduit(0, 5).myGrid.myProvider.getEnergyStored(), 0.01F);
		assertEquals(100F, conduit(2, 5).myGrid.myProvider.getEnergyStored(), 0.01F);
	}

	@Test
	public void savedSharesComeBackWhenTheTilesLoad() {

		iq player = holding("Saver", ThermalExpansionTransport.conduitEnergy);
		for (int x = 0; x < 3; x++) {
			place(player, ThermalExpansionTransport.conduitEnergy, x, 64, 8);
		}
		place(player, ThermalExpansionEnergy.energyStorage, 0, 65, 8);
		place(player, ThermalExpansionEnergy.energyStorage, 2, 65, 8);
		((IPowerProviderLoss) conduit(0, 8).getPowerProvider()).receiveEnergyWithoutLoss(300, ForgeDirection.UP);

		// The tiles are saved and loaded into another world, as a chunk is.
		yc other = new yc();
		for (int x = 0; x < 3; x++) {
			bq tag = new bq();
			conduit(x, 8).b(tag);
			other.a(x, 64, 8, any.c(tag));
		}
		// One tick of the other world builds a single grid from the loaded tiles. The two node
		// shares of 150 add back up to 300.
		other.tick();
		TileConduitEnergy loaded = (TileConduitEnergy) other.q(0, 64, 8);
		assertTrue(loaded.isNode());
		assertSame(loaded.myGrid, ((TileConduitEnergy) other.q(2, 64, 8)).myGrid);
		assertEquals(300F, loaded.myGrid.myProvider.getEnergyStored(), 0.01F);
	}
}
