// Stand-in for the Bukkit server API: a human, who can send commands and open inventories.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.PlayerInventory;

public class HumanEntity extends Entity implements CommandSender {
	private final PlayerInventory inventory = new PlayerInventory();
	private Inventory open;
	public final Set<String> permissions = new HashSet<>();
	public final List<String> messages = new ArrayList<>();

	public HumanEntity(Location location) { super(location); }
	public PlayerInventory getInventory() { return inventory; }
	public Inventory getOpenInventory() { return open; }
	public boolean hasPermission(String name) { return permissions.contains(name); }
	public void sendMessage(String message) { messages.add(message); }

	public void openInventory(Inventory inventory) {
		closeInventory();
		open = inventory;
		inventory.getViewers().add(this);
		Bukkit.getPluginManager().callEvent(new InventoryOpenEvent(this, inventory));
	}

	public void closeInventory() {
		if (open == null) return;
		Inventory closed = open;
		open = null;
		closed.getViewers().remove(this);
		Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(this, closed));
	}
}
