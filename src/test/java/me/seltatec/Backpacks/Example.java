package me.seltatec.Backpacks;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

// Runs the plug-in on the stand-in server as a server would, printing what a player sees
public class Example {

	// Starts a server in the folder, with a world whose ground is stone from -2 to 2 at y 63
	static World startServer(File folder) {
		Bukkit.startServer(folder);
		World world = Bukkit.createWorld("world");
		for(int x = -2; x <= 2; x++) {
			for(int z = -2; z <= 2; z++) world.getBlockAt(x, 63, z).setType(Material.STONE);
		}
		return world;
	}

	static Player player(World world, double x, String... permissions) {
		Player p = new Player(new Location(world, x, 64, 0));
		for(String permission : permissions) p.permissions.add(permission);
		return p;
	}

	// Loads the plug-in afresh from its classes folder and enables it
	static JavaPlugin enable() throws Exception {
		JavaPlugin plugin = Bukkit.getPluginManager().loadPlugin(new File("target/classes"));
		Bukkit.getPluginManager().enablePlugin(plugin);
		return plugin;
	}

	// Runs /backpack and puts the backpack on
	static ItemStack wear(Player p) {
		Bukkit.dispatchCommand(p, "backpack");
		ItemStack backpack = p.getInventory().getItem(0);
		p.getInventory().setItem(0, null);
		p.getInventory().setChestplate(backpack);
		return backpack;
	}

	// Right-clicks the top of the block with an empty hand
	static void rightClick(Player p, Block b, boolean sneaking) {
		p.setSneaking(sneaking);
		Bukkit.getPluginManager().callEvent(new PlayerInteractEvent(p, Action.RIGHT_CLICK_BLOCK, null, b, BlockFace.UP));
	}

	public static void main(String[] args) throws Exception {
		World world = startServer(new File(args.length > 0 ? args[0] : "target/server"));
		Player p = player(world, 0, "backpacks.cancraft", "backpacks.cansteal");
		JavaPlugin plugin = enable();
		ItemStack backpack = wear(p);
		System.out.println("/backpack gives " + backpack.getItemMeta().getDisplayName() + " with lore " + backpack.getItemMeta().getLore());
		Block ground = world.getBlockAt(0, 63, 0);
		rightClick(p, ground, true);
		System.out.println("placed: " + ground.getRelative(BlockFace.UP).getType() + " on " + ground.getType() + ", chestplate now " + p.getInventory().getChestplate());
		open(p, ground.getRelative(BlockFace.UP));
		Bukkit.getPluginManager().disablePlugin(plugin);
		System.out.println("disabled and enabled again");
		enable();
		open(p, ground.getRelative(BlockFace.UP));
	}

	static void open(Player p, Block placed) {
		rightClick(p, placed, false);
		Inventory i = p.getOpenInventory();
		ItemStack slot8 = i.getItem(8);
		System.out.println("opened \"" + i.getTitle() + "\" with " + i.getSize() + " slots; slot 8: " + slot8.getItemMeta().getDisplayName() + " " + slot8.getItemMeta().getLore());
		p.closeInventory();
	}
}
