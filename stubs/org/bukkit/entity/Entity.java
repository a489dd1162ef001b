// Stand-in for the Bukkit server API.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;

public class Entity {
	private final UUID uuid = UUID.randomUUID();
	private final Location location;

	public Entity(Location location) { this.location = location; }
	public UUID getUniqueId() { return uuid; }
	/**
	 * Returns the entity's own location, not a Bukkit-style copy.
	 */
	public Location getLocation() { return location; }
	public void remove() { location.getWorld().getEntities().remove(this); }
}
