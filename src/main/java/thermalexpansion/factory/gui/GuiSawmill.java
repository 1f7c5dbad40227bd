/*
 * Reuses the pulverizer's screen whole, passing the sawmill's container, TEXTURE and INFO. This
 * TEXTURE hides the pulverizer's, and the parent binds whichever texture it is given.
 */
package thermalexpansion.factory.gui;

import thermalexpansion.ThermalExpansionFactory;

import unnamed.any;
import unnamed.qw;

public class GuiSawmill extends GuiPulverizer {

	public static String TEXTURE = ThermalExpansionFactory.pathGuiFactory + "sawmill.png";
	public static final String INFO = "Saws logs into planks, and more.\n\nSawdust comes out as a bonus.";

	public GuiSawmill(qw inventoryPlayer, any tileEntity) {

		super(new ContainerSawmill(inventoryPlayer, tileEntity), tileEntity, TEXTURE, INFO);
	}
}
