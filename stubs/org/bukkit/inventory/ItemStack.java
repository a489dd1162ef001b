// Stand-in for the Bukkit server API.
package org.bukkit.inventory;

import java.util.*;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
	private final Material type;
	private int amount;
	private ItemMeta meta = new ItemMeta();

	public ItemStack(Material type) { this(type, 1); }
	public ItemStack(Material type, int amount) { this.type = type; this.amount = amount; }
	public Material getType() { return type; }
	public int getAmount() { return amount; }
	public void setAmount(int amount) { this.amount = amount; }
	public ItemMeta getItemMeta() { return meta.clone(); }
	public boolean setItemMeta(ItemMeta meta) { this.meta = meta.clone(); return true; }
	@Override
	public ItemStack clone() { ItemStack copy = new ItemStack(type, amount); copy.meta = meta.clone(); return copy; }
	@Override
	public boolean equals(Object o) { return o instanceof ItemStack && type == ((ItemStack) o).type && amount == ((ItemStack) o).amount && meta.equals(((ItemStack) o).meta); }
	@Override
	public int hashCode() { return Objects.hash(type, amount, meta); }

	/**
	 * All keys are flat here, while Bukkit's form nests name, lore, enchantments and flags under a
	 * single meta entry.
	 */
	public Map<String, Object> serialize() {
		Map<String, Object> map = new LinkedHashMap<>();
		map.put("==", "ItemStack");
		map.put("type", type.name());
		map.put("amount", amount);
		if (meta.hasDisplayName()) map.put("name", meta.getDisplayName());
		if (meta.hasLore()) map.put("lore", meta.getLore());
		Map<String, Integer> enchants = new LinkedHashMap<>();
		meta.getEnchants().forEach((enchantment, level) -> enchants.put(enchantment.name(), level));
		map.put("enchants", enchants);
		List<String> flags = new ArrayList<>();
		for (ItemFlag flag : meta.getItemFlags()) flags.add(flag.name());
		map.put("flags", flags);
		return map;
	}

	/**
	 * Expects every key serialize writes, so a map without enchants or flags throws here, unlike
	 * Bukkit, where meta is optional.
	 */
	@SuppressWarnings("unchecked")
	public static ItemStack deserialize(Map<String, Object> map) {
		ItemStack item = new ItemStack(Material.valueOf((String) map.get("type")), (Integer) map.get("amount"));
		item.meta.setDisplayName((String) map.get("name"));
		item.meta.setLore((List<String>) map.get("lore"));
		((Map<String, Integer>) map.get("enchants")).forEach((name, level) -> item.meta.addEnchant(Enchantment.valueOf(name), level, true));
		for (String flag : (List<String>) map.get("flags")) item.meta.addItemFlags(ItemFlag.valueOf(flag));
		return item;
	}
}
