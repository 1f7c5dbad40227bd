// Stand-in for the game's custom payload packet (host class, obfuscated name di): channel a and
// data c.
package unnamed;

public class di extends ef {

	public String a;
	public byte[] c;

	/**
	 * No length is kept and no size limit is checked, unlike the game's payload packet.
	 */
	public di(String channel, byte[] data) {

		a = channel;
		c = data;
	}
}
