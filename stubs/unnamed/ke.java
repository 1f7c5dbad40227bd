package unnamed;

// Stand-in for the game's math helper (host class, obfuscated name ke).
public class ke {

	// Floor of a double as an int.
	public static int c(double value) {

		int i = (int) value;
		return value < i ? i - 1 : i;
	}

	public static int d(float value) {

		int i = (int) value;
		return value < i ? i - 1 : i;
	}

	public static float a(float value) {

		return (float) Math.sin(value);
	}

	public static float b(float value) {

		return (float) Math.cos(value);
	}
}
