/*
 * Tracks a set of plain conduits and a set of nodes that share one PowerProviderGrid, whose
 * capacity follows nodeCount. Adding a member folds its tempEnergyStored into the store, and
 * removing the last member hands the store back to it. setNewGrid moves members and energy into
 * another grid, and destroy splits the energy among the nodes. Each output node calls
 * transferEnergy to send its share, with outputCount dividing the store among the output nodes.
 */
package thermalexpansion.transport;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import thermalexpansion.transport.tileentity.TileConduitEnergy;

import unnamed.yc;

/**
 * The network formed by connected energy conduits. All members share one store; its capacity is
 * maxNodeStorage for each node (a conduit next to a non-conduit receptor). Output nodes (mode 0)
 * push the stored energy out to their receptors.
 */
public class GridEnergy {

	yc worldObj;
	public PowerProviderGrid myProvider = new PowerProviderGrid();
	/**
	 * nodeCount counts nodes only. outputCount counts the nodes whose canTransfer was true when
	 * added, and changeMode keeps it current.
	 */
	public int nodeCount;
	int outputCount;

	Set<TileConduitEnergy> conduits = new HashSet<TileConduitEnergy>();
	Set<TileConduitEnergy> nodes = new HashSet<TileConduitEnergy>();

	public GridEnergy(yc world) {

		worldObj = world;
		// With nodeCount 0, updateCapacity configures a capacity of 0.
		updateCapacity();
	}

	public void addConduit(TileConduitEnergy conduit) {

		// Plain conduits change no counts. A duplicate add absorbs again, which adds nothing
		// because tempEnergyStored was zeroed.
		conduits.add(conduit);
		absorbEnergy(conduit);
	}

	public void removeConduit(TileConduitEnergy conduit) {

		if (conduits.remove(conduit)) {
			releaseIfEmpty(conduit);
		}
	}

	public void addNode(TileConduitEnergy node) {

		// A node already in the set is not counted twice, but its tempEnergyStored is still
		// absorbed.
		if (nodes.add(node)) {
			nodeCount++;
			if (node.canTransfer()) {
				outputCount++;
			}
			updateCapacity();
		}
		absorbEnergy(node);
	}

	public void removeNode(TileConduitEnergy node) {

		if (nodes.remove(node)) {
			nodeCount--;
			if (node.canTransfer()) {
				outputCount--;
			}
			updateCapacity();
			releaseIfEmpty(node);
		}
	}

	public boolean contains(TileConduitEnergy conduit) {

		return conduits.contains(conduit) || nodes.contains(conduit);
	}

	/**
	 * Moves every member and all stored energy of this grid into the other one; this grid is left
	 * empty.
	 */
	public void setNewGrid(GridEnergy theGrid) {

		if (theGrid == this) {
			return;
		}
		for (Iterator<TileConduitEnergy> i = conduits.iterator(); i.hasNext();) {
			TileConduitEnergy conduit = i.next();
			// myGrid is pointed at the other grid before the add. addConduit and addNode there
			// also absorb any tempEnergyStored the member carries.
			conduit.myGrid = theGrid;
			theGrid.addConduit(conduit);
		}
		for (Iterator<TileConduitEnergy> i = nodes.iterator(); i.hasNext();) {
			TileConduitEnergy node = i.next();
			node.myGrid = theGrid;
			theGrid.addNode(node);
		}
		// The store moves after the members, once the other grid's nodeCount includes them.
		theGrid.myProvider.addEnergy(myProvider.getEnergyStored());
		// clear zeroes this store, so the moved energy is not held by both grids.
		clear();
	}

	/**
	 * Breaks the grid up: each node keeps its share in tempEnergyStored, and the grid it joins next
	 * takes it back.
	 */
	public void destroy() {

		// Only nodes take a share, and plain conduits get none. For example, 900 stored with 3
		// nodes gives each node 300.
		float share = getNodeEnergy();

		for (Iterator<TileConduitEnergy> i = nodes.iterator(); i.hasNext();) {
			i.next().tempEnergyStored += share;
		}
		clear();
	}

	/**
	 * Called after a node switched its mode.
	 */
	public void changeMode(TileConduitEnergy node) {

		if (nodes.contains(node)) {
			// The count goes up when the node now transfers and down otherwise. It must be called
			// once for each actual switch for outputCount to stay right.
			outputCount += node.canTransfer() ? 1 : -1;
		}
	}

	/**
	 * Each tick an output node offers its share of the store to the receptors around it, starting
	 * one side further each tick.
	 */
	public void transferEnergy(TileConduitEnergy node) {

		if (!node.canTransfer()) {
			return;
		}
		float sent = 0;

		if (outputCount > 0 && myProvider.getEnergyStored() > 0) {
			// For example, 1200 stored with 4 output nodes gives each node 300 per call.
			float available = myProvider.getEnergyStored() / outputCount;

			// Sides are tried from outputTracker round to the side before it, stopping once
			// available has been sent.
			for (int i = node.outputTracker; i < node.outputTracker + 6 && sent < available; i++) {
				// 2 marks a side with a receptor that is not a conduit.
				if (node.sideConfig[i % 6] == 2) {
					sent += node.transferEnergy(i % 6, available - sent);
				}
			}
			// outputTracker advances by one on every call that had energy to offer, whether or not
			// any was sent, cycling through 0 to 5.
			node.outputTracker++;
			node.outputTracker %= 6;
		}
		// The multimeter collects one sample per tick, for 20 ticks.
		if (node.trackEnergy) {
			node.energySent.add(Float.valueOf(sent));
			if (node.energySent.size() >= 20) {
				node.trackEnergy = false;
			}
		}
	}

	/**
	 * A node's share of the stored energy; it is what the node saves.
	 */
	public float getNodeEnergy() {

		// No nodes means no share, which also avoids dividing by zero.
		if (nodeCount <= 0) {
			return 0;
		}
		return myProvider.getEnergyStored() / nodeCount;
	}

	/* HELPER FUNCTIONS */
	void updateCapacity() {

		// A smaller capacity does not cut the stored energy (configure would); it runs down as it is
		// used, or moves on with the members.
		float energy = myProvider.getEnergyStored();
		// For example, 3 nodes give a capacity of 3 times maxNodeStorage.
		myProvider.configure(PowerProviderGrid.maxNodeStorage, nodeCount * PowerProviderGrid.maxNodeStorage);
		myProvider.setEnergyStored(energy);
	}

	/**
	 * Energy a conduit brings along (loaded from NBT, or handed over by a former grid) goes into the
	 * store whole: a loaded node joins as a plain conduit before it is found to be a node, while the
	 * grid may still have no capacity.
	 */
	void absorbEnergy(TileConduitEnergy conduit) {

		if (conduit.tempEnergyStored > 0) {
			myProvider.setEnergyStored(myProvider.getEnergyStored() + conduit.tempEnergyStored);
		}
		// The field is zeroed even when it was not positive, so the same energy is never absorbed
		// twice.
		conduit.tempEnergyStored = 0;
	}

	/**
	 * When the last member leaves, it carries what is left of the store, so that energy survives a
	 * move of all members into another grid.
	 */
	void releaseIfEmpty(TileConduitEnergy conduit) {

		if (conduits.isEmpty() && nodes.isEmpty()) {
			// The leaving member takes the whole store, and the next grid it joins absorbs it.
			conduit.tempEnergyStored += myProvider.getEnergyStored();
			myProvider.setEnergyStored(0);
		}
	}

	void clear() {

		conduits.clear();
		nodes.clear();
		nodeCount = 0;
		outputCount = 0;
		// The store is zeroed before updateCapacity, which then keeps 0 with a capacity of 0.
		myProvider.setEnergyStored(0);
		updateCapacity();
	}

}
