// Stand-in for the game's server-side player (host class, obfuscated name iq). Field a is its
// network handler, which records what is sent; as a container listener it records the updates.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class iq extends qx implements rw {

	public jh a = new jh(this);
	// Container property updates received, each { index, value }, in order.
	public List progressUpdates = new ArrayList();
	// Slot updates received, each { slot, stack }, in order.
	public List slotUpdates = new ArrayList();

	public iq(yc world, String username) {

		super(world, username);
	}

	@Override
	public void a(rq container, List stacks) {

		for (int i = 0; i < stacks.size(); i++) {
			a(container, i, (ur) stacks.get(i));
		}
	}

	@Override
	public void a(rq container, int slot, ur stack) {

		// The update is recorded here instead of being sent as a window packet through handler a,
		// as the game's player does.
		slotUpdates.add(new Object[] { Integer.valueOf(slot), stack == null ? null : stack.l() });
	}

	@Override
	public void a(rq container, int index, int value) {

		progressUpdates.add(new int[] { index, value });
	}
}
