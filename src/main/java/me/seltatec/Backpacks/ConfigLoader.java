package me.seltatec.Backpacks;

import java.util.HashMap;
import java.util.Set;

import me.seltatec.Dependencies.IConfig;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;

public class ConfigLoader {

	public static IConfig cl;
	
	public static void load() {
		// Load config
		cl = new IConfig(Main.plugin);
		cl.loadConfig();
		ConfigurationSection config = cl.getConfig();
		// Load members from config
		Main.minLevel = Math.max((int) IConfig.get(config, "min-level", Main.minLevel),1);
		Main.maxLevel = Math.min((int) IConfig.get(config, "max-level", Main.maxLevel),6);
		Main.allowStealing = (boolean) IConfig.get(config, "allow-stealing", Main.allowStealing);
		String[] shape = {"sss","scs","sss"};
		ShapedRecipe recipe = new ShapedRecipe(Main.backpack).shape(shape).setIngredient('s', Material.STRING).setIngredient('c', Material.LEATHER_CHESTPLATE);
		Main.backpackRecipe = IConfig.getRecipe(config, "backpack-recipe", recipe);
		Bukkit.addRecipe(Main.backpackRecipe);
		// Save config
		cl.saveConfig();
		
		// Load other files
		cl.loadConfig("inventories.yml");
		config = cl.getConfig();
		// Load inventories
		if(config.isSet("inventories")) {
			Main.backpacks = config.getInt("backpacks");
			ConfigurationSection cs = config.getConfigurationSection("inventories");
			Set<String> ids = cs.getKeys(false);
			for(String idKey : ids) {
				ConfigurationSection invSection = cs.getConfigurationSection(idKey);
				// Load id
				int id = Integer.valueOf(idKey);
				// Load size
				int size = Math.min(Math.max(invSection.getInt("size"),Main.minLevel),Main.maxLevel);
				// Create array of items for inventory
				ItemStack[] items = new ItemStack[size*9];
				// Load items
				invSection = invSection.getConfigurationSection("items");
				Set<String> keys = invSection.getKeys(false);
				// Load single item
				for(String key : keys) {
					int slot = Integer.parseInt(key);
					// Ensure slot is valid
					if(slot >= items.length) continue;
					ItemStack item = (ItemStack)invSection.get(key);
					items[slot] = item;
				}
				// Ensure inventory is valid
				if(size > Main.minLevel || keys.size() > 0) {
					// Add inventory to list
					Inventory i = Main.newInventory(id, size);
					i.setContents(items);
					Main.inventories.put(id, i);
				}
			}
		}
		// Load placed backpacks
		PlacedBackpack.load(cl);
		
		// Load Upgrade Costs
		cl.loadConfig("upgrade-costs.yml");
		config = cl.getConfig();
		for(int i = 2; i <= 6; i++) {
			// Setup default cost
			HashMap<Material,Integer> defCost = new HashMap<Material,Integer>();
			defCost.put(Material.LEATHER, i*3);
			defCost.put(Material.STRING, i*2);
			if(i > 3) defCost.put(Material.SLIME_BALL, i-3);
			// Load cost
			Main.costs.add(getCost(config,"level-"+String.valueOf(i),defCost));
		}
		// Save config
		cl.saveConfig();
	}

	public static HashMap<Material, Integer> getCost(ConfigurationSection path, String key, HashMap<Material, Integer> def){
		// Check if the config already has a level for this, if not create one with default setting
		if(!path.isConfigurationSection(key)) {
			setCost(path.createSection(key),def);
			return def;
		}
		
		// Has the level already, so need to load and return from existing data
		ConfigurationSection p = path.getConfigurationSection(key);
		HashMap<Material, Integer> r = new HashMap<Material, Integer>();
		// Load from path
		Set<String> keys = p.getKeys(false);
		for(String k : keys) {
			Material m = IConfig.getMaterial(k);
			if(m == null) continue;
			int i = p.getInt(k);
			if(i == 0) continue;
			r.put(m, i);
		}
		// Resave cost in config
		setCost(p,r);
		
		// Return data
		return r;
	}
	
	public static void setCost(ConfigurationSection path, HashMap<Material, Integer> cost) {
		Set<Material> ms = cost.keySet();
		for(Material m : ms) {
			path.set(m.toString().toLowerCase(), cost.get(m));
		}
	}
	
	public static void save() {
		cl = new IConfig(Main.plugin);
		// Save inventories
		cl.loadConfig("inventories.yml");
		ConfigurationSection config = cl.getConfig();
		ConfigurationSection cs = config.createSection("inventories");
		Set<Integer> ids = Main.inventories.keySet();
		for(Integer id : ids) {
			Inventory i = Main.inventories.get(id);
			// Create root inventory section
			ConfigurationSection invSection = cs.createSection(id.toString());
			invSection.set("size", i.getSize()/9);
			// Create items section
			invSection = invSection.createSection("items");
			ItemStack[] items = i.getContents();
			for(int index = 0; index < items.length; index++) {
				// Slot 8 of an open backpack holds the upgrade item, not contents
				if(items[index] == null || index == 8 && !i.getViewers().isEmpty()) continue;
				invSection.set(String.valueOf(index), items[index]);
			}
		}
		// Save backpack ids
		config.set("backpacks", Main.backpacks);
		// Save config
		cl.saveConfig();
		// Save placed backpack information
		PlacedBackpack.save(cl);
	}
}
