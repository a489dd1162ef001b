// Stand-in for the Bukkit server API: the running server, with its worlds, recipes and plug-ins.
package org.bukkit;

import java.io.File;
import java.util.*;

import org.bukkit.command.*;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.*;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public final class Bukkit {
	private static final Map<String, World> worlds = new HashMap<>();
	private static PluginManager pluginManager;
	public static final List<Recipe> recipes = new ArrayList<>();

	// Starts a new server whose plug-ins keep their data under the folder
	public static void startServer(File folder) {
		worlds.clear();
		recipes.clear();
		pluginManager = new PluginManager(folder);
	}

	public static World createWorld(String name) {
		worlds.put(name, new World(name));
		return worlds.get(name);
	}

	public static World getWorld(String name) { return worlds.get(name); }
	public static PluginManager getPluginManager() { return pluginManager; }
	public static boolean addRecipe(Recipe recipe) { return recipes.add(recipe); }
	public static Inventory createInventory(Object holder, int size, String title) { return new Inventory(InventoryType.CHEST, size, title); }

	// Hands the command line to the enabled plug-in that declares its first word
	public static boolean dispatchCommand(CommandSender sender, String line) {
		String[] words = line.split(" ");
		for (JavaPlugin plugin : pluginManager.getPlugins()) {
			if (plugin.getCommands().contains(words[0])) return plugin.onCommand(sender, new Command(words[0]), words[0], Arrays.copyOfRange(words, 1, words.length));
		}
		return false;
	}
}
