// Stand-in for the Bukkit server API: what an item's tooltip hides.
package org.bukkit.inventory;

public enum ItemFlag { HIDE_ENCHANTS }
