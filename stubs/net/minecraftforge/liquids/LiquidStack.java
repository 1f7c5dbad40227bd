// Stand-in for the modding layer's liquid stack: a liquid (item or block id and meta) and an
// amount in mB.
package net.minecraftforge.liquids;

import unnamed.amq;
import unnamed.bq;
import unnamed.up;
import unnamed.ur;

public class LiquidStack {

	public int itemID;
	public int amount;
	public int itemMeta;

	public LiquidStack(int itemID, int amount) {

		this(itemID, amount, 0);
	}

	public LiquidStack(int itemID, int amount, int itemMeta) {

		this.itemID = itemID;
		this.amount = amount;
		this.itemMeta = itemMeta;
	}

	public LiquidStack(up item, int amount) {

		this(item.cj, amount, 0);
	}

	public LiquidStack(amq block, int amount) {

		this(block.cm, amount, 0);
	}

	public LiquidStack copy() {

		return new LiquidStack(itemID, amount, itemMeta);
	}

	/** Same liquid (id and meta), whatever the amounts. */
	public boolean isLiquidEqual(LiquidStack other) {

		return other != null && itemID == other.itemID && itemMeta == other.itemMeta;
	}

	public ur asItemStack() {

		return new ur(itemID, 1, itemMeta);
	}

	public bq writeToNBT(bq nbt) {

		nbt.a("Id", itemID);
		nbt.a("Amount", amount);
		nbt.a("Meta", itemMeta);
		return nbt;
	}

	public LiquidStack readFromNBT(bq nbt) {

		itemID = nbt.e("Id");
		amount = nbt.e("Amount");
		itemMeta = nbt.e("Meta");
		return this;
	}
}
