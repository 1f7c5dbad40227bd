/*
 * Holds an item id, metadata, stack size, max stack size and an optional bq, with -1 in the int
 * fields meaning unset. An instance can be built from an ore-dictionary name, from a ur, from raw
 * numbers, or from another instance. It turns back into a ur, which is null while itemID is -1.
 * equals treats metaData -1 as matching any metadata, so one instance can match every variant of
 * an id.
 */
package thermalexpansion.core.item;

import java.util.List;

import net.minecraftforge.oredict.OreDictionary;

import thermalexpansion.core.Utils;

import unnamed.bq;
import unnamed.up;
import unnamed.ur;

public class TinyItemStack
{
	public int itemID = -1;
	public int metaData = -1;
	public int stackSize = -1;
	public int maxStack = -1;
	public bq nbt;
	public boolean altered = false;
	public String oreName;
	
	public TinyItemStack(String oreDictName)
	{
		oreName = oreDictName;
		List<ur> theResult = OreDictionary.getOres(oreDictName);
		
		// Only the first ore entry is read. An empty result leaves every int field at -1 while
		// oreName is still set.
		if(theResult.size() > 0)
		{
			itemID = theResult.get(0).c;
			metaData = theResult.get(0).j();
			stackSize = theResult.get(0).a;
			maxStack = theResult.get(0).d();
			// nbt here is the same object the source holds; toItemStack builds a separate one
			// through b() when converting back.
			nbt = theResult.get(0).d;
		}
	}
	
	public TinyItemStack(ur aStack)
	{
		// A null stack leaves the instance unset, and toItemStack then gives null.
		if(aStack != null)
		{
			itemID = aStack.c;
			metaData = aStack.j();
			stackSize = aStack.a;
			maxStack = aStack.d();
			nbt = aStack.d;
		}
	}
	
	public TinyItemStack(int id, int damage, int stackSize, int maxStackSize)
	{
		itemID = id;
		metaData = damage;
		this.stackSize = stackSize;
		maxStack = maxStackSize;
	}
	
	public TinyItemStack(int id, int damage, int stackSize)
	{
		itemID = id;
		metaData = damage;
		this.stackSize = stackSize;
		this.maxStack = Utils.getMaxStackForId(id);
	}
	
	public TinyItemStack()
	{
	}
	
	public void setAltered()
	{
		altered = true;
	}
	
	@Override
	public int hashCode()
	{
		// Hashes by itemID alone, as equals ignores oreName and lets metaData -1 match any metaData.
		final int prime = 31;
		int result = 1;
		result = prime * result + itemID;
		return result;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;
		if (obj == null)
		{
			// A null argument counts as equal only when this instance is unset.
			if(itemID == -1)
				return true;
			return false;
		}
		if (getClass() != obj.getClass())
			return false;
		TinyItemStack other = (TinyItemStack) obj;
		if (itemID != other.itemID)
			return false;
		// For example, id 5 with meta -1 equals id 5 with meta 3, but meta 2 and meta 3 differ.
		// stackSize, nbt and oreName never affect the result.
		if(metaData == -1 || other.metaData == -1)
			return true;
		if (metaData != other.metaData)
			return false;
		return true;
	}
	
	public ur toQuickItemStack()
	{
		// Unlike toItemStack, this ignores nbt, so the new stack carries none of the stored bq.
		return itemID == -1 ? null : new ur(itemID, stackSize, metaData);
	}
	
	public ur toItemStack()
	{
		if(itemID == -1)
			return null;
		else if(nbt != null)
		{
			ur toReturn = new ur(itemID, stackSize, metaData);
			// A copy of the stored tag is attached, so changes through the new stack stay there.
			toReturn.d = (bq) nbt.b();
			return toReturn;
		}
		return new ur(itemID, stackSize, metaData);
	}
	
	/**
	 * oreName and altered are not carried over.
	 */
	public TinyItemStack(TinyItemStack toCopy)
	{
		this.itemID = toCopy.itemID;
		this.metaData = toCopy.metaData;
		this.stackSize = toCopy.stackSize;
		this.maxStack = toCopy.maxStack;
		this.nbt = toCopy.nbt == null ? null : (bq) toCopy.nbt.b();
	}
	
	@Override
	public TinyItemStack clone()
	{
		return new TinyItemStack(this);
	}
	
	@Override
	public String toString()
	{
		// The text takes the form stackSize, then "x", then the name that up.e[itemID].a()
		// returns, then "@" and metaData.
		return this.stackSize + "x" + up.e[this.itemID].a() + "@" + this.metaData;
	}
}
