/*
 * Upgrade item that implements IUpgrade by delegation. Each subtype is registered through addItem
 * with its own IUpgrade, and every interface method looks up the stack's j() value in itemMap and
 * forwards the call to that subtype's upgrade. Entries are recognised by extraData equal to
 * UPGRADE_ID, which UpgradeItemEntry sets when it is built. When the lookup fails, each method
 * returns null, false, 0 or the value passed in, or for doTick does nothing.
 */
package thermalexpansion.factory.item;

import buildcraft.api.power.IPowerProvider;

import cofh.core.CoreUtils;

import java.util.EnumSet;

import net.minecraftforge.liquids.LiquidStack;

import thermalexpansion.ThermalExpansion;
import thermalexpansion.api.core.ItemRegistry;
import thermalexpansion.core.item.ItemTE;
import thermalexpansion.core.upgrades.IUpgrade;

import unnamed.qx;
import unnamed.ur;

public class ItemUpgrades extends ItemFactory implements IUpgrade
{

    /**
     * Marker stored in extraData. The casts below rely on only UpgradeItemEntry carrying this
     * value.
     */
    public static final int UPGRADE_ID = -4000;
    public static final int metaOffset = 100;
    /**
     * One past the last upgrade meta: 100 plus the 3 UpgradeIds gives 103.
     */
    public static final int metaEnd = metaOffset + UpgradeIds.values().length  ;

    /**
     * Inner, non-static class, so each entry is created through an ItemUpgrades instance, as
     * addItem does.
     */
    public class UpgradeItemEntry extends ItemTE.ItemEntry
    {
        public IUpgrade myUpgrade;

        public UpgradeItemEntry(String name, int icon, IUpgrade theUpgrade)
        {
            super(name, icon);
            extraData = UPGRADE_ID;
            myUpgrade = theUpgrade;
        }
    }

    public static enum UpgradeIds
    {
        SPEED_BOOST, EFF_BOOST, CHANCE_BOOST
    }

    public static void initUpgrades()
    {
    }

    public ItemUpgrades(int id)
    {
        super(id);
    }

    /**
     * Registers one upgrade subtype under number. A number already in itemMap returns null and
     * changes nothing. Otherwise the entry is stored and the number is appended to itemList. The
     * new stack, built from cj, 1 and number, is then registered by name and given its localised
     * display name before being returned.
     */
    public ur addItem(int number, int icon, String name, IUpgrade theUpgrade)
    {
        if (itemMap.get(number) != null)
        {
            return null;
        }

        itemMap.put(number, new UpgradeItemEntry(name, icon, theUpgrade));
        // itemList keeps the numbers in registration order, while itemMap gives lookup by number.
        itemList.add(number);
        ur item = new ur(cj, 1, number);

        ItemRegistry.registerItem(name, item);
        ThermalExpansion.proxy.addName(item, CoreUtils.localize(name));
        return item;
    }

    @Override
    public EnumSet getHandles(ur upgradeStack)
    {

        // Both checks are needed: containsKey guards the get, and the extraData test keeps the
        // cast from failing on entries that are not UpgradeItemEntry. Stacks that are not
        // registered upgrades get null.
        if (itemMap.containsKey(upgradeStack.j()) && itemMap.get(upgradeStack.j()).extraData == UPGRADE_ID)
        {
            UpgradeItemEntry entry = (UpgradeItemEntry) itemMap.get(upgradeStack.j());
            return entry.myUpgrade.getHandles(upgradeStack);
        }
        return null;
    }

    @Override
    public UpgradeType getUpgradeType(ur upgradeStack)
    {

        if (itemMap.containsKey(upgradeStack.j()) && itemMap.get(upgradeStack.j()).extraData == UPGRADE_ID)
        {
            UpgradeItemEntry entry = (UpgradeItemEntry) itemMap.get(upgradeStack.j());
            return entry.myUpgrade.getUpgradeType(upgradeStack);
        }
        return null;
    }

    @Override
    public float modifySpeed(ur upgradeStack, float startingSpeed)
    {
        // Falls back to startingSpeed, so a stack that is not a registered upgrade causes no
        // change; 1.5 in gives 1.5 out. modifyEfficiency and modifyChance do the same with their
        // start value.
        if (itemMap.containsKey(upgradeStack.j()) && itemMap.get(upgradeStack.j()).extraData == UPGRADE_ID)
        {
            UpgradeItemEntry entry = (UpgradeItemEntry) itemMap.get(upgradeStack.j());
            return entry.myUpgrade.modifySpeed(upgradeStack, startingSpeed);
        }
        return startingSpeed;
    }

    @Override
    public float modifyEfficiency(ur upgradeStack, float startingUsage)
    {
        if (itemMap.containsKey(upgradeStack.j()) && itemMap.get(upgradeStack.j()).extraData == UPGRADE_ID)
        {
            UpgradeItemEntry entry = (UpgradeItemEntry) itemMap.get(upgradeStack.j());
            return entry.myUpgrade.modifyEfficiency(upgradeStack, startingUsage);
        }
        return startingUsage;
    }

    @Override
    public float modifyChance(ur upgradeStack, float startChance)
    {
        if (itemMap.containsKey(upgradeStack.j()) && itemMap.get(upgradeStack.j()).extraData == UPGRADE_ID)
        {
            UpgradeItemEntry entry = (UpgradeItemEntry) itemMap.get(upgradeStack.j());
            return entry.myUpgrade.modifyChance(upgradeStack, startChance);
        }
        return startChance;
    }

    @Override
    public boolean outputItem(ur upgradeStack, ur itemstack)
    {
        // From here on, each boolean hook returns false when the stack is not a registered
        // upgrade.
        if (itemMap.containsKey(upgradeStack.j()) && itemMap.get(upgradeStack.j()).extraData == UPGRADE_ID)
        {
            UpgradeItemEntry entry = (UpgradeItemEntry) itemMap.get(upgradeStack.j());
            return entry.myUpgrade.outputItem(upgradeStack, itemstack);
        }
        return false;
    }

    @Override
    public boolean outputLiquid(ur upgradeStack, LiquidStack liquid)
    {
        if (itemMap.containsKey(upgradeStack.j()) && itemMap.get(upgradeStack.j()).extraData == UPGRADE_ID)
        {
            UpgradeItemEntry entry = (UpgradeItemEntry) itemMap.get(upgradeStack.j());
            return entry.myUpgrade.outputLiquid(upgradeStack, liquid);
        }
        return false;
    }

    @Override
    public boolean setInputItem(ur upgradeStack, ur theItem)
    {
        if (itemMap.containsKey(upgradeStack.j()) && itemMap.get(upgradeStack.j()).extraData == UPGRADE_ID)
        {
            UpgradeItemEntry entry = (UpgradeItemEntry) itemMap.get(upgradeStack.j());
            return entry.myUpgrade.setInputItem(upgradeStack, theItem);
        }
        return false;
    }

    @Override
    public boolean addInputItem(ur upgradeStack, ur theItem)
    {
        if (itemMap.containsKey(upgradeStack.j()) && itemMap.get(upgradeStack.j()).extraData == UPGRADE_ID)
        {
            UpgradeItemEntry entry = (UpgradeItemEntry) itemMap.get(upgradeStack.j());
            return entry.myUpgrade.addInputItem(upgradeStack, theItem);
        }
        return false;
    }

    @Override
    public boolean setAcceptedLiquids(ur upgradeStack, LiquidStack liquidOne, LiquidStack liquidTwo)
    {
        if (itemMap.containsKey(upgradeStack.j()) && itemMap.get(upgradeStack.j()).extraData == UPGRADE_ID)
        {
            UpgradeItemEntry entry = (UpgradeItemEntry) itemMap.get(upgradeStack.j());
            return entry.myUpgrade.setAcceptedLiquids(upgradeStack, liquidOne, liquidTwo);
        }
        return false;
    }

    @Override
    public boolean setPowerProvider(ur upgradeStack, IPowerProvider pProvider)
    {
        if (itemMap.containsKey(upgradeStack.j()) && itemMap.get(upgradeStack.j()).extraData == UPGRADE_ID)
        {
            UpgradeItemEntry entry = (UpgradeItemEntry) itemMap.get(upgradeStack.j());
            return entry.myUpgrade.setPowerProvider(upgradeStack, pProvider);
        }
        return false;
    }

    @Override
    public boolean doAttack(ur upgradeStack, qx thePlayer)
    {
        if (itemMap.containsKey(upgradeStack.j()) && itemMap.get(upgradeStack.j()).extraData == UPGRADE_ID)
        {
            UpgradeItemEntry entry = (UpgradeItemEntry) itemMap.get(upgradeStack.j());
            return entry.myUpgrade.doAttack(upgradeStack, thePlayer);
        }
        return false;
    }

    @Override
    public void doTick(ur upgradeStack)
    {
        // For a stack that is not a registered upgrade nothing happens, since there is no result
        // to fall back to.
        if (itemMap.containsKey(upgradeStack.j()) && itemMap.get(upgradeStack.j()).extraData == UPGRADE_ID)
        {
            UpgradeItemEntry entry = (UpgradeItemEntry) itemMap.get(upgradeStack.j());
            entry.myUpgrade.doTick(upgradeStack);
            return;
        }
    }

    @Override
    public int getTickModifier(ur upgradeStack)
    {
        if (itemMap.containsKey(upgradeStack.j()) && itemMap.get(upgradeStack.j()).extraData == UPGRADE_ID)
        {
            UpgradeItemEntry entry = (UpgradeItemEntry) itemMap.get(upgradeStack.j());
            return entry.myUpgrade.getTickModifier(upgradeStack);
        }
        // A stack that is not a registered upgrade gives a tick modifier of 0.
        return 0;
    }

}
