// Stand-in for the Bukkit server API.
package org.bukkit.block;

import java.util.Arrays;

import org.bukkit.*;

/**
 * Has no equals, so two blocks at one place differ, unlike Bukkit's blocks.
 */
public class Block {
	private final World world;
	private final int x, y, z;

	public Block(World world, int x, int y, int z) { this.world = world; this.x = x; this.y = y; this.z = z; }
	public World getWorld() { return world; }
	public Location getLocation() { return new Location(world, x, y, z); }
	public Material getType() { return world.blocks.getOrDefault(Arrays.asList(x, y, z), Material.AIR); }
	public void setType(Material type) { world.blocks.put(Arrays.asList(x, y, z), type); }
	public Block getRelative(int dx, int dy, int dz) { return world.getBlockAt(x + dx, y + dy, z + dz); }
	public Block getRelative(BlockFace face) { return getRelative(face.dx, face.dy, face.dz); }
}
