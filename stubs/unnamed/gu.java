package unnamed;

import java.util.HashSet;
import java.util.Set;

// Stand-in for the game's server player list manager (host class): keeps the operators' names in
// lower case.
public class gu {

	private Set a = new HashSet();

	// Operator names, lower case.
	public Set i() {

		return a;
	}

	public void b(String name) {

		a.add(name.toLowerCase());
	}
}
