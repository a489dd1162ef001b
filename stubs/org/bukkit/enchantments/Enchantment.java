// Stand-in for the Bukkit server API: the enchantments the plug-in uses.
package org.bukkit.enchantments;

public enum Enchantment { DURABILITY }
