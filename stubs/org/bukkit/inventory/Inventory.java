// Stand-in for the Bukkit server API.
package org.bukkit.inventory;

import java.util.*;

import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryType;

public class Inventory {
	private final InventoryType type;
	private final String title;
	private final ItemStack[] items;
	private final List<HumanEntity> viewers = new ArrayList<>();

	public Inventory(InventoryType type, int size, String title) { this.type = type; this.title = title; items = new ItemStack[size]; }
	public InventoryType getType() { return type; }
	public String getTitle() { return title; }
	public int getSize() { return items.length; }
	public List<HumanEntity> getViewers() { return viewers; }
	public ItemStack getItem(int slot) { return items[slot]; }
	public void setItem(int slot, ItemStack item) { items[slot] = item; }
	public ItemStack[] getContents() { return items.clone(); }
	public void clear() { Arrays.fill(items, null); }

	public void setContents(ItemStack[] contents) {
		// Extra entries are ignored; Bukkit throws instead.
		for (int i = 0; i < items.length; i++) items[i] = i < contents.length ? contents[i] : null;
	}

	// Puts each item into the first empty slot
	public void addItem(ItemStack... add) {
		// Unlike Bukkit, nothing is stacked onto matching stacks, and items that don't fit are
		// dropped, not returned.
		for (ItemStack item : add) {
			int slot = Arrays.asList(items).indexOf(null);
			if (slot >= 0) items[slot] = item;
		}
	}

	public boolean contains(Material type, int amount) {
		for (ItemStack item : items) {
			if (item != null && item.getType() == type) amount -= item.getAmount();
		}
		return amount <= 0;
	}

	// Takes each item's amount from the stacks of its type
	public void removeItem(ItemStack... remove) {
		// Amounts not found vanish; Bukkit returns them.
		for (ItemStack wanted : remove) {
			int amount = wanted.getAmount();
			for (int i = 0; i < items.length && amount > 0; i++) {
				if (items[i] == null || items[i].getType() != wanted.getType()) continue;
				int take = Math.min(amount, items[i].getAmount());
				amount -= take;
				items[i].setAmount(items[i].getAmount() - take);
				if (items[i].getAmount() == 0) items[i] = null;
			}
		}
	}
}
