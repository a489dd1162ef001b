// Stand-in for the Bukkit server API.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.inventory.ItemStack;
import org.yaml.snakeyaml.*;

public class YamlConfiguration extends ConfigurationSection {

	// An empty configuration where the file does not exist
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		if (!file.exists()) return config;
		try (InputStream in = new FileInputStream(file)) {
			Map<?, ?> map = new Yaml().load(in);
			if (map != null) fill(config, map);
		} catch (IOException e) {
			// Bukkit logs and returns it empty instead of throwing.
			throw new UncheckedIOException(e);
		}
		return config;
	}

	public void save(File file) throws IOException {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		// Bukkit creates missing parent folders first; this stub does not.
		try (Writer out = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
			new Yaml(options).dump(toYaml(this), out);
		}
	}

	private static ConfigurationSection fill(ConfigurationSection section, Map<?, ?> map) {
		map.forEach((key, value) -> section.set(String.valueOf(key), fromYaml(value)));
		return section;
	}

	// Maps become sections, and maps marked with == become item stacks
	@SuppressWarnings("unchecked")
	private static Object fromYaml(Object value) {
		if (!(value instanceof Map)) return value;
		Map<?, ?> map = (Map<?, ?>) value;
		// Any map with == becomes an item stack; Bukkit builds the class it names.
		return map.containsKey("==") ? ItemStack.deserialize((Map<String, Object>) map) : fill(new ConfigurationSection(), map);
	}

	private static Object toYaml(Object value) {
		if (value instanceof ItemStack) return ((ItemStack) value).serialize();
		if (!(value instanceof ConfigurationSection)) return value;
		ConfigurationSection section = (ConfigurationSection) value;
		Map<String, Object> map = new LinkedHashMap<>();
		for (String key : section.getKeys(false)) map.put(key, toYaml(section.get(key)));
		return map;
	}
}
