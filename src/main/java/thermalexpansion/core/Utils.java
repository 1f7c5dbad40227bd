/*
 * Static helpers used by the tiles and blocks. They let a player fill a tank from a held liquid
 * container or fill a container from it. They push energy, items and liquids into the tile on a
 * given side, and they compare stacks. Every neighbour helper goes through getAdjacentTile, and
 * side must index ForgeDirection.VALID_DIRECTIONS. The item and liquid transfers first make a
 * simulated call and commit only when the whole amount fits, or else report how much did not move.
 */
package thermalexpansion.core;

import buildcraft.api.power.IPowerProvider;
import buildcraft.api.power.IPowerReceptor;
import buildcraft.api.tools.IToolWrench;
import buildcraft.api.transport.IPipeTile;

import cofh.core.BlockUtils;
import cofh.core.CoreUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import net.minecraftforge.common.ForgeDirection;
import net.minecraftforge.common.ISidedInventory;
import net.minecraftforge.liquids.ILiquidTank;
import net.minecraftforge.liquids.ITankContainer;
import net.minecraftforge.liquids.LiquidContainerData;
import net.minecraftforge.liquids.LiquidContainerRegistry;
import net.minecraftforge.liquids.LiquidStack;
import net.minecraftforge.liquids.LiquidTank;

import thermalexpansion.ThermalExpansion;
import thermalexpansion.api.core.IPowerProviderLoss;
import thermalexpansion.core.item.TinyItemStack;

import unnamed.any;
import unnamed.la;
import unnamed.qx;
import unnamed.ur;

/**
 * Helpers shared by the blocks and tiles of all modules. Sides are numbered 0..5 in ForgeDirection
 * order; a neighbour is always reached through its opposite face.
 */
public class Utils {

	/**
	 * Handed out instead of null: stores nothing and accepts nothing.
	 */
	public static IPowerProvider dummyProvider = new PowerProviderAdv();
	/**
	 * A tank built with capacity 0, handed out in place of a real tank just as dummyProvider is.
	 */
	public static ILiquidTank dummyTank = new LiquidTank(0);

	static {
		((PowerProviderAdv) dummyProvider).configure(0, 0);
	}

	/* PLAYER */
	public static boolean isHoldingWrench(qx player) {

		ur held = player.bJ.g();
		return held != null && held.b() instanceof IToolWrench;
	}

	public static boolean isHoldingContainer(qx player) {

		ur held = player.bJ.g();
		return held != null && LiquidContainerRegistry.isContainer(held);
	}

	/**
	 * Empties the held filled container into the tank, but only if the tank takes all of it. The
	 * empty container is given back to the player.
	 */
	public static boolean fillTankWithContainer(ITankContainer tank, qx player) {

		ur held = player.bJ.g();
		LiquidStack liquid = held == null ? null : LiquidContainerRegistry.getLiquidForFilledItem(held);

		// The simulated fill (doFill false) keeps a container from being emptied only in part. For
		// example, a liquid amount of 1000 into a tank with room for 600 simulates 600, not 1000,
		// so the method returns false and nothing changes.
		if (liquid == null || tank.fill(ForgeDirection.UNKNOWN, liquid, false) != liquid.amount) {
			return false;
		}
		tank.fill(ForgeDirection.UNKNOWN, liquid, true);
		// getEmptyContainer can return null; then the slot is set to null if the held stack ran
		// out, and otherwise nothing is given.
		replaceHeldItem(player, getEmptyContainer(held));
		return true;
	}

	/**
	 * Fills the held empty container from the tank and gives the filled container to the player.
	 */
	public static boolean emptyTankIntoContainer(ITankContainer tank, qx player, LiquidStack tankLiquid) {

		ur held = player.bJ.g();

		if (held == null || tankLiquid == null || !LiquidContainerRegistry.isEmptyContainer(held)) {
			return false;
		}
		ur filled = LiquidContainerRegistry.fillLiquidContainer(tankLiquid, held);

		if (filled == null) {
			return false;
		}
		// Drains the amount the filled container actually holds, read back from the registry,
		// rather than tankLiquid.amount, which can be larger.
		tank.drain(ForgeDirection.UNKNOWN, LiquidContainerRegistry.getLiquidForFilledItem(filled).amount, true);
		replaceHeldItem(player, filled);
		return true;
	}

	/**
	 * Uses up one of the held items and gives the player the result: in the same slot if the stack
	 * is used up, else into the inventory, else dropped at the player's feet.
	 */
	static void replaceHeldItem(qx player, ur result) {

		// Precondition: bJ.g() is non-null, and both callers check this first.
		ur held = player.bJ.g();

		// a is decremented before the check, so a stack with a of 1 reaches 0 and its slot takes
		// result directly, with nothing added to the inventory.
		held.a--;
		if (held.a <= 0) {
			player.bJ.a(player.bJ.currentItem, result);
		} else if (result != null && !player.bJ.addItemStackToInventory(result)) {
			CoreUtils.dropItemIntoWorld(result, player.p, (int) player.t, (int) player.u, (int) player.v);
		}
	}

	static ur getEmptyContainer(ur filled) {

		// A linear search of the registered container data: the first entry whose filled stack
		// matches on both c and j() wins, and no match gives null.
		for (LiquidContainerData data : LiquidContainerRegistry.getRegisteredLiquidContainerData()) {
			if (data.filled.c == filled.c && data.filled.j() == filled.j()) {
				return data.container == null ? null : data.container.l();
			}
		}
		return null;
	}

	public static void wrenchOutput(String playerName, int blockId, int meta, double x, double y, double z) {

		if (ThermalExpansion.enableWrenchOutput) {
			ThermalExpansion.logTE.log(Level.INFO, playerName + " dismantled block " + blockId + ":" + meta + " at " + (int) x + ", " + (int) y + ", " + (int) z);
		}
	}

	/* POWER */
	public static boolean isPoweredTile(any tile) {

		// A receptor that returns a null provider counts as unpowered, and so does a null tile,
		// since instanceof is false for null.
		return tile instanceof IPowerReceptor && ((IPowerReceptor) tile).getPowerProvider() != null;
	}

	public static boolean isPoweredTileLoss(any tile) {

		return isPoweredTile(tile) && ((IPowerReceptor) tile).getPowerProvider() instanceof IPowerProviderLoss;
	}

	public static boolean isAdjacentPoweredTile(any tile, int side) {

		return isPoweredTile(getAdjacentTile(tile, side));
	}

	/**
	 * Gives the neighbour as much as it asks for and has room for, up to maxAdd, and returns the
	 * amount given.
	 */
	public static float addToAdjPowerProvider(any tile, int side, float maxAdd) {

		any adjTile = getAdjacentTile(tile, side);

		if (!isPoweredTile(adjTile)) {
			return 0;
		}
		IPowerProvider adjPP = ((IPowerReceptor) adjTile).getPowerProvider();
		// The amount is the smallest of the neighbour's powerRequest, its free room and maxAdd.
		// For example, a request of 50, a maximum of 1000 with 980 stored (room 20) and maxAdd 100
		// give 20.
		float energy = Math.min(Math.min(((IPowerReceptor) adjTile).powerRequest(), adjPP.getMaxEnergyStored() - adjPP.getEnergyStored()), maxAdd);

		// Zero or less, as with a full store or no request, skips receiveEnergy entirely.
		if (energy <= 0) {
			return 0;
		}
		// The neighbour is told that the energy arrives from the opposite of side, its face toward
		// this tile.
		adjPP.receiveEnergy(energy, ForgeDirection.VALID_DIRECTIONS[side].getOpposite());
		return energy;
	}

	/* INVENTORIES AND PIPES */
	public static boolean isAdjacentInventory(any tile, int side) {

		return getAdjacentTile(tile, side) instanceof la;
	}

	/**
	 * Puts the stack into the neighbouring inventory, first onto matching stacks and then into
	 * empty slots, and returns the count that did not fit.
	 */
	public static int addToAdjInventory(any tile, int side, ur stack) {

		any adjTile = getAdjacentTile(tile, side);

		if (!(adjTile instanceof la) || stack == null) {
			// A neighbour that is not an la returns the whole count as unplaced, and a null stack
			// returns 0.
			return stack == null ? 0 : stack.a;
		}
		la inv = (la) adjTile;
		int start = 0;
		int end = inv.k_();

		// For an ISidedInventory, only the slots exposed to the touching face are used:
		// getSizeInventorySide of them from getStartInventorySide. Otherwise slots 0 to k_() - 1
		// are used.
		if (inv instanceof ISidedInventory) {
			ForgeDirection from = ForgeDirection.VALID_DIRECTIONS[side].getOpposite();
			start = ((ISidedInventory) inv).getStartInventorySide(from);
			end = start + ((ISidedInventory) inv).getSizeInventorySide(from);
		}
		// Each slot is capped at the lower of inv.c() and stack.d().
		int maxStack = Math.min(inv.c(), stack.d());
		int left = stack.a;

		// The first pass tops up matching partial slots before any empty slot is used, so items
		// merge rather than spread. For example, with 20 left and a cap of 64, a matching slot at
		// 50 takes 14, leaving 6.
		for (int i = start; i < end && left > 0; i++) {
			ur slot = inv.a(i);

			if (slot != null && slot.c == stack.c && slot.j() == stack.j() && slot.a < maxStack) {
				int add = Math.min(left, maxStack - slot.a);
				slot.a += add;
				left -= add;
				inv.a(i, slot);
			}
		}
		// The second pass puts up to the cap into each empty slot; the input stack itself is never
		// modified, and the count still left over is returned.
		for (int i = start; i < end && left > 0; i++) {
			if (inv.a(i) == null) {
				ur slot = stack.l();
				slot.a = Math.min(left, maxStack);
				left -= slot.a;
				inv.a(i, slot);
			}
		}
		return left;
	}

	public static boolean isAdjacentPipe(any tile, int side) {

		return getAdjacentTile(tile, side) instanceof IPipeTile;
	}

	/**
	 * Returns true if the neighbouring pipe took the whole stack.
	 */
	public static boolean addToAdjPipe(any tile, int side, ur stack) {

		any adjTile = getAdjacentTile(tile, side);

		if (!(adjTile instanceof IPipeTile)) {
			return false;
		}
		ForgeDirection from = ForgeDirection.VALID_DIRECTIONS[side].getOpposite();

		// The simulated inject means a pipe that would accept less than a of the stack receives
		// nothing, and false comes back.
		if (((IPipeTile) adjTile).injectItem(stack, false, from) < stack.a) {
			return false;
		}
		((IPipeTile) adjTile).injectItem(stack, true, from);
		return true;
	}

	/* TANKS */
	public static boolean isAdjacentTank(any tile, int side) {

		return getAdjacentTile(tile, side) instanceof ITankContainer;
	}

	public static int addToAdjTank(any tile, int side, LiquidStack liquid, boolean doFill) {

		any adjTile = getAdjacentTile(tile, side);

		// A null liquid, or a neighbour that is no ITankContainer, gives 0; with doFill false the
		// result is only a test.
		if (!(adjTile instanceof ITankContainer) || liquid == null) {
			return 0;
		}
		return ((ITankContainer) adjTile).fill(ForgeDirection.VALID_DIRECTIONS[side].getOpposite(), liquid, doFill);
	}

	static any getAdjacentTile(any tile, int side) {

		// BlockUtils turns the tile's l, m, n and side into the neighbour's coordinates, which are
		// read through tile.k.q; the result can be null, and every caller handles that through
		// instanceof.
		int[] coords = BlockUtils.getAdjacentCoordinatesForSide(tile.l, tile.m, tile.n, side);
		return tile.k.q(coords[0], coords[1], coords[2]);
	}

	/* ITEM STACKS */
	public static ur[] cloneInv(ur[] inv) {

		ur[] clone = new ur[inv.length];

		for (int i = 0; i < inv.length; i++) {
			clone[i] = inv[i] == null ? null : inv[i].l();
		}
		return clone;
	}

	/**
	 * One TinyItemStack per slot; an empty slot becomes an unset TinyItemStack, never null.
	 */
	public static List cloneInvIntoList(ur[] inv) {

		List list = new ArrayList();

		for (int i = 0; i < inv.length; i++) {
			list.add(inv[i] == null ? new TinyItemStack() : new TinyItemStack(inv[i]));
		}
		return list;
	}

	public static boolean isItemEqual(ur stackA, ur stackB) {

		// Two nulls are equal and one null is unequal; otherwise only c and j() are compared, so
		// stacks differing in a still match.
		if (stackA == null || stackB == null) {
			return stackA == stackB;
		}
		return stackA.c == stackB.c && stackA.j() == stackB.j();
	}

	public static boolean isItemEqual(TinyItemStack stackA, TinyItemStack stackB) {

		if (stackA == null || stackB == null) {
			return stackA == stackB;
		}
		return stackA.equals(stackB);
	}

	public static int getMaxStackForId(int itemId) {

		return new ur(itemId, 1, 0).d();
	}

}
