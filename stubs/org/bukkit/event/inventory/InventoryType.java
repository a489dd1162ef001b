// Stand-in for the Bukkit server API: the kinds of inventory and of their slots.
package org.bukkit.event.inventory;

public enum InventoryType {
	CHEST, ANVIL, PLAYER, WORKBENCH;

	public enum SlotType { CONTAINER, ARMOR }
}
