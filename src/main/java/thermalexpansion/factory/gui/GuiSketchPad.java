/*
 * Client-side screen over a ContainerSketchPad for the player's inventory that draws a textured
 * panel with one clickable write region. The background pass, the tooltip pass and the click
 * handler each test the same half-open rectangle against mouseX and mouseY. A click inside it
 * sends the server a tiny special packet typed by the WRITE_SCHEM ordinal. Info and tutorial tabs
 * are added only when their flags are enabled.
 */
package thermalexpansion.factory.gui;

import cofh.core.CoreUtils;
import cofh.gui.GuiAdv;
import cofh.gui.TabInfo;
import cofh.gui.TabTutorial;

import cpw.mods.fml.common.network.PacketDispatcher;

import net.minecraftforge.client.ForgeHooksClient;

import org.lwjgl.opengl.GL11;

import thermalexpansion.ThermalExpansionFactory;
import thermalexpansion.factory.network.FactorySpecialPacketHandler;
import thermalexpansion.factory.network.PacketFactorySpecial;

import unnamed.bm;
import unnamed.qw;

public class GuiSketchPad extends GuiAdv
{
	public static String TEXTURE = ThermalExpansionFactory.pathGuiFactory + "sketchpad.png";

	public static final String INFO = "Smelt things using MJ.\n\nUses very little energy to cook food.\n\nOm nom nom.";

	public static final int ARROW_HEIGHT = 16;

	/**
	 * The write region's bounds are half-open, so x from 150 to 165 and y from 35 to 50 count as
	 * inside.
	 */
	public static final int writeX = 150;
	public static final int writeY = 35;
	public static final int writeHeight = 16;
	public static final int writeWidth = 16;

	public GuiSketchPad(qw inventoryPlayer)
	{
		super(new ContainerSketchPad(inventoryPlayer));

		if (enableInfoTabs)
		{
			addTab(new TabInfo(this, INFO));
		}
		if (enableTutorialTabs)
		{
			addTab(new TabTutorial(this, "The Redstone Control tab configures how this device reacts to redstone signals.\n\n" + TabMachineConfig.TUTORIAL_MACHINE_CONFIG + "\n\n" + TabMachineConfig.TUTORIAL_MACHINE_POWERED));
		}
	}

	@Override
	protected void a(float partialTicks, int x, int y)
	{
		// background setup
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F); // reset colour
		ForgeHooksClient.bindTexture(TEXTURE, 0);

		// The origin is half the difference of g and b (and of h and c); for example g 256 and b
		// 176 give 40.
		int sourceX = (g - b) / 2;
		int sourceY = (h - c) / 2;

		b(sourceX, sourceY, 0, 0, b, c);

		// highlight the write button while hovered
		if (mouseX >= writeX && mouseX < writeX + writeWidth && mouseY >= writeY && mouseY < writeY + writeHeight)
		{
			// Copies the 16 by 16 texture area at (176,90) over the button, offset from the same
			// origin as the panel.
			b(sourceX + writeX, sourceY + writeY, 176, 90, 16, 16);
		}
	}

	protected void b(int x, int y)
	{
		l.b(CoreUtils.localize("item.tool.sketchpad"), getCenteredOffset(CoreUtils.localize("item.tool.sketchpad")), 4, 0x404040);
		// The label's y is c minus 94, so it moves with c.
		l.b(bm.a("container.inventory"), 8, c - 96 + 2, 0x404040);
		super.b(x, y);
	}

	protected void drawTooltips()
	{
		if (mouseX >= writeX && mouseX < writeX + writeWidth && mouseY >= writeY && mouseY < writeY + writeHeight)
		{
			drawTooltip("Write Schematic");
		}
	}

	@Override
	protected void a(int x, int y, int mouseButton)
	{
		// The parent's click handling runs first, and the write packet is sent in addition to it,
		// not instead of it.
		super.a(x, y, mouseButton);

		if (mouseX >= writeX && mouseX < writeX + writeWidth && mouseY >= writeY && mouseY < writeY + writeHeight)
		{
			// The packet carries only the WRITE_SCHEM ordinal as a short, with no slot or item
			// data.
			PacketDispatcher.sendPacketToServer(new PacketFactorySpecial((short) FactorySpecialPacketHandler.PACKET_TYPES.WRITE_SCHEM.ordinal()).getTinyPacket());
		}
	}
}
