// Stand-in for the Bukkit server API.
package org.bukkit.event.inventory;

import java.util.List;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;

/**
 * Cancellable here through Event, unlike Bukkit.
 */
public class InventoryEvent extends Event {
	private final Inventory inventory;

	public InventoryEvent(Inventory inventory) { this.inventory = inventory; }
	public Inventory getInventory() { return inventory; }
	public List<HumanEntity> getViewers() { return inventory.getViewers(); }
}
