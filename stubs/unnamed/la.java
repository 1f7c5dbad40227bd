// Stand-in for the game's inventory interface (host interface, obfuscated name la).
package unnamed;

public interface la {

	// Number of slots.
	int k_();

	// Stack in a slot.
	ur a(int slot);

	// Removes up to count from a slot and returns what was removed.
	ur a(int slot, int count);

	// Empties a slot when the screen closes and returns what it held.
	ur a_(int slot);

	// Puts a stack in a slot.
	void a(int slot, ur stack);

	// Inventory name.
	String b();

	// Largest stack a slot takes.
	int c();

	// Contents changed.
	void d();

	// Whether the player may use it.
	boolean a_(qx player);

	// Opened.
	void l_();

	// Closed.
	void f();
}
