// Stand-in for the Bukkit server API.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.*;

import org.bukkit.command.*;

public class JavaPlugin {
	private Map<String, Object> description;
	private File dataFolder;

	public final void init(Map<String, Object> description, File dataFolder) { this.description = description; this.dataFolder = dataFolder; }
	public File getDataFolder() { return dataFolder; }
	/**
	 * Not in Bukkit: the keys of the description's commands map.
	 */
	@SuppressWarnings("unchecked")
	public Set<String> getCommands() { return ((Map<String, Object>) description.get("commands")).keySet(); }
	public void onEnable() { }
	public void onDisable() { }
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }
}
