// Stand-in for the Bukkit server API.
package org.bukkit.event.block;

public enum Action { RIGHT_CLICK_BLOCK }
