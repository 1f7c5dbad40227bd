// Stand-in for the game's container (host class, obfuscated name rq): the slot list, the stacks
// last sent to the listeners, the listeners, clicks, shift-clicks and merging of stacks.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public abstract class rq {

	// Stacks as last sent to the listeners.
	public List b = new ArrayList();
	// Slots.
	public List c = new ArrayList();
	// Listeners.
	protected List e = new ArrayList();

	protected sr a(sr slot) {

		// The slot's number is not set here, unlike the game's container, which gives each slot
		// its index in the list.
		c.add(slot);
		b.add(null);
		return slot;
	}

	public void a(rw listener) {

		if (!e.contains(listener)) {
			e.add(listener);
			listener.a(this, a());
			b();
		}
	}

	// Current stacks of all slots.
	public List a() {

		List list = new ArrayList();
		for (int i = 0; i < c.size(); i++) {
			list.add(((sr) c.get(i)).c());
		}
		return list;
	}

	// Sends changed slots to the listeners.
	public void b() {

		for (int i = 0; i < c.size(); i++) {
			ur current = ((sr) c.get(i)).c();
			ur sent = (ur) b.get(i);
			if (!ur.b(sent, current)) {
				sent = current == null ? null : current.l();
				b.set(i, sent);
				for (int j = 0; j < e.size(); j++) {
					((rw) e.get(j)).a(this, i, sent);
				}
			}
		}
	}

	public sr a(int index) {

		return (sr) c.get(index);
	}

	// Shift-click on a slot; the base moves nothing.
	public ur b(qx player, int index) {

		sr slot = (sr) c.get(index);
		return slot != null ? slot.c() : null;
	}

	/**
	 * A click on a slot: mode 0 is a plain click (button 0 takes or puts the whole stack, button 1
	 * half or one), mode 1 a shift-click. Index -999 drops the cursor stack. Returns a copy of the
	 * slot's stack as it was.
	 */
	public ur a(int index, int button, int mode, qx player) {

		ur result = null;
		qw inventory = player.bJ;

		// Only modes 0 and 1 are handled, while the game's container also handles other modes such
		// as number-key swaps.
		if ((mode == 0 || mode == 1) && (button == 0 || button == 1)) {
			if (index == -999) {
				if (inventory.n() != null) {
					if (button == 0) {
						player.c(inventory.n());
						inventory.b(null);
					} else {
						player.c(inventory.n().a(1));
						if (inventory.n().a == 0) {
							inventory.b(null);
						}
					}
				}
			} else if (mode == 1) {
				sr slot = (sr) c.get(index);
				if (slot != null && slot.a(player)) {
					// This runs once, while the game's container repeats the shift-click as long
					// as the slot still holds the same item.
					ur moved = b(player, index);
					if (moved != null) {
						result = moved.l();
					}
				}
			} else {
				if (index < 0) {
					return null;
				}
				sr slot = (sr) c.get(index);
				if (slot != null) {
					ur inSlot = slot.c();
					ur held = inventory.n();
					if (inSlot != null) {
						result = inSlot.l();
					}
					if (inSlot == null) {
						if (held != null && slot.a(held)) {
							int count = button == 0 ? held.a : 1;
							if (count > slot.a()) {
								count = slot.a();
							}
							slot.c(held.a(count));
							if (held.a == 0) {
								inventory.b(null);
							}
						}
					} else if (slot.a(player)) {
						if (held == null) {
							int count = button == 0 ? inSlot.a : (inSlot.a + 1) / 2;
							ur taken = slot.a(count);
							inventory.b(taken);
							if (inSlot.a == 0) {
								slot.c((ur) null);
							}
							slot.a(player, inventory.n());
						} else if (slot.a(held)) {
							if (inSlot.c == held.c && inSlot.j() == held.j() && ur.a(inSlot, held)) {
								int count = button == 0 ? held.a : 1;
								int room = Math.min(slot.a(), held.d()) - inSlot.a;
								if (count > room) {
									count = room;
								}
								if (count > 0) {
									held.a(count);
									inSlot.a += count;
									if (held.a == 0) {
										inventory.b(null);
									}
								}
							} else if (held.a <= slot.a()) {
								slot.c(held);
								inventory.b(inSlot);
							}
						} else if (inSlot.c == held.c && held.d() > 1 && inSlot.j() == held.j() && ur.a(inSlot, held)) {
							int count = inSlot.a;
							if (count > 0 && count + held.a <= held.d()) {
								held.a += count;
								inSlot = slot.a(count);
								if (inSlot.a == 0) {
									slot.c((ur) null);
								}
								slot.a(player, inventory.n());
							}
						}
						slot.e();
					}
				}
			}
		}
		return result;
	}

	// The screen was closed: the cursor stack is dropped.
	public void b(qx player) {

		qw inventory = player.bJ;
		if (inventory.n() != null) {
			player.c(inventory.n());
			inventory.b(null);
		}
	}

	// An inventory of the container changed.
	public void a(la inventory) {

		b();
	}

	public void a(int index, ur stack) {

		a(index).c(stack);
	}

	public void a(ur[] stacks) {

		for (int i = 0; i < stacks.length; i++) {
			a(i).c(stacks[i]);
		}
	}

	// A property update from the server.
	public void b(int index, int value) {

	}

	public abstract boolean a(qx player);

	/**
	 * Moves the stack into the slots from start (inclusive) to end (exclusive), backwards when
	 * reverse is set: first onto matching stacks, then into the first empty slot. True when any of
	 * it moved.
	 */
	protected boolean a(ur stack, int start, int end, boolean reverse) {

		boolean moved = false;
		int i = reverse ? end - 1 : start;

		if (stack.e()) {
			while (stack.a > 0 && (!reverse && i < end || reverse && i >= start)) {
				sr slot = (sr) c.get(i);
				ur inSlot = slot.c();
				if (inSlot != null && inSlot.c == stack.c && (!stack.g() || stack.j() == inSlot.j()) && ur.a(stack, inSlot)) {
					int total = inSlot.a + stack.a;
					if (total <= stack.d()) {
						stack.a = 0;
						inSlot.a = total;
						slot.e();
						moved = true;
					} else if (inSlot.a < stack.d()) {
						stack.a -= stack.d() - inSlot.a;
						inSlot.a = stack.d();
						slot.e();
						moved = true;
					}
				}
				i += reverse ? -1 : 1;
			}
		}
		if (stack.a > 0) {
			i = reverse ? end - 1 : start;
			while (!reverse && i < end || reverse && i >= start) {
				sr slot = (sr) c.get(i);
				if (slot.c() == null) {
					slot.c(stack.l());
					slot.e();
					stack.a = 0;
					moved = true;
					break;
				}
				i += reverse ? -1 : 1;
			}
		}
		return moved;
	}
}
