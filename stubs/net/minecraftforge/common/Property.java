// Stand-in for the modding layer's configuration property: a named, typed value kept as text.
package net.minecraftforge.common;

public class Property {

	public enum Type {
		STRING('S'), INTEGER('I'), BOOLEAN('B');

		public final char id;

		private Type(char id) {

			this.id = id;
		}

		public static Type tryParse(char id) {

			for (Type type : values()) {
				if (type.id == id) {
					return type;
				}
			}
			return STRING;
		}
	}

	private String name;
	public String value;
	public String comment;
	private Type type;

	public Property(String name, String value, Type type) {

		this.name = name;
		this.value = value;
		this.type = type;
	}

	public String getName() {

		return name;
	}

	public Type getType() {

		return type;
	}

	public String getString() {

		return value;
	}

	/** The value as int, or -1 if it is not one. */
	public int getInt() {

		return getInt(-1);
	}

	public int getInt(int defaultValue) {

		try {
			return Integer.parseInt(value);
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}

	public boolean isIntValue() {

		try {
			Integer.parseInt(value);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	public boolean getBoolean(boolean defaultValue) {

		return isBooleanValue() ? Boolean.parseBoolean(value) : defaultValue;
	}

	public boolean isBooleanValue() {

		return "true".equalsIgnoreCase(value) || "false".equalsIgnoreCase(value);
	}

}
