// Stand-in for the Bukkit server API.
package org.bukkit;

import java.util.*;

import org.bukkit.block.Block;
import org.bukkit.entity.*;
import org.bukkit.inventory.ItemStack;

public class World {
	private final String name;
	private final List<Entity> entities = new ArrayList<>();
	public final Map<List<Integer>, Material> blocks = new HashMap<>();

	public World(String name) { this.name = name; }
	public String getName() { return name; }
	public Block getBlockAt(int x, int y, int z) { return new Block(this, x, y, z); }
	public List<Entity> getEntities() { return entities; }
	public void playSound(Location location, Sound sound, float volume, float pitch) { }

	public Entity spawnEntity(Location location, EntityType type) {
		// Makes an armor stand for any type, unlike Bukkit.
		Entity entity = new ArmorStand(location);
		entities.add(entity);
		return entity;
	}

	public Item dropItemNaturally(Location location, ItemStack item) {
		// Drops exactly here; Bukkit adds a small random offset.
		Item drop = new Item(location, item);
		entities.add(drop);
		return drop;
	}

	public <T extends Entity> List<T> getEntitiesByClass(Class<T> type) {
		List<T> found = new ArrayList<>();
		for (Entity entity : entities) if (type.isInstance(entity)) found.add(type.cast(entity));
		return found;
	}
}
