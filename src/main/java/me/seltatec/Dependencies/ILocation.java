/*
 * Holds a world name and whole block coordinates that can be written to a config section under
 * world, x, y and z, read back from one, compared, and turned into a Bukkit location by looking
 * the world up by name.
 */
package me.seltatec.Dependencies;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.ConfigurationSection;

// A block location that can be saved in a config
public class ILocation {
	
	public String world;
	public int x;
	public int y;
	public int z;
	
	public ILocation(String world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}
	public ILocation(ConfigurationSection section) {
		// Missing keys read as null for the world and 0 for each coordinate.
		this(section.getString("world"), section.getInt("x"), section.getInt("y"), section.getInt("z"));
	}
	
	public static ILocation fromLocation(Location l) {
		// Block coordinates are floored, so x -0.5 becomes block -1 and 0.5 becomes 0.
		return new ILocation(l.getWorld().getName(), l.getBlockX(), l.getBlockY(), l.getBlockZ());
	}
	
	public void addToSection(ConfigurationSection section) {
		section.set("world", world);
		section.set("x", x);
		section.set("y", y);
		section.set("z", z);
	}
	
	// Same world and block
	public boolean is(ILocation l) {
		return world.equals(l.world) && x == l.x && y == l.y && z == l.z;
	}
	
	public Location toLocation() {
		return new Location(Bukkit.getWorld(world), x, y, z);
	}
}
