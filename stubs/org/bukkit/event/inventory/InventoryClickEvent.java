// Stand-in for the Bukkit server API.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.*;

public class InventoryClickEvent extends InventoryEvent {
	private final HumanEntity who;
	private final InventoryType.SlotType slotType;
	private final int rawSlot;
	private final ItemStack current;

	public InventoryClickEvent(HumanEntity who, Inventory inventory, InventoryType.SlotType slotType, int rawSlot, ItemStack current) {
		super(inventory);
		this.who = who;
		this.slotType = slotType;
		this.rawSlot = rawSlot;
		this.current = current;
	}
	public HumanEntity getWhoClicked() { return who; }
	public InventoryType.SlotType getSlotType() { return slotType; }
	public int getRawSlot() { return rawSlot; }
	/**
	 * Fixed at construction; Bukkit reads the slot's current item from the view.
	 */
	public ItemStack getCurrentItem() { return current; }
}
