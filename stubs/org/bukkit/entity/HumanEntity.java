// Stand-in for the Bukkit server API.
package org.bukkit.entity;

import java.util.*;

import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.*;
import org.bukkit.inventory.*;

public class HumanEntity extends Entity implements CommandSender {
	private final PlayerInventory inventory = new PlayerInventory();
	private Inventory open;
	public final Set<String> permissions = new HashSet<>();
	public final List<String> messages = new ArrayList<>();

	public HumanEntity(Location location) { super(location); }
	public PlayerInventory getInventory() { return inventory; }
	/**
	 * Null when nothing is open; Bukkit returns the player's own inventory view.
	 */
	public Inventory getOpenInventory() { return open; }
	/**
	 * Only added names count; Bukkit also applies defaults.
	 */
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
