// Stand-in for the Bukkit server API.
package org.bukkit.inventory;

import org.bukkit.event.inventory.InventoryType;

public class PlayerInventory extends Inventory {
	/**
	 * Armor sits outside the 36 slots in this stub, while Bukkit's player inventory counts the
	 * armor slots in its size.
	 */
	private ItemStack chestplate;

	public PlayerInventory() { super(InventoryType.PLAYER, 36, "Inventory"); }
	public ItemStack getChestplate() { return chestplate; }
	public void setChestplate(ItemStack item) { chestplate = item; }
}
