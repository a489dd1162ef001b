// Stand-in for the Bukkit server API.
package org.bukkit.inventory;

import org.bukkit.event.inventory.InventoryType;

public class CraftingInventory extends Inventory {
	private ItemStack result;

	/**
	 * Size 9 here, with the result kept outside the slots; Bukkit's workbench inventory has 10,
	 * the result in slot 0.
	 */
	public CraftingInventory() { super(InventoryType.WORKBENCH, 9, "Crafting"); }
	public ItemStack getResult() { return result; }
	public void setResult(ItemStack item) { result = item; }
}
