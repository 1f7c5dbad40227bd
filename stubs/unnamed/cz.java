// Stand-in for the game's map data packet (host class, obfuscated name cz), used for small mod
// packets: a carries the mod's network id, b the packet id, c the data.
package unnamed;

public class cz extends ef {

	public short a;
	public short b;
	public byte[] c;

	public cz(short networkId, short packetId, byte[] data) {

		a = networkId;
		b = packetId;
		c = data;
	}
}
