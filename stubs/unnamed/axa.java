package unnamed;

import java.util.ArrayList;
import java.util.List;

// Stand-in for the game's model base (client; host class, obfuscated name axa): holds the model
// parts built on it.
public abstract class axa {

	/** The parts built on this model. */
	public List<ayf> parts = new ArrayList<ayf>();
}
