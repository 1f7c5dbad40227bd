// Stand-in for the game's shapeless recipe (host class, obfuscated name wr): the listed stacks in
// any cells. A damage of -1 matches any damage.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class wr implements wp {

	private final ur a;
	public final List b;

	public wr(ur output, List items) {

		a = output;
		b = items;
	}

	@Override
	public boolean a(ry grid, yc world) {

		List left = new ArrayList(b);
		for (int i = 0; i < grid.k_(); i++) {
			ur found = grid.a(i);
			if (found == null) {
				continue;
			}
			boolean matched = false;
			for (int j = 0; j < left.size(); j++) {
				ur wanted = (ur) left.get(j);
				if (wanted.c == found.c && (wanted.j() == -1 || wanted.j() == 32767 || wanted.j() == found.j())) {
					left.remove(j);
					matched = true;
					break;
				}
			}
			if (!matched) {
				return false;
			}
		}
		return left.isEmpty();
	}

	@Override
	public ur a(ry grid) {

		return a.l();
	}
}
