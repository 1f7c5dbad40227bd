/*
 * Upgrade whose speed, efficiency and chance hooks each multiply the base value by one plus a
 * fixed fraction, e.g. a 0.25 boost turns 100 into 125; handles and type are returned as given.
 */
package thermalexpansion.factory.upgrades;

import java.util.EnumSet;

import thermalexpansion.core.upgrades.IUpgrade;
import thermalexpansion.core.upgrades.UpgradeBase;

import unnamed.ur;

public class UpgradeBoosters extends UpgradeBase {

	/**
	 * Fraction added to 1; zero leaves values unchanged and a negative one lowers them.
	 */
	float		boost	= 0.0F;
	EnumSet		handles;
	IUpgrade.UpgradeType	type;

	public UpgradeBoosters(float boostPercent, EnumSet myHandles, IUpgrade.UpgradeType type) {
		boost = boostPercent;
		handles = myHandles;
		this.type = type;
	}

	@Override
	public EnumSet getHandles(ur upgradeStack) {

		return handles;
	}

	@Override
	public IUpgrade.UpgradeType getUpgradeType(ur upgradeStack) {

		return type;
	}

	@Override
	public float modifySpeed(ur upgradeStack, float baseSpeed) {

		return baseSpeed * (1 + boost);
	}

	@Override
	public float modifyEfficiency(ur upgradeStack, float baseUsage) {

		return baseUsage * (1 + boost);
	}

	@Override
	public float modifyChance(ur upgradeStack, float baseChance) {

		return baseChance * (1 + boost);
	}

}
