/*
 * Drives the wrench and painter items through simulated right-clicks on a server world. It rotates
 * a machine and a placed block, dismantles a machine so that its stored items drop with it, and
 * copies one block's texture onto a conduit's faces. Each test builds its blocks at its own
 * coordinates in the shared world.
 */
package thermalexpansion;

import static org.junit.Assert.*;
import static thermalexpansion.ThermalExpansionFactory.blockMachine;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import thermalexpansion.api.core.IPaintableTile;
import thermalexpansion.api.core.SidedTexture;
import thermalexpansion.factory.tileentity.TileMachineRoot;

import unnamed.amq;
import unnamed.iq;
import unnamed.px;
import unnamed.ur;

/** Wrench rotation and dismantling, and the painter, used as a player's right-click uses them. */
public class WrenchTest extends ModTestBase {

	@BeforeClass
	public static void start() throws Exception {

		bootServer();
	}

	@Test
	public void wrenchRotatesMachinesAndVanillaBlocks() {

		iq player = holding("Turner", ThermalExpansion.wrench);
		player.z = 90F;
		TileMachineRoot tile = (TileMachineRoot) place(player, ThermalExpansionFactory.furnace, 10, 64, 10);
		assertEquals(5, tile.getFacing());
		click(player, 10, 64, 10);
		assertEquals(3, tile.getFacing());

		world.d(12, 64, 10, 61, 2);
		click(player, 12, 64, 10);
		assertEquals(5, world.h(12, 64, 10));
		// A sneaking click on the same block turns it the other way, so the meta goes from 2 to 5
		// and then back to 2.
		player.sneaking = true;
		click(player, 12, 64, 10);
		assertEquals(2, world.h(12, 64, 10));
	}

	@Test
	public void sneakingWrenchDismantlesIntoItem() {

		world.d(14, 64, 10, blockMachine.cm, 2);
		((TileMachineRoot) world.q(14, 64, 10)).a(0, new ur(amq.M, 5, 0));
		// A sneaking click with an empty hand must leave the machine standing, so only the wrench
		// dismantles.
		iq player = holding("Bare", null);
		player.sneaking = true;
		click(player, 14, 64, 10);
		assertEquals(blockMachine.cm, world.a(14, 64, 10));

		player = holding("Dismantler", ThermalExpansion.wrench);
		player.sneaking = true;
		click(player, 14, 64, 10);
		assertEquals(0, world.a(14, 64, 10));
		List<String> drops = new ArrayList<String>();
		for (Object entity : world.getDroppedItems()) {
			ur stack = ((px) entity).d();
			drops.add(stack.c + ":" + stack.j() + "x" + stack.a);
		}
		// Drops are keyed as id:damage x count, so the machine returns as one item of meta 2 and
		// the five stored items drop beside it.
		assertTrue(drops.toString(), drops.contains(blockMachine.cm + ":2x1"));
		assertTrue(drops.toString(), drops.contains(amq.M.cm + ":0x5"));
	}

	@Test
	public void painterPicksAFaceAndPaintsAConduit() {

		world.setBlock(20, 63, 20, 1, 0);
		IPaintableTile conduit = (IPaintableTile) place(ThermalExpansionTransport.conduitEnergy, 20, 64, 20);

		iq player = holding("Painter", ThermalExpansion.painter);
		click(player, 20, 64, 20, 2);
		// Painting before anything is picked leaves the face as it was and sends the first warning
		// checked below.
		assertEquals("", conduit.getSideTexture(2).myTexture);
		// Clicking the stone under the conduit picks its texture, and the next click on face 2
		// applies it.
		click(player, 20, 63, 20);
		click(player, 20, 64, 20, 2);
		assertEquals("[You need to select a texture before you can paint it!, Texture Picked!]", player.chat.toString());
		SidedTexture painted = conduit.getSideTexture(2);
		assertEquals(amq.w.getTextureFile(), painted.myTexture);
		assertEquals(amq.w.a(1, 0), painted.myIndex);
		// The same pick paints a second face without picking again.
		click(player, 20, 64, 20, 0);
		assertEquals("the bottom side too", amq.w.getTextureFile(), conduit.getSideTexture(0).myTexture);

		// Another player's painter holds its own pick.
		iq other = holding("Other", ThermalExpansion.painter);
		// Having picked nothing of its own, this painter only warns.
		click(other, 20, 64, 20, 3);
		assertEquals("[You need to select a texture before you can paint it!]", other.chat.toString());
	}
}
