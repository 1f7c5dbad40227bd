/*
 * Contract for upgrades in which every method takes the upgrade stack, so one implementation can
 * answer differently for each stack; the modify methods take a base value and return a float, and
 * most others report through a boolean.
 */
package thermalexpansion.core.upgrades;

import buildcraft.api.power.IPowerProvider;

import java.util.EnumSet;

import net.minecraftforge.liquids.LiquidStack;

import unnamed.qx;
import unnamed.ur;

public interface IUpgrade {

	public static enum UpgradeHandles {
		SPEED_BOOST, EFFICIENCY_BOOST, ITEM_OUTPUT, LIQUID_OUTPUT, ITEM_INPUT, LIQUID_INTPUT, POWER_INPUT, ENTITY_ATTACK, CHANCE_BOOST, TICK_UPGRADE
	}

	public static enum UpgradeType {
		ALL, MACHINE, OMNITOOL
	}

	/**
	 * Returns a raw EnumSet, so its element type is not fixed by the signature.
	 */
	public EnumSet getHandles(ur upgradeStack);

	public UpgradeType getUpgradeType(ur upgradeStack);

	public float modifySpeed(ur upgradeStack, float baseSpeed);

	public float modifyEfficiency(ur upgradeStack, float baseUsage);

	public float modifyChance(ur upgradeStack, float baseChance);

	public boolean outputItem(ur upgradeStack, ur itemstack);

	public boolean outputLiquid(ur upgradeStack, LiquidStack liquid);

	public boolean setInputItem(ur upgradeStack, ur theItem);
	
	public boolean addInputItem(ur upgradeStack, ur theItem);

	public boolean setAcceptedLiquids(ur upgradeStack, LiquidStack liquidOne, LiquidStack liquidTwo);

	public boolean setPowerProvider(ur upgradeStack, IPowerProvider pProvider);

	public boolean doAttack(ur upgradeStack, qx thePlayer);

	/**
	 * doTick and getTickModifier take only the stack, with no tile or world passed in.
	 */
	public void doTick(ur upgradeStack);

	public int getTickModifier(ur upgradeStack);

}
