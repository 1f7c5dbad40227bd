// Stand-in for the game's custom payload packet (host class, obfuscated name di): channel a, length
// b and data c.
package unnamed;

public class di extends ef {

	public String a;
	public int b;
	public byte[] c;

	public di() {

	}

	public di(String channel, byte[] data) {

		a = channel;
		c = data;
		b = data == null ? 0 : data.length;
	}

	@Override
	public int a() {

		return 2 + (a == null ? 0 : a.length() * 2) + 2 + b;
	}
}
