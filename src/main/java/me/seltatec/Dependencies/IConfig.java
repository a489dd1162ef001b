package me.seltatec.Dependencies;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.java.JavaPlugin;

public class IConfig {
	
	private JavaPlugin plugin;
	private File file;
	private YamlConfiguration config;
	
	public IConfig(JavaPlugin plugin) {
		this.plugin = plugin;
	}
	
	public void loadConfig() {
		loadConfig("config.yml");
	}
	// Load a file from the data folder and make it the current config
	public void loadConfig(String fileName) {
		file = new File(plugin.getDataFolder(), fileName);
		config = YamlConfiguration.loadConfiguration(file);
	}
	
	public YamlConfiguration getConfig() {
		return config;
	}
	// Load a file so that the next save writes it
	public YamlConfiguration getConfig(String fileName) {
		loadConfig(fileName);
		return config;
	}
	
	public void saveConfig() {
		try {
			plugin.getDataFolder().mkdirs();
			config.save(file);
		}catch(IOException e) {
			e.printStackTrace();
		}
	}
	
	// Get a value, setting the default if there is none
	public static Object get(ConfigurationSection section, String key, Object def) {
		if(section.isSet(key)) return section.get(key);
		section.set(key, def);
		return def;
	}
	
	// Get a recipe for the defaults result, writing the default shape and ingredients if there are none
	@SuppressWarnings("unchecked")
	public static ShapedRecipe getRecipe(ConfigurationSection section, String key, ShapedRecipe def) {
		if(!section.isConfigurationSection(key)) {
			ConfigurationSection cs = section.createSection(key);
			cs.set("shape", Arrays.asList(def.getShape()));
			ConfigurationSection ingredients = cs.createSection("ingredients");
			for(Map.Entry<Character, ItemStack> e : def.getIngredientMap().entrySet()) {
				ingredients.set(e.getKey().toString(), e.getValue().getType().toString().toLowerCase());
			}
			return def;
		}
		ConfigurationSection cs = section.getConfigurationSection(key);
		List<String> shape = (List<String>) cs.get("shape");
		ShapedRecipe r = new ShapedRecipe(def.getResult()).shape(shape.toArray(new String[0]));
		ConfigurationSection ingredients = cs.getConfigurationSection("ingredients");
		for(String k : ingredients.getKeys(false)) {
			r.setIngredient(k.charAt(0), getMaterial(ingredients.getString(k)));
		}
		return r;
	}
	
	public static Material getMaterial(String name) {
		return Material.matchMaterial(name);
	}
}
