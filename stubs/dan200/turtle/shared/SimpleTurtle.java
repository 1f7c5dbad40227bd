// Stand-in for the turtle of another program (the turtle mod's robot block): a plain turtle over
// the stand-in world that implements ITurtleAccess, so the mod's turtle upgrades can run.
package dan200.turtle.shared;

import dan200.turtle.api.ITurtleAccess;

import net.minecraftforge.liquids.LiquidContainerData;
import net.minecraftforge.liquids.LiquidContainerRegistry;
import net.minecraftforge.liquids.LiquidStack;

import unnamed.amq;
import unnamed.aoj;
import unnamed.px;
import unnamed.r;
import unnamed.ur;
import unnamed.yc;

/**
 * A turtle at a block position with a facing side, 16 inventory slots and a selected slot.
 * Deploying handles liquid containers (scooping a liquid source block into an empty container,
 * pouring a filled one into an empty block); the stand-in world has no creatures, so attacks
 * hit nothing.
 */
public class SimpleTurtle implements ITurtleAccess {

	public static final int INVENTORY_SIZE = 16;

	public yc world;
	public int x;
	public int y;
	public int z;
	public int facing;
	public int selectedSlot;
	public ur[] inventory = new ur[INVENTORY_SIZE];

	public SimpleTurtle(yc world, int x, int y, int z, int facing) {

		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
		this.facing = facing;
	}

	public void setSlotContents(int slot, ur stack) {

		inventory[slot] = stack;
	}

	public void setSelectedSlot(int slot) {

		selectedSlot = slot;
	}

	/* ITurtleAccess */
	@Override
	public yc getWorld() {

		return world;
	}

	@Override
	public aoj getPosition() {

		return new aoj(x, y, z);
	}

	@Override
	public int getFacingDir() {

		return facing;
	}

	@Override
	public int getInventorySize() {

		return INVENTORY_SIZE;
	}

	@Override
	public int getSelectedSlot() {

		return selectedSlot;
	}

	@Override
	public ur getSlotContents(int slot) {

		return inventory[slot];
	}

	/** Fills stacks of the same item first, then empty slots, starting at the selected slot. */
	@Override
	public boolean storeItemStack(ur stack) {

		if (stack == null || stack.a <= 0) {
			return false;
		}
		for (int i = 0; i < INVENTORY_SIZE && stack.a > 0; i++) {
			ur held = inventory[(selectedSlot + i) % INVENTORY_SIZE];

			if (held != null && held.a(stack) && ur.a(held, stack)) {
				int moved = Math.min(held.d() - held.a, stack.a);

				if (moved > 0) {
					held.a += moved;
					stack.a -= moved;
				}
			}
		}
		for (int i = 0; i < INVENTORY_SIZE && stack.a > 0; i++) {
			int slot = (selectedSlot + i) % INVENTORY_SIZE;

			if (inventory[slot] == null) {
				inventory[slot] = stack.l();
				stack.a = 0;
			}
		}
		return stack.a <= 0;
	}

	/** Drops the stack as an item entity in the block on the given side. */
	@Override
	public boolean dropItemStack(ur stack, int dir) {

		if (stack == null || stack.a <= 0) {
			return false;
		}
		px item = new px(world, x + 0.5D + r.b[dir] * 0.75D, y + 0.5D + r.c[dir] * 0.75D, z + 0.5D + r.d[dir] * 0.75D, stack.l());
		stack.a = 0;
		return world.d(item);
	}

	@Override
	public boolean deployWithItemStack(ur stack, int dir) {

		if (stack == null) {
			return false;
		}
		int targetX = x + r.b[dir];
		int targetY = y + r.c[dir];
		int targetZ = z + r.d[dir];

		if (targetY < 0 || targetY >= world.P()) {
			return false;
		}
		int id = world.a(targetX, targetY, targetZ);

		if (LiquidContainerRegistry.isEmptyContainer(stack)) {
			if (id == 0 || world.h(targetX, targetY, targetZ) != 0) {
				return false;
			}
			// A flowing water or lava source (8, 10) counts as the still liquid (9, 11).
			int liquidId = id == 8 || id == 10 ? id + 1 : id;
			ur filled = LiquidContainerRegistry.fillLiquidContainer(new LiquidStack(liquidId, LiquidContainerRegistry.BUCKET_VOLUME), stack);

			if (filled == null) {
				return false;
			}
			world.e(targetX, targetY, targetZ, 0);
			stack.c = filled.c;
			stack.b(filled.j());
			return true;
		}
		LiquidStack liquid = LiquidContainerRegistry.getLiquidForFilledItem(stack);

		if (liquid == null || id != 0 || liquid.itemID >= amq.p.length || amq.p[liquid.itemID] == null) {
			return false;
		}
		LiquidContainerData[] data = LiquidContainerRegistry.getRegisteredLiquidContainerData();

		for (int i = 0; i < data.length; i++) {
			if (data[i].filled.c == stack.c && data[i].filled.j() == stack.j()) {
				world.d(targetX, targetY, targetZ, liquid.itemID, liquid.itemMeta);
				stack.c = data[i].container.c;
				stack.b(data[i].container.j());
				return true;
			}
		}
		// Only liquid containers deploy here, and any other stack gives false; a turtle of the
		// turtle mod uses the stack as a player would, for instance placing a block item.
		return false;
	}

	@Override
	public boolean attackWithItemStack(ur stack, int dir, float damageMultiplier) {

		return false;
	}
}
