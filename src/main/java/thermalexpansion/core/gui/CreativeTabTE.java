/*
 * Creative tab registered under "thermalexpansion", whose d() returns ThermalExpansion.itemWrench.
 * Its client-only c() localizes "gui." plus b(), which gives the key "gui.creativeTabName".
 */
package thermalexpansion.core.gui;

import cofh.core.CoreUtils;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import thermalexpansion.ThermalExpansion;

import unnamed.tj;
import unnamed.up;

public class CreativeTabTE extends tj {

	public CreativeTabTE() {

		super("thermalexpansion");
	}

	@SideOnly(Side.CLIENT)
	public up d() {

		return ThermalExpansion.itemWrench;
	}

	@SideOnly(Side.CLIENT)
	public String b() {

		return "creativeTabName";
	}

	@SideOnly(Side.CLIENT)
	public String c() {

		return CoreUtils.localize("gui." + b());
	}

}
