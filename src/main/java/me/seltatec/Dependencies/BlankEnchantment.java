package me.seltatec.Dependencies;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class BlankEnchantment {
	
	// Give the item an enchanted glint, hiding the enchantment
	public static void addTo(ItemStack i) {
		ItemMeta meta = i.getItemMeta();
		meta.addEnchant(Enchantment.DURABILITY, 1, true);
		meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		i.setItemMeta(meta);
	}
}
