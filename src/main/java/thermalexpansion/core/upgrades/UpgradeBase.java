/*
 * Default IUpgrade that leaves getHandles and getUpgradeType abstract and gives every other method
 * a body with no effect, so a subclass overrides only what it handles.
 */
package thermalexpansion.core.upgrades;

import buildcraft.api.power.IPowerProvider;

import java.util.EnumSet;

import net.minecraftforge.liquids.LiquidStack;

import unnamed.qx;
import unnamed.ur;

public abstract class UpgradeBase implements IUpgrade {

		@Override
		public abstract EnumSet getHandles(ur upgradeStack);

		@Override
		public abstract UpgradeType getUpgradeType(ur upgradeStack);

		@Override
		public float modifySpeed(ur upgradeStack, float baseSpeed) {
			return 0;
		}

		@Override
		public float modifyEfficiency(ur upgradeStack, float baseUsage) {
			return 0;
		}

		@Override
		public float modifyChance(ur upgradeStack, float baseChance) {
			return 0;
		}

		@Override
		public boolean outputItem(ur upgradeStack, ur itemstack) {
			return false;
		}

		@Override
		public boolean outputLiquid(ur upgradeStack, LiquidStack liquid) {
			return false;
		}

		@Override
		public boolean setInputItem(ur upgradeStack, ur theItem) {
			return false;
		}
		
		@Override
		public boolean addInputItem(ur upgradeStack, ur theItem) {
			return false;
		}

		@Override
		public boolean setAcceptedLiquids(ur upgradeStack, LiquidStack liquidOne, LiquidStack liquidTwo) {
			return false;
		}

		@Override
		public boolean setPowerProvider(ur upgradeStack, IPowerProvider pProvider) {
			return false;
		}

		@Override
		public boolean doAttack(ur upgradeStack, qx thePlayer) {
			return false;
		}

		@Override
		public void doTick(ur upgradeStack) {
		}

		@Override
		public int getTickModifier(ur upgradeStack) {
			return 0;
		}

	}
