// Stand-in for the game's NBT list tag (host class, obfuscated name by).
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class by extends bs {

	public List list = new ArrayList();

	public by() {

	}

	public by(String n) {

		a(n);
	}

	// Appends a tag.
	public void a(bs tag) {

		// No element type is recorded, unlike the game's list tag.
		list.add(tag);
	}

	// Removes the tag at index i and returns it.
	public bs a(int i) {

		return (bs) list.remove(i);
	}

	public bs b(int i) {

		return (bs) list.get(i);
	}

	public int c() {

		return list.size();
	}

	@Override
	public bs b() {

		by copy = new by(e());
		for (Object o : list) {
			copy.list.add(((bs) o).b());
		}
		return copy;
	}

	@Override
	public boolean equals(Object o) {

		return o instanceof by && list.equals(((by) o).list);
	}

	@Override
	public int hashCode() {

		return list.hashCode();
	}

	@Override
	public String toString() {

		return list.toString();
	}
}
