package me.seltatec.Dependencies;

import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class IMisc {
	
	// Close the inventory for everyone viewing it
	public static void closeAll(Inventory i) {
		for(HumanEntity he : new ArrayList<HumanEntity>(i.getViewers())) {
			he.closeInventory();
		}
	}
	
	// Take the cost from the inventory only if all of it is there
	public static boolean pay(Inventory i, HashMap<Material, Integer> cost) {
		for(Material m : cost.keySet()) {
			if(!i.contains(m, cost.get(m))) return false;
		}
		for(Material m : cost.keySet()) {
			i.removeItem(new ItemStack(m, cost.get(m)));
		}
		return true;
	}
}
