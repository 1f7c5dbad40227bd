// Stand-in for the game's server player list manager (host class): keeps the operators' names in
// lower case.
package unnamed;

import java.util.HashSet;
import java.util.Set;

public class gu {

	private Set a = new HashSet();

	// Operator names, lower case.
	public Set i() {

		return a;
	}
}
