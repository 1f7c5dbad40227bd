/*
 * Client screen for browsing saved recipes, with a search box, an edit-mode toggle and recipe
 * details in item tooltips. A_ rebuilds the search field and keeps any typed text. Key presses
 * feed the field, and Return copies its text into the container's search and repopulates the
 * slots. Each frame first finds the slot under the mouse and stores it in HighlightedSlot. Clicks
 * and tooltips then read that field: in edit mode a click on a filled recipe slot sends a
 * GET_SCHEM packet with the slot's recipe index, and tooltips list the recipe's items.
 */
package thermalexpansion.factory.gui;

import cofh.gui.GuiAdv;
import cofh.gui.TabInfo;
import cofh.gui.TabTutorial;

import cpw.mods.fml.common.network.PacketDispatcher;

import java.util.List;

import net.minecraftforge.client.ForgeHooksClient;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

import thermalexpansion.ThermalExpansionFactory;
import thermalexpansion.factory.network.CraftinomiconPacketHandler;
import thermalexpansion.factory.network.PacketCraftinomicon;

import unnamed.atn;
import unnamed.qw;
import unnamed.sr;
import unnamed.ur;

public class GuiCraftinomicon extends GuiAdv {

	public static String TEXTURE = ThermalExpansionFactory.pathGuiFactory + "craftinomicon.png";
	public static final String INFO = "Smelt things using MJ.\n\nUses very little energy to cook food.\n\nOm nom nom.";
	public static final int invX = 7;
	public static final int invY = 17;
	/**
	 * Together with invX and invY, these sizes mark the 144 by 90 area in which handleItemTooltip
	 * adds recipe details.
	 */
	public static final int invWidth = 9 * 16;
	public static final int invHeight = 5 * 18;
	/**
	 * The edit toggle is a 13 by 13 hit box whose top-left corner is at 151, 109 in
	 * screen-relative mouse coordinates.
	 */
	public static final int editButtonX = 151;
	public static final int editButtonY = 109;
	public static final int editButtonHeight = 13;
	public static final int editButtonWidth = 13;
	atn tbSearch;
	sr HighlightedSlot;
	boolean editMode = false;
	qw thePlayer;

	public GuiCraftinomicon(qw inventoryPlayer) {

		super(new ContainerCraftinomicon(inventoryPlayer));

		this.c = 205;
		thePlayer = inventoryPlayer;

		if (enableInfoTabs) {
			addTab(new TabInfo(this, INFO));
		}
		if (enableTutorialTabs) {
			addTab(new TabTutorial(this, "The Redstone Control tab configures how this device reacts to redstone signals.\n\n" + TabMachineConfig.TUTORIAL_MACHINE_CONFIG + "\n\n" + TabMachineConfig.TUTORIAL_MACHINE_POWERED));
		}
	}

	@Override
	public void A_() {

		// The shift halves the difference like dividing by 2, but a negative value rounds down
		// instead of toward zero: -5 >> 1 is -3, while -5 / 2 is -2.
		int leftSide = (this.g - this.b) >> 1;
		int topSide = (this.h - this.c) >> 1;
		String searchText = "";

		// Keep the typed search text when the GUI is re-initialised
		if (tbSearch != null) {
			searchText = tbSearch.b();
		}
		// A new field replaces the old one on every call, so the text read above is the only thing
		// carried over.
		tbSearch = new atn(this.l, 7 + leftSide, 109 + topSide, 128, 12);
		tbSearch.f(20);
		tbSearch.a(searchText);
		tbSearch.b(true);

		super.A_();
	}

	@Override
	protected void a(float f, int x, int y) {

		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		ForgeHooksClient.bindTexture(TEXTURE, 0);
		int j = (this.g - this.b) >> 1;
		int k = (this.h - this.c) >> 1;
		b(j, k, 0, 0, this.b, this.c);
		tbSearch.f();
	}

	@Override
	protected void b(int x, int y) {

		// The title line shows the current edit-mode flag, for example "EditMode: false".
		this.l.b("EditMode: " + editMode, this.getCenteredOffset("EditMode: " + editMode), 6, 4210752);
		super.b(x, y);
	}

	@Override
	public void c() {

		tbSearch.a();
	}

	@Override
	protected void a(char typedChar, int keyCode) {

		// Every key goes to the search field first, Escape included, before the checks below.
		tbSearch.a(typedChar, keyCode);

		// In LWJGL key codes, 1 is Escape and 28 is Return.
		if (keyCode == 1) {
			this.f.g.i();
		} else {
			if (tbSearch.l() && keyCode == 28) {
				((ContainerCraftinomicon) this.d).search = tbSearch.b();
				((ContainerCraftinomicon) this.d).populateInventory();
			}
		}
	}

	@Override
	protected void a(int x, int y, int button) {

		// The toggle test comes first, so a click on the button never reaches the slot or default
		// handling.
		if (mouseX >= editButtonX && mouseX < editButtonX + editButtonWidth && mouseY >= editButtonY && mouseY < editButtonY + editButtonHeight) {
			editMode = !editMode;

			long time = System.nanoTime();
			for (int i = 0; i < 1000; i++) {
				((ContainerCraftinomicon) this.d).populateInventory();
			}
			time = System.nanoTime() - time;
			System.out.println("Time: " + time + "ns");
		} else if (editMode && HighlightedSlot instanceof SlotCraftinomicon && HighlightedSlot.d() && thePlayer.n() == null) {
			PacketDispatcher.sendPacketToServer(new PacketCraftinomicon(CraftinomiconPacketHandler.PACKET_TYPES.GET_SCHEM.ordinal(), ((SlotCraftinomicon) HighlightedSlot).myRecipeIndex).getTinyPacket());
		} else {
			super.a(x, y, button);
		}
	}

	@Override
	public void d() {

		// The wheel delta is read for the current event, and any event with a nonzero delta is
		// dropped, so this screen never scrolls.
		int wheelDir = Mouse.getEventDWheel();
		// Mouse wheel scrolling is ignored; only other mouse input is passed on
		if (wheelDir == 0) {
			super.d();
		}
	}

	public List handleItemTooltip(ur stack, int mousex, int mousey, List currenttip) {

		// Outside the inventory area, or over a slot that fails the checks, the tooltip comes back
		// unchanged.
		if (mouseX >= invX && mouseX < invX + invWidth && mouseY >= invY && mouseY < invY + invHeight) {
			if (HighlightedSlot instanceof SlotCraftinomicon && HighlightedSlot.d()) {
				currenttip.addAll(((SlotCraftinomicon) HighlightedSlot).getRecipeItems());
				// The first line gets a prefix made from HighlightedSlot.c().a, so 4 with "Torch"
				// gives "4x Torch". set(0) needs at least one entry after addAll.
				currenttip.set(0, (HighlightedSlot.c().a + "x " + currenttip.get(0)));
			}
		}
		return currenttip;
	}

	public void a(int x, int y, float partialTick) {

		// The field is reset and rescanned on every call before super.a runs. If several slots
		// match, the last one in list order is kept.
		this.HighlightedSlot = null;
		for (int i = 0; i < this.d.c.size(); ++i) {
			sr slot = (sr) this.d.c.get(i);
			if (this.isMouseOverSlot(slot, x, y)) {
				this.HighlightedSlot = slot;
			}
		}
		super.a(x, y, partialTick);
	}

	public boolean isMouseOverSlot(sr slot, int x, int y) {

		// The hit test is a 16 by 16 square whose corner comes from the slot's h and i values.
		return this.c(slot.h, slot.i, 16, 16, x, y);
	}

	@Override
	protected void drawTooltips() {

	}

	@Override
	protected void a(sr slot) {

		super.a(slot);
	}

}
