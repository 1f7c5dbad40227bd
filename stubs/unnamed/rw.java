// Stand-in for the game's container listener (host interface, obfuscated name rw): told of slot and
// property changes of a container.
package unnamed;

import java.util.List;

public interface rw {

	// All slots at once.
	void a(rq container, List stacks);

	// One slot changed.
	void a(rq container, int slot, ur stack);

	// A container property (progress bar) changed.
	void a(rq container, int index, int value);
}
