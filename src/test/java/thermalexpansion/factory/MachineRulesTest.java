/*
 * Checks, on the furnace alone, the behaviour every machine gets from shared code, driving a real
 * tile through the world and the network. Facing comes from the placer's yaw, and work stops
 * without energy or against the redstone setting. Products are pushed to neighbours according to
 * the side settings, state survives being written to a tag and read back, and an opened container
 * sends slots, progress and energy to the player, which a separate client tile then replays.
 */
package thermalexpansion.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import buildcraft.api.transport.IPipe;
import buildcraft.api.transport.IPipeTile;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.common.ForgeDirection;

import org.junit.BeforeClass;
import org.junit.Test;

import thermalexpansion.ModTestBase;
import thermalexpansion.ThermalExpansionFactory;
import thermalexpansion.core.network.PacketTile;
import thermalexpansion.core.tileentity.TileInventory;
import thermalexpansion.factory.gui.ContainerFurnace;
import thermalexpansion.factory.tileentity.TileFurnace;

import unnamed.any;
import unnamed.bq;
import unnamed.di;
import unnamed.iq;
import unnamed.up;
import unnamed.ur;
import unnamed.yc;

/**
 * The rules all machines share, run once on the powered furnace: facing on placement, stopping
 * without power or against redstone, pushing products out as the sides are set, save and load,
 * and the container opened by a right-click with progress and energy sent to the player.
 */
public class MachineRulesTest extends ModTestBase {

	@BeforeClass
	public static void setUp() throws Exception {

		bootServer();
	}

	@Test
	public void placedMachineFacesThePlayer() {

		float[] yaws = { 0, 90, 180, 270, -90 };
		// Yaw 0, 90, 180 and 270 give facings 2, 5, 3 and 4; -90 points the same way as 270 and
		// also gives 4.
		int[] facings = { 2, 5, 3, 4, 4 };
		iq placer = player("placer");
		for (int i = 0; i < yaws.length; i++) {
			placer.z = yaws[i];
			// The furnaces stand 10 apart on x so that none affects the next.
			TileFurnace t = (TileFurnace) place(placer, ThermalExpansionFactory.furnace, 10 * i, 70, 100);
			assertEquals("yaw " + yaws[i], facings[i], t.getFacing());
			// the face is the front texture, the sides left of and behind it take input
			assertEquals(48 + TileFurnace.ID, t.getBlockTexture(facings[i]));
		}
	}

	@Test
	public void machineStopsWithoutPowerAndAgainstItsRedstoneSetting() {

		TileFurnace t = (TileFurnace) place(ThermalExpansionFactory.furnace, 0, 64, 0);
		t.a(0, new ur(up.aq));
		tick(30);
		assertNull("no power, no start", t.a(1));

		power(t, 2400);
		// The signal is carried by the block below, at y 63.
		world.setRedstonePower(0, 63, 0, 15);
		tick(30);
		assertNull("a powered block stops it by default", t.a(1));
		world.setRedstonePower(0, 63, 0, 0);
		tick(25);
		assertStack(new ur(up.ar), 1, t.a(1));

		t.setRedstoneState(true);
		t.a(0, new ur(up.aq));
		tick(25);
		assertEquals("set to run on a signal, it waits for one", 1, t.a(1).a);
		world.setRedstonePower(0, 63, 0, 15);
		tick(25);
		assertEquals(2, t.a(1).a);
		world.setRedstonePower(0, 63, 0, 0);
		// With redstone control off, the setting is ignored and the furnace runs with no signal.
		t.setRedstoneDisable(true);
		t.a(0, new ur(up.aq));
		tick(25);
		assertEquals("redstone control off: runs anyway", 3, t.a(1).a);
	}

	@Test
	public void productsGoToAdjacentInventoriesAndPipesAsSidesAreSet() {

		// facing 2: side 4 (x - 1) puts out, side 5 (x + 1) takes input
		TileFurnace t = (TileFurnace) place(ThermalExpansionFactory.furnace, 20, 64, 0);
		// A two-slot inventory serves as the chest on the output side.
		TileInventory chest = new TileInventory() {
			{
				inventory = new ur[2];
			}
		};
		world.a(19, 64, 0, chest);
		final List piped = new ArrayList();
		// The pipe at x 21 is on an input side and should receive nothing yet.
		world.a(21, 64, 0, new Pipe(piped));

		t.a(1, new ur(up.ar, 20));
		tick(80);
		// 16 at a time, every 40 ticks while idle
		assertStack(new ur(up.ar), 20, chest.a(0));
		assertTrue("input sides put nothing out", piped.isEmpty());

		// Side 4 is switched to 1, which stops the pushing to the chest, and side 5 to 2, which
		// starts pushing to the pipe.
		assertTrue(t.setSide(4, 1));
		assertTrue(t.setSide(5, 2));
		assertFalse("the front cannot be set", t.setSide(2, 2));
		t.a(1, new ur(up.ar, 10));
		tick(40);
		assertNull(t.a(1));
		// All ten arrive in one push, as a single stack.
		assertEquals(1, piped.size());
		assertStack(new ur(up.ar), 10, (ur) piped.get(0));
		assertEquals(20, chest.a(0).a);
	}

	@Test
	public void machineKeepsItsStateThroughSaveAndLoad() {

		iq placer = player("placer");
		// Yaw 90 gives facing 5.
		placer.z = 90;
		TileFurnace t = (TileFurnace) place(placer, ThermalExpansionFactory.furnace, 30, 64, 0);
		t.a(0, new ur(up.aq, 3));
		power(t, 2400);
		t.setSide(3, 2);
		t.setRedstoneState(true);
		world.setRedstonePower(30, 63, 0, 15);
		// 10 ticks into a 20-tick smelt: one item has been taken, progress is part way, and the
		// signal keeps the furnace active.
		tick(10);
		bq tag = new bq();
		t.b(tag);

		any loaded = any.c(tag);
		TileFurnace fresh = (TileFurnace) loaded;
		assertEquals(5, fresh.getFacing());
		assertEquals(t.getScaledProgress(40), fresh.getScaledProgress(40));
		assertTrue(fresh.getScaledProgress(40) > 0);
		assertEquals(t.getEnergy(), fresh.getEnergy(), 0.001);
		// Three were given and one is in progress, so two are saved in slot 0.
		assertStack(new ur(up.aq), 2, fresh.a(0));
		assertTrue(fresh.isActive);
		assertTrue(fresh.getRedstoneState());
		assertEquals(t.getStartInventorySide(ForgeDirection.SOUTH), fresh.getStartInventorySide(ForgeDirection.SOUTH));
		assertEquals(t.getSizeInventorySide(ForgeDirection.SOUTH), fresh.getSizeInventorySide(ForgeDirection.SOUTH));

		// the loaded tile finishes the smelt it was in
		world.r(30, 64, 0);
		world.a(30, 64, 0, fresh);
		tick(15);
		// 15 more ticks are more than the 10 still needed.
		assertStack(new ur(up.ar), 1, fresh.a(1));
	}

	@Test
	public void rightClickOpensTheContainerAndSendsProgressAndEnergy() throws Exception {

		TileFurnace t = (TileFurnace) place(ThermalExpansionFactory.furnace, 40, 64, 0);
		t.a(0, new ur(up.aq, 2));
		power(t, 2400);
		tick(10);

		iq p = player("viewer");
		assertTrue(click(p, 40, 64, 0));
		assertTrue(p.openContainer instanceof ContainerFurnace);
		Object[] slot0 = (Object[]) p.slotUpdates.get(0);
		// The first slot update is for slot 0, which holds one because the other item went into
		// work.
		assertEquals(0, ((Integer) slot0[0]).intValue());
		assertStack(new ur(up.aq), 1, (ur) slot0[1]);

		TileFurnace client = new TileFurnace();
		client.k = new yc(true);
		// The client copy starts empty and is brought up to date only from the packet.
		receiveLast(p, client);
		assertEquals(t.getScaledProgress(40), client.getScaledProgress(40));
		assertTrue(client.getScaledProgress(40) > 0);
		assertEquals(t.getEnergy(), client.getEnergy(), 0.001);
		assertTrue(client.isActive);

		tick(5);
		// Changes are sent again after 5 more ticks, and the client copy must stay in step.
		p.openContainer.b();
		receiveLast(p, client);
		assertEquals(t.getScaledProgress(40), client.getScaledProgress(40));
		assertEquals(t.getEnergy(), client.getEnergy(), 0.001);
	}

	/** Hands the last packet sent to the player to the client's copy of the tile. */
	static void receiveLast(iq p, TileFurnace client) throws Exception {

		// Takes the newest packet the player's connection recorded and feeds its data to the
		// client tile.
		di packet = (di) p.a.sent.get(p.a.sent.size() - 1);
		client.handleTilePacket(new PacketTile(packet.c));
	}

	/** A pipe that takes every stack pushed into it. */
	static class Pipe extends any implements IPipeTile {

		List got;

		Pipe(List got) {

			this.got = got;
		}

		@Override
		public IPipe getPipe() {

			// No pipe object is returned; the tile serves only as a sink for items.
			return null;
		}

		@Override
		public int injectItem(ur stack, boolean doAdd, ForgeDirection from) {

			// Only a real add is recorded; a simulated one leaves the list alone.
			if (doAdd) {
				got.add(stack.l());
			}
			// Returning the full size means every push is taken whole.
			return stack.a;
		}
	}
}
