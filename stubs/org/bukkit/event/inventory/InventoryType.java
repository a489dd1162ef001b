// Stand-in for the Bukkit server API.
package org.bukkit.event.inventory;

public enum InventoryType {
	CHEST, ANVIL, PLAYER, WORKBENCH;

	public enum SlotType { CONTAINER, ARMOR }
}
