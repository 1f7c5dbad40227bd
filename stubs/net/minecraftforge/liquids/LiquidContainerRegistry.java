// Stand-in for the modding layer's liquid container registry: which filled item holds which
// liquid and which empty item it comes from. The game's water and lava buckets are registered.
package net.minecraftforge.liquids;

import java.util.ArrayList;
import java.util.List;

import unnamed.amq;
import unnamed.up;
import unnamed.ur;

public class LiquidContainerRegistry {

	public static final int BUCKET_VOLUME = 1000;
	public static final ur EMPTY_BUCKET = new ur(up.aw);

	private static final List<LiquidContainerData> liquids = new ArrayList<LiquidContainerData>();

	static {
		registerLiquid(new LiquidContainerData(new LiquidStack(amq.E, BUCKET_VOLUME), new ur(up.ax), new ur(up.aw)));
		registerLiquid(new LiquidContainerData(new LiquidStack(amq.G, BUCKET_VOLUME), new ur(up.ay), new ur(up.aw)));
	}

	public static void registerLiquid(LiquidContainerData data) {

		// Entries go into a list that every lookup scans from the start, so when two entries share
		// a key the first one registered wins; Forge keeps hash maps keyed by item id and damage,
		// where a later registration replaces the earlier one.
		liquids.add(data);
	}

	/** A copy of the liquid the filled item holds, or null. */
	public static LiquidStack getLiquidForFilledItem(ur filledContainer) {

		if (filledContainer == null) {
			return null;
		}
		for (LiquidContainerData data : liquids) {
			if (same(data.filled, filledContainer)) {
				return data.stillLiquid.copy();
			}
		}
		return null;
	}

	/** A copy of the filled item for this liquid and empty item, or null (no entry, or too little liquid). */
	public static ur fillLiquidContainer(LiquidStack liquid, ur emptyContainer) {

		if (liquid == null || emptyContainer == null) {
			return null;
		}
		for (LiquidContainerData data : liquids) {
			if (same(data.container, emptyContainer) && data.stillLiquid.isLiquidEqual(liquid) && liquid.amount >= data.stillLiquid.amount) {
				return data.filled.l();
			}
		}
		return null;
	}

	public static boolean isBucket(ur container) {

		if (container == null) {
			return false;
		}
		if (same(EMPTY_BUCKET, container)) {
			return true;
		}
		LiquidStack liquid = getLiquidForFilledItem(container);
		return liquid != null && liquid.amount == BUCKET_VOLUME;
	}

	public static boolean isContainer(ur container) {

		return isEmptyContainer(container) || getLiquidForFilledItem(container) != null;
	}

	public static boolean isEmptyContainer(ur container) {

		if (container == null) {
			return false;
		}
		for (LiquidContainerData data : liquids) {
			if (same(data.container, container)) {
				return true;
			}
		}
		return false;
	}

	public static LiquidContainerData[] getRegisteredLiquidContainerData() {

		return liquids.toArray(new LiquidContainerData[liquids.size()]);
	}

	private static boolean same(ur a, ur b) {

		return a.c == b.c && a.j() == b.j();
	}
}
