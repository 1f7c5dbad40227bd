/*
 * Shows up to 40 recipes stored in the held craftinomicon as a grid of SlotCraftinomicon display
 * slots, above the player's inventory and hotbar. populateInventory runs on the client and fills
 * those slots from the search text and startIndex; it runs again whenever a player slot changes.
 * Clicking a recipe slot on the client asks the server to craft that recipe. On the server, the
 * same click stores the schematic on the cursor in the craftinomicon.
 */
package thermalexpansion.factory.gui;

import cofh.core.CoreUtils;
import cofh.core.InventorySimple;

import cpw.mods.fml.common.network.PacketDispatcher;

import thermalexpansion.factory.item.helpers.CraftinomHelper;
import thermalexpansion.factory.network.CraftinomiconPacketHandler;
import thermalexpansion.factory.network.PacketCraftinomicon;

import unnamed.qw;
import unnamed.qx;
import unnamed.rq;
import unnamed.sr;
import unnamed.ur;

public class ContainerCraftinomicon extends rq {

	ur myCrafti;
	/**
	 * Holds one entry per displayed recipe; container slot i shows entry i.
	 */
	InventorySimple craftingInv = new InventorySimple(40);
	qw thePlayer;
	/**
	 * Recipe index from which populateInventory begins its search.
	 */
	int startIndex = 0;
	/**
	 * Only recipes whose output's display name holds this text, in any case, are listed.
	 */
	String search = "";

	public ContainerCraftinomicon(qw inventory) {

		myCrafti = inventory.g();
		thePlayer = inventory;

		for (int i = 0; i < 5; i++)
			for (int j = 0; j < 8; j++)
				this.a(new SlotCraftinomicon(craftingInv, j + i * 8, 8 + j * 18, 18 + i * 18));

		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 9; j++) {
				this.a(new sr(inventory, j + i * 9 + 9, 8 + j * 18, 125 + i * 18));
			}
		}

		for (int i = 0; i < 9; i++) {
			this.a(new sr(inventory, i, 8 + i * 18, 184));
		}

		// Runs last because populateInventory casts container slots 0 to 39 to SlotCraftinomicon,
		// so those recipe slots must already be added.
		populateInventory();
	}

	// Fills the recipe slots from the held craftinomicon (client side only)
	public void populateInventory() {

		if (!CoreUtils.isClientWorld(thePlayer.d.p) || !CraftinomHelper.isCraftinomicon(thePlayer.g())) {
			return;
		}
		String text = search.toLowerCase();
		int recipe = startIndex;
		// Each slot takes the next recipe whose name matches. For example, with startIndex 0 and
		// only recipe 2 matching among 0 to 2, slot 0 shows recipe 2 and slot 1 resumes at 3.
		for (int i = 0; i < 40; i++, recipe++) {
			while (CraftinomHelper.isValidRecipeIndex(thePlayer.g(), recipe)
					&& !CraftinomHelper.getOutputForRecipe(thePlayer.g(), recipe).r().toLowerCase().contains(text)) {
				recipe++;
			}
			craftingInv.a(i, CraftinomHelper.getOutputForRecipe(thePlayer.g(), recipe));
			SlotCraftinomicon theSlot = (SlotCraftinomicon) c.get(i);
			theSlot.myRecipeIndex = recipe;

			// canCraft reads thePlayer.d, which is why changes to the player slots trigger a
			// refill.
			theSlot.myResult = CraftinomHelper.canCraft(thePlayer.g(), thePlayer.d, theSlot.myRecipeIndex, false);

			theSlot.clearRecipeItems();
			// Each of the nine grid positions that holds a stack adds its r() text. The shift text
			// uses the ore dictionary name when one exists, and that also sets moreInfo.
			for (int a = 0; a < 9; a++) {
				ur theStack = CraftinomHelper.getItemStackForRecipe(thePlayer.g(), recipe, a);
				String oreDict = CraftinomHelper.getOreDictForRecipe(thePlayer.g(), recipe, a);
				if (theStack != null) {
					theSlot.addRecipeItem(theStack.r());
					theSlot.addRecipeItemShift(oreDict == null ? theStack.r() : oreDict);
					if (oreDict != null) {
						theSlot.moreInfo = true;
					}
				}
			}
		}
	}

	public boolean a(qx player) {

		return true;
	}

	@Override
	public ur b(qx player, int slotIndex) {

		ur itemstack = null;
		sr slot = (sr) c.get(slotIndex);
		// The recipe slots 0 to 39 are only a display; stacks move between inventory and hotbar.
		int invPlayer = 40;
		int invHotbar = invPlayer + 27;
		int invFull = invPlayer + 36;

		if (slot != null && slot.d()) {
			ur stackInSlot = slot.c();
			itemstack = stackInSlot.l();

			if (slotIndex >= invPlayer && slotIndex < invHotbar) {
				if (!this.a(stackInSlot, invHotbar, invFull, false)) {
					return null;
				}
			} else if (slotIndex >= invHotbar && slotIndex < invFull) {
				if (!this.a(stackInSlot, invPlayer, invHotbar, false)) {
					return null;
				}
			}

			if (stackInSlot.a == 0) {
				slot.c((ur) null);
			} else {
				slot.e();
			}

			// A recipe slot reaches here untouched, so its a field still matches the copy and null
			// is returned.
			if (stackInSlot.a == itemstack.a) {
				return null;
			}
			slot.a(player, stackInSlot);
		}
		return itemstack;
	}

	@Override
	public ur a(int slotIndex, int mouseButton, int clickMode, qx player) {

		// Clicking the held craftinomicon itself closes the screen
		if (slotIndex >= 0 && ((sr) c.get(slotIndex)).d() && ((sr) c.get(slotIndex)).c() == thePlayer.g()) {
			thePlayer.d.i();
			return thePlayer.n();
		}
		// Recipe slot clicks return here, so the superclass click handling never runs for them.
		if (slotIndex >= 0 && c.get(slotIndex) instanceof SlotCraftinomicon) {
			if (CoreUtils.isClientWorld(thePlayer.d.p)) {
				// The server crafts; the changed slots come back as container updates.
				if (thePlayer.n() == null) {
					PacketDispatcher.sendPacketToServer(new PacketCraftinomicon(CraftinomiconPacketHandler.PACKET_TYPES.CRAFT_ITEM.ordinal(), ((SlotCraftinomicon) c.get(slotIndex)).myRecipeIndex).getTinyPacket());
				}
			} else if (CoreUtils.isServerWorld(thePlayer.d.p)) {
				// Store the schematic held on the cursor in the craftinomicon
				ur newCrafti = CraftinomHelper.addSchematic(thePlayer.g(), thePlayer.n(), thePlayer.d.p);
				// A non-null result leads to thePlayer.b(null) and a refresh of the grid.
				if (newCrafti != null) {
					thePlayer.b(null);
					populateInventory();
				}
			}
			return thePlayer.n();
		}

		return super.a(slotIndex, mouseButton, clickMode, player);
	}

	@Override
	public void a(int slotIndex, ur stack) {

		if (!CoreUtils.isClientWorld(thePlayer.d.p))
			return;

		// Updates aimed at recipe slots are dropped, since only populateInventory sets their
		// contents.
		if (!(a(slotIndex) instanceof SlotCraftinomicon)) {
			super.a(slotIndex, stack);
			populateInventory();
		}
	}

	@Override
	public void a(ur[] stacks) {

		boolean needsUpdate = false;
		// Recipe entries in the array are skipped, and one refill follows if any player slot was
		// set.
		for (int i = 0; i < stacks.length; i++) {
			if (!(a(i) instanceof SlotCraftinomicon)) {
				a(i).c(stacks[i]);
				needsUpdate = true;
			}
		}
		if (needsUpdate) {
			populateInventory();
		}
	}
}
