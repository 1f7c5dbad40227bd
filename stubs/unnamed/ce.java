package unnamed;

// Stand-in for the game's network connection (host interface, obfuscated name ce).
public interface ce {

	// Queues a packet for sending.
	void a(ef packet);
}
