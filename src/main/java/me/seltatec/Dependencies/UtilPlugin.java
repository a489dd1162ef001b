/*
 * Base for plug-ins that act as their own event listener: enabling registers the plug-in's
 * handlers and then calls enable(), and disabling calls disable().
 */
package me.seltatec.Dependencies;

import org.bukkit.Bukkit;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class UtilPlugin extends JavaPlugin implements Listener {
	
	@Override
	public void onEnable() {
		// Register the plugins event handlers before it starts
		Bukkit.getPluginManager().registerEvents(this, this);
		enable();
	}
	
	@Override
	public void onDisable() {
		disable();
	}
	
	public abstract void enable();
	
	public abstract void disable();
}
