// Stand-in for the modding layer's configuration file. Categories (names lower-cased) hold typed
// properties; load() reads and save() writes the file in a simple text form:
//   # comment
//   category {
//       # comment
//       I:key=value
//   }
// Type letters: S string, I integer, B boolean. Keys with other characters than
// letters, digits, '.', '_' and '-' are written in double quotes.
package net.minecraftforge.common;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public class Configuration {

	public Map<String, ConfigCategory> categories = new TreeMap<String, ConfigCategory>();
	private final File file;

	public Configuration(File file) {

		this.file = file;
		load();
	}

	public Property get(String category, String key, int defaultValue) {

		return get(category, key, defaultValue, null);
	}

	public Property get(String category, String key, int defaultValue, String comment) {

		Property prop = get(category, key, Integer.toString(defaultValue), comment, Property.Type.INTEGER);
		if (!prop.isIntValue()) {
			prop.value = Integer.toString(defaultValue);
		}
		return prop;
	}

	public Property get(String category, String key, boolean defaultValue) {

		return get(category, key, defaultValue, null);
	}

	public Property get(String category, String key, boolean defaultValue, String comment) {

		Property prop = get(category, key, Boolean.toString(defaultValue), comment, Property.Type.BOOLEAN);
		if (!prop.isBooleanValue()) {
			prop.value = Boolean.toString(defaultValue);
		}
		return prop;
	}

	public Property get(String category, String key, String defaultValue) {

		return get(category, key, defaultValue, null);
	}

	public Property get(String category, String key, String defaultValue, String comment) {

		return get(category, key, defaultValue, comment, Property.Type.STRING);
	}

	private Property get(String category, String key, String defaultValue, String comment, Property.Type type) {

		ConfigCategory cat = getCategory(category);
		Property prop = cat.get(key);
		if (prop == null) {
			prop = new Property(key, defaultValue, type);
			cat.put(key, prop);
		}
		if (comment != null) {
			prop.comment = comment;
		}
		return prop;
	}

	public ConfigCategory getCategory(String category) {

		category = category.toLowerCase(Locale.ENGLISH);
		ConfigCategory cat = categories.get(category);
		if (cat == null) {
			cat = new ConfigCategory(category);
			categories.put(category, cat);
		}
		return cat;
	}

	public boolean hasKey(String category, String key) {

		ConfigCategory cat = categories.get(category.toLowerCase(Locale.ENGLISH));
		return cat != null && cat.containsKey(key);
	}

	/** Reads the file (if it exists) over what is held; properties read replace those held. */
	public void load() {

		if (file.getParentFile() != null) {
			file.getParentFile().mkdirs();
		}
		if (!file.exists()) {
			return;
		}
		BufferedReader in = null;
		try {
			in = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
			ConfigCategory current = null;
			String line;
			while ((line = in.readLine()) != null) {
				String text = line.trim();
				if (text.length() == 0 || text.startsWith("#")) {
					continue;
				}
				if (current == null) {
					if (text.endsWith("{")) {
						current = getCategory(unquote(text.substring(0, text.length() - 1).trim()));
					}
					continue;
				}
				if (text.equals("}")) {
					current = null;
					continue;
				}
				// The value runs to the end of the line, trailing spaces included.
				text = line.substring(line.indexOf(text.charAt(0)));
				Property.Type type = Property.Type.STRING;
				if (text.length() > 1 && text.charAt(1) == ':') {
					type = Property.Type.tryParse(text.charAt(0));
					text = text.substring(2);
				}
				int eq = text.indexOf('=', text.startsWith("\"") ? text.indexOf('"', 1) : 0);
				if (eq < 0) {
					continue;
				}
				String key = unquote(text.substring(0, eq).trim());
				current.put(key, new Property(key, text.substring(eq + 1), type));
			}
		} catch (IOException e) {
			// A read failure throws here, where the platform's Configuration prints the stack
			// trace and carries on.
			throw new RuntimeException("Cannot read " + file, e);
		} finally {
			close(in);
		}
	}

	public void save() {

		if (file.getParentFile() != null) {
			file.getParentFile().mkdirs();
		}
		Writer out = null;
		try {
			out = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
			out.write("# Configuration file\n");
			for (ConfigCategory cat : categories.values()) {
				out.write("\n");
				writeComment(out, "", cat.comment);
				out.write(quote(cat.getQualifiedName()) + " {\n");
				for (Map.Entry<String, Property> entry : cat.getValues().entrySet()) {
					Property prop = entry.getValue();
					writeComment(out, "    ", prop.comment);
					out.write("    " + prop.getType().id + ":" + quote(entry.getKey()) + "=" + prop.value + "\n");
				}
				out.write("}\n");
			}
		} catch (IOException e) {
			throw new RuntimeException("Cannot write " + file, e);
		} finally {
			close(out);
		}
	}

	private static void writeComment(Writer out, String indent, String comment) throws IOException {

		if (comment != null) {
			for (String line : comment.split("\n")) {
				out.write(indent + "# " + line + "\n");
			}
		}
	}

	private static String quote(String name) {

		for (int i = 0; i < name.length(); i++) {
			char c = name.charAt(i);
			if (!Character.isLetterOrDigit(c) && c != '.' && c != '_' && c != '-') {
				return "\"" + name + "\"";
			}
		}
		return name;
	}

	private static String unquote(String name) {

		if (name.length() > 1 && name.startsWith("\"") && name.endsWith("\"")) {
			return name.substring(1, name.length() - 1);
		}
		return name;
	}

	private static void close(java.io.Closeable stream) {

		if (stream != null) {
			try {
				stream.close();
			} catch (IOException e) {
			}
		}
	}
}
