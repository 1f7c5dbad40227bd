// Stand-in for the modding layer's configuration category: a sorted map of key -> Property with a
// comment. getValues() is the live map, so removing from it removes the property.
package net.minecraftforge.common;

import java.util.AbstractMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class ConfigCategory extends AbstractMap<String, Property> {

	private final String name;
	public String comment;
	private final TreeMap<String, Property> properties = new TreeMap<String, Property>();

	public ConfigCategory(String name) {

		this.name = name;
	}

	public String getQualifiedName() {

		return name;
	}

	public Map<String, Property> getValues() {

		return properties;
	}

	@Override
	public Set<Map.Entry<String, Property>> entrySet() {

		return properties.entrySet();
	}

	@Override
	public Property get(Object key) {

		return properties.get(key);
	}

	@Override
	public boolean containsKey(Object key) {

		return properties.containsKey(key);
	}

	@Override
	public Property put(String key, Property value) {

		return properties.put(key, value);
	}

	@Override
	public Property remove(Object key) {

		return properties.remove(key);
	}
}
