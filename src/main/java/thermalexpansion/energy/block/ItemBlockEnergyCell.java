/*
 * Defines the item form of the energy cell. Its damage value, from 1 to 151, encodes the charge,
 * and its tag carries the stored energy, the send and receive rates and the redstone settings. The
 * tooltip writes defaults into a stack that has no tag, and placement copies the tag into the new
 * TileEnergyCell, falling back to the same defaults when there is no tag.
 */
package thermalexpansion.energy.block;

import cofh.core.CoreUtils;

import java.util.List;

import thermalexpansion.energy.tileentity.TileEnergyCell;

import unnamed.amq;
import unnamed.bq;
import unnamed.qx;
import unnamed.ur;
import unnamed.vb;
import unnamed.vq;
import unnamed.yc;

public class ItemBlockEnergyCell extends vq {

	/**
	 * Sets the number of charge steps in the damage value, which runs from damage 1 (full) to
	 * damage 150 + 1 = 151 (empty).
	 */
	public static final int ENERGY_SCALE = 150;

	public ItemBlockEnergyCell(int ID) {

		super(ID);
		// Passes 151, which is the damage value of an empty cell.
		e(ENERGY_SCALE + 1);
		d(1);
		setNoRepair();
	}

	public String l(ur stack) {

		return CoreUtils.localize(d(stack));
	}

	public String d(ur stack) {

		return "energy.cell";
	}

	public int a(int i) {

		return 0;
	}

	public vb f(ur stack) {

		return vb.b;
	}

	public boolean d_(ur stack) {

		return false;
	}

	public void a(ur stack, qx player, List list, boolean check) {

		int energy = 0;
		int send = 0;
		int receive = 0;
		boolean redDisable = false;
		boolean redState = false;

		if (stack.d == null) {
			stack.d(new bq());
			// The default charge is 4000 per step below the empty damage value: damage 151 gives
			// (151 - 151) * 4000 = 0, and damage 1 gives 150 * 4000 = 600000.
			stack.d.a("energy.stored", (float) ((ENERGY_SCALE + 1 - stack.j()) * 4000));
			stack.d.a("energy.send", 50);
			stack.d.a("energy.receive", 100);
			stack.d.a("red.disable", false);
			stack.d.a("red.state", false);
		}
		energy = (int) stack.d.g("energy.stored");
		send = stack.d.e("energy.send");
		receive = stack.d.e("energy.receive");
		redDisable = stack.d.n("red.disable");
		redState = stack.d.n("red.state");

		list.add("Charge: " + energy + " MJ");
		list.add("Send/Receive: " + send + "/" + receive);
		// A disabled redstone setting hides the state; otherwise the state flag selects the Low or
		// High wording.
		if (redDisable) {
			list.add("Signal: " + "Disabled");
		} else {
			if (!redState) {
				list.add("Signal: " + "Enabled, Low");
			} else {
				list.add("Signal: " + "Enabled, High");
			}
		}
	}

	public boolean placeBlockAt(ur stack, qx player, yc world, int x, int y, int z, int side, float hitX, float hitY, float hitZ, int metadata) {

		if (!world.d(x, y, z, g(), 0)) {
			return false;
		}
		// The tile is set up only when the block now at the spot is this item's block, yet the
		// method still returns true in the other case.
		if (world.a(x, y, z) == g()) {
			amq.p[g()].a(world, x, y, z, player);

			TileEnergyCell tile = (TileEnergyCell) world.q(x, y, z);
			// Defaults must stay in step with the charge from the damage and the 50/100 the tooltip writes.
			int energy = (ENERGY_SCALE + 1 - stack.j()) * 4000;
			int send = 50;
			int recv = 100;
			boolean redDisable = false;
			boolean redState = false;

			// A tagged stack replaces all five defaults together, so the damage-based charge is
			// used only for stacks without a tag.
			if (stack.d != null) {
				energy = (int) stack.d.g("energy.stored");
				send = stack.d.e("energy.send");
				recv = stack.d.e("energy.receive");
				redDisable = stack.d.n("red.disable");
				redState = stack.d.n("red.state");
			}
			tile.setEnergyStored(energy);
			tile.energySend = send;
			tile.energyReceive = recv;
			tile.setRedstoneDisable(redDisable);
			tile.setRedstoneState(redState);
		}
		return true;
	}

}
