// Stand-in for the host's configuration section: values by path, parts split on "." (an empty part stands for the
// same section), kept in file order.
package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class ConfigurationSection {
	private final Map<String, Object> values = new LinkedHashMap<String, Object>();
	private ConfigurationSection defaults;

	public Set<String> getKeys(boolean deep) {
		return values.keySet();
	}

	/** The value at path, else the defaults' value, else null. */
	public Object get(String path) {
		Object value = this;
		for (String key : path.split("\\.")) {
			if (!key.isEmpty()) {
				value = value instanceof ConfigurationSection ? ((ConfigurationSection) value).values.get(key) : null;
			}
		}
		return value == null && defaults != null ? defaults.get(path) : value;
	}

	public ConfigurationSection getConfigurationSection(String path) {
		Object value = get(path);
		return value instanceof ConfigurationSection ? (ConfigurationSection) value : null;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public double getDouble(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).doubleValue() : 0;
	}

	/** Sets the value, making the sections on its path. */
	public void set(String path, Object value) {
		ConfigurationSection section = this;
		String[] keys = path.split("\\.");
		for (int i = 0; i < keys.length - 1; i++) {
			if (!keys[i].isEmpty()) {
				if (!(section.values.get(keys[i]) instanceof ConfigurationSection)) {
					section.values.put(keys[i], new ConfigurationSection());
				}
				section = (ConfigurationSection) section.values.get(keys[i]);
			}
		}
		section.values.put(keys[keys.length - 1], value);
	}

	public void setDefaults(ConfigurationSection defaults) {
		this.defaults = defaults;
	}

	/** Takes a map as YAML loads it; nested maps become sections. */
	protected void putAll(Map<?, ?> map) {
		for (Map.Entry<?, ?> entry : map.entrySet()) {
			Object value = entry.getValue();
			if (value instanceof Map) {
				ConfigurationSection section = new ConfigurationSection();
				section.putAll((Map<?, ?>) value);
				value = section;
			}
			values.put(String.valueOf(entry.getKey()), value);
		}
	}

	/** The values as nested maps, for YAML to write. */
	protected Map<String, Object> toMap() {
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		for (Map.Entry<String, Object> entry : values.entrySet()) {
			Object value = entry.getValue();
			map.put(entry.getKey(), value instanceof ConfigurationSection ? ((ConfigurationSection) value).toMap() : value);
		}
		return map;
	}
}
