// Stand-in for the Bukkit server API.
package org.bukkit.configuration;

import java.util.*;

public class ConfigurationSection {
	private final Map<String, Object> values = new LinkedHashMap<>();

	/**
	 * Takes the path as one key; Bukkit splits it at dots into nested sections.
	 */
	public Object get(String path) { return values.get(path); }
	public boolean isSet(String path) { return values.containsKey(path); }
	public boolean isConfigurationSection(String path) { return get(path) instanceof ConfigurationSection; }
	public ConfigurationSection getConfigurationSection(String path) { return isConfigurationSection(path) ? (ConfigurationSection) get(path) : null; }
	/**
	 * Ignores deep.
	 */
	public Set<String> getKeys(boolean deep) { return new LinkedHashSet<>(values.keySet()); }
	public int getInt(String path) { return get(path) instanceof Number ? ((Number) get(path)).intValue() : 0; }
	public String getString(String path) { return get(path) == null ? null : get(path).toString(); }

	public void set(String path, Object value) {
		if (value == null) values.remove(path);
		else values.put(path, value);
	}

	public ConfigurationSection createSection(String path) {
		ConfigurationSection section = new ConfigurationSection();
		set(path, section);
		return section;
	}
}
