// Stand-in for the Bukkit server API.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.Inventory;

public class InventoryOpenEvent extends InventoryEvent {
	private final HumanEntity player;

	public InventoryOpenEvent(HumanEntity player, Inventory inventory) { super(inventory); this.player = player; }
	public HumanEntity getPlayer() { return player; }
}
