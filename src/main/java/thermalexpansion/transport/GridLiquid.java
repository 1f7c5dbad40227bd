/*
 * Tracks plain conduits and nodes that share one LiquidTankGrid, whose capacity is CAPACITY per
 * member but never less than its content. Members bring liquid in through liquidID, liquidMeta and
 * liquidAmount when added. They take it back out when the grid is destroyed or its last member
 * leaves, and setNewGrid moves members and liquid into another grid. transferLiquid runs per node:
 * output nodes split the liquid among outputCount nodes, and input nodes call extractLiquid on
 * their tank sides. liquidID, liquidMeta and liquidLevel are set by updateRender and
 * setLiquidData.
 */
package thermalexpansion.transport;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import net.minecraftforge.liquids.LiquidStack;

import thermalexpansion.transport.tileentity.TileConduitLiquid;

import unnamed.yc;

/**
 * The network formed by connected liquid conduits. All members share one tank of CAPACITY for each
 * conduit. Output nodes push the liquid into the tanks around them; input nodes pull liquid in
 * while powered by redstone.
 */
public class GridLiquid {

	/**
	 * Tank space each conduit adds, and the default most moved through one side per tick.
	 */
	public static final int CAPACITY = 250;
	public static final int THROUGHPUT = 100;

	yc worldObj;
	/**
	 * The tank starts with capacity 0 and is given this grid, which it reports back to through
	 * setLiquidData.
	 */
	public LiquidTankGrid myTank = new LiquidTankGrid(0, this);

	/**
	 * Unlike GridEnergy's nodeCount, conduitCount counts both plain conduits and nodes.
	 */
	public int conduitCount;
	public int liquidID;
	public int liquidMeta;
	public int liquidLevel;
	/**
	 * liquidThroughput starts at THROUGHPUT and caps each output node's offer per call.
	 */
	public int liquidThroughput = THROUGHPUT;
	int outputCount;

	Set<TileConduitLiquid> conduits = new HashSet<TileConduitLiquid>();
	Set<TileConduitLiquid> nodes = new HashSet<TileConduitLiquid>();

	public GridLiquid(yc world) {

		worldObj = world;
	}

	public void addConduit(TileConduitLiquid conduit) {

		// A duplicate add changes no count. It still absorbs, which adds nothing because
		// liquidAmount was zeroed.
		if (conduits.add(conduit)) {
			conduitCount++;
			updateCapacity();
		}
		absorbLiquid(conduit);
	}

	public void removeConduit(TileConduitLiquid conduit) {

		// Capacity shrinks first, but updateCapacity keeps it at least the amount held.
		if (conduits.remove(conduit)) {
			conduitCount--;
			updateCapacity();
			releaseIfEmpty(conduit);
		}
	}

	public void addNode(TileConduitLiquid node) {

		if (nodes.add(node)) {
			// Nodes count toward conduitCount too, so each one adds CAPACITY.
			conduitCount++;
			if (node.canTransfer()) {
				outputCount++;
			}
			updateCapacity();
		}
		absorbLiquid(node);
	}

	public void removeNode(TileConduitLiquid node) {

		if (nodes.remove(node)) {
			conduitCount--;
			if (node.canTransfer()) {
				outputCount--;
			}
			updateCapacity();
			releaseIfEmpty(node);
		}
	}

	public boolean contains(TileConduitLiquid conduit) {

		return conduits.contains(conduit) || nodes.contains(conduit);
	}

	/**
	 * Moves every member and all liquid of this grid into the other one; this grid is left empty.
	 */
	public void setNewGrid(GridLiquid theGrid) {

		if (theGrid == this) {
			return;
		}
		for (Iterator<TileConduitLiquid> i = conduits.iterator(); i.hasNext();) {
			TileConduitLiquid conduit = i.next();
			conduit.myGrid = theGrid;
			theGrid.addConduit(conduit);
		}
		for (Iterator<TileConduitLiquid> i = nodes.iterator(); i.hasNext();) {
			TileConduitLiquid node = i.next();
			node.myGrid = theGrid;
			theGrid.addNode(node);
		}
		// The liquid is filled after the members are added, when the other tank's capacity already
		// counts them.
		theGrid.myTank.fillWithoutLoss(myTank.getLiquid());
		// clear drains this tank, so the liquid is not held by both grids.
		clear();
	}

	/**
	 * Breaks the grid up: each member keeps its share in liquidAmount, and the grid it joins next
	 * takes it back.
	 */
	public void destroy() {

		LiquidStack liquid = myTank.getLiquid();

		if (liquid != null) {
			// The share is the amount divided by conduitCount. For example, 1000 over 3 members
			// gives each 333.
			int share = getSharedAmount(null);

			for (Iterator<TileConduitLiquid> i = conduits.iterator(); i.hasNext();) {
				// Each member's liquid id and meta become the grid's, and the share is added to
				// any amount it already holds.
				keepShare(i.next(), liquid, share);
			}
			for (Iterator<TileConduitLiquid> i = nodes.iterator(); i.hasNext();) {
				keepShare(i.next(), liquid, share);
			}
		}
		clear();
	}

	/**
	 * Called after a node switched its mode.
	 */
	public void changeMode(TileConduitLiquid node) {

		if (nodes.contains(node)) {
			outputCount += node.canTransfer() ? 1 : -1;
		}
	}

	/**
	 * Each tick an output node offers its share of the liquid (at most the throughput) to the tanks
	 * around it, starting one side further each tick; an input node pulls from them.
	 */
	public void transferLiquid(TileConduitLiquid node) {

		if (node.canTransfer()) {
			// With no output nodes nothing moves, which also keeps the division below from
			// dividing by zero.
			if (outputCount <= 0 || getLiquidAmount() <= 0) {
				return;
			}
			// The share rounds up before the cap. For example, 1001 over 4 outputs gives 251, and
			// the min with a throughput of 100 gives 100.
			int available = Math.min(liquidThroughput, (getLiquidAmount() + outputCount - 1) / outputCount);

			for (int i = node.outputTracker; i < node.outputTracker + 6 && available > 0; i++) {
				// 2 marks a side with a tank that is not a conduit.
				if (node.sideConfig[i % 6] == 2) {
					// Each side's transferLiquid result is subtracted, and the loop ends once
					// available reaches 0.
					available -= node.transferLiquid(i % 6, available);
				}
			}
			// The tracker advances whether or not anything moved, cycling through 0 to 5.
			node.outputTracker++;
			node.outputTracker %= 6;
		} else {
			// Input nodes try every tank side on each call, always starting at side 0.
			for (int i = 0; i < 6; i++) {
				if (node.sideConfig[i] == 2) {
					node.extractLiquid(i);
				}
			}
		}
	}

	/**
	 * Sets the liquid shown by the conduits and its level, from EMPTY (0) to FULL (6) by how full
	 * the tank is.
	 */
	public void updateRender(TileConduitLiquid conduit) {

		LiquidStack liquid = myTank.getLiquid();

		// An empty or zero-capacity tank shows nothing, which also avoids dividing by zero.
		if (liquid == null || liquid.amount <= 0 || myTank.getCapacity() <= 0) {
			liquidID = 0;
			liquidMeta = 0;
			liquidLevel = 0;
			return;
		}
		liquidID = liquid.itemID;
		liquidMeta = liquid.itemMeta;
		// For example, 300 in a 1000 tank gives ceil(1.8) = 2. Any amount above 0 shows at least
		// level 1.
		liquidLevel = (int) Math.ceil(6.0 * liquid.amount / myTank.getCapacity());

		// If the amount passes the capacity, the ratio exceeds 1 and the level is held at 6.
		if (liquidLevel > 6) {
			liquidLevel = 6;
		}
	}

	/**
	 * A member's share of the liquid; it is what the member saves.
	 */
	public int getSharedAmount(TileConduitLiquid conduit) {

		// For example, 1000 over 4 members gives 250. With no members the share is 0.
		if (conduitCount <= 0) {
			return 0;
		}
		return getLiquidAmount() / conduitCount;
	}

	/**
	 * Called by the tank when it takes its first liquid (set is true) or runs empty (null).
	 */
	public void setLiquidData(LiquidStack liquid, boolean set) {

		// A call with set false, or with a null liquid, clears both id and meta.
		if (set && liquid != null) {
			liquidID = liquid.itemID;
			liquidMeta = liquid.itemMeta;
		} else {
			liquidID = 0;
			liquidMeta = 0;
		}
	}

	public int getLiquidAmount() {

		// A tank with no liquid counts as 0.
		return myTank.getLiquid() == null ? 0 : myTank.getLiquid().amount;
	}

	public int getLiquidThroughput() {

		return liquidThroughput;
	}

	/* HELPER FUNCTIONS */
	void updateCapacity() {

		// The tank never shrinks below what it holds, so liquid is not lost while members move to
		// another grid.
		myTank.setCapacity(Math.max(conduitCount * CAPACITY, getLiquidAmount()));
	}

	/**
	 * Liquid a conduit brings along (loaded from NBT, or handed over by a former grid) goes into the
	 * tank.
	 */
	void absorbLiquid(TileConduitLiquid conduit) {

		// A conduit with an amount but no liquid id brings nothing, and its amount is cleared
		// anyway.
		if (conduit.liquidAmount > 0 && conduit.liquidID > 0) {
			myTank.fillWithoutLoss(new LiquidStack(conduit.liquidID, conduit.liquidAmount, conduit.liquidMeta));
		}
		conduit.liquidAmount = 0;
	}

	void keepShare(TileConduitLiquid conduit, LiquidStack liquid, int share) {

		conduit.liquidID = liquid.itemID;
		conduit.liquidMeta = liquid.itemMeta;
		// The share is added to what the conduit already holds, not put in its place.
		conduit.liquidAmount += share;
	}

	/**
	 * When the last member leaves, it carries what is left in the tank, so that liquid survives a
	 * move of all members into another grid.
	 */
	void releaseIfEmpty(TileConduitLiquid conduit) {

		// This runs after the member has left its set, so both sets being empty means it was the
		// last one.
		if (conduits.isEmpty() && nodes.isEmpty() && myTank.getLiquid() != null) {
			// The whole amount goes to the leaving member before the tank is drained.
			keepShare(conduit, myTank.getLiquid(), getLiquidAmount());
			myTank.drain(getLiquidAmount(), true);
		}
	}

	void clear() {

		conduits.clear();
		nodes.clear();
		conduitCount = 0;
		outputCount = 0;
		// The tank is drained before updateCapacity, so the capacity can drop to 0 with no
		// members.
		myTank.drain(getLiquidAmount(), true);
		updateCapacity();
	}

}
