/*
 * Defines a single-stack item whose subtypes are registered by number. Each subtype's damage is
 * kept as an int under the key "theDamage" in the stack's d object. On the second render pass,
 * that damage is turned into an icon index on a damage-bar texture.
 */
package thermalexpansion.core.item;

import cofh.core.CoreUtils;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraftforge.client.ForgeHooksClient;

import thermalexpansion.ThermalExpansion;
import thermalexpansion.api.core.ItemRegistry;

import unnamed.bq;
import unnamed.qx;
import unnamed.ur;

public class ItemDamageable extends ItemTE
{
	public ItemDamageable(int itemID)
	{
		super(itemID);
		this.d(1);
	}

	@Override
	public ur addItem(int number, int icon, String name, int maxDamage)
	{
		// A number already in itemMap gets null back and nothing is registered again, so the first
		// registration for a number is kept.
		if (itemMap.get(number) != null)
			return null;
		
		itemMap.put(number, new ItemEntry(name, icon, 0, maxDamage));
    	itemList.add(number);
    	
    	ur item = new ur(cj, 1, number);
		ItemRegistry.registerItem(name, item);
		ThermalExpansion.proxy.addName(item, CoreUtils.localize(name));
		return item;
	}

	@SideOnly(Side.CLIENT)
    public boolean b()
    {
        return true;
    }
	
	public int getIconIndex(ur stack, int renderPass, qx player, ur usingItem, int useRemaining)
    {
		if (renderPass == 1)
		{
			ForgeHooksClient.bindTexture("/thermalexpansion/gfx/damage_bars.png", 0);
			int maxDamage = itemMap.get(stack.j()).maxDamage;
			int curDamage = getRealDamage(stack);
			if (maxDamage == 0 || curDamage == 0)
				return 0;
			// With max 100 and cur 25, this gives 16*75/100 = 12. With cur equal to or above max,
			// the value drops to 0 or below and is raised to 1.
			int damage = Math.max(1, (int) Math.floor(16 * (maxDamage - curDamage) / maxDamage));
			System.out.println("Cur: " + curDamage + " - Max: " + maxDamage + " - Damage: " + damage);
			return damage;
		}
		
		return b(stack.j());
    }
	
	public static int getRealDamage(ur item)
	{
		if (item == null)
			return 0;
		
		if (item.d != null)
			return item.d.e("theDamage");
		
		// Reading a stack with no d object creates one holding 0, so this getter can change the
		// stack.
		setRealDamage(item, 0);
		return 0;
	}
	
	public static void setRealDamage(ur item, int theDamage)
	{
		if (item == null)
			return;
		
		if (item.d == null)
			item.d(new bq());
		
		item.d.a("theDamage", theDamage);
	}
}
