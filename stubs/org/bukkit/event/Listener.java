// Stand-in for the Bukkit server API.
package org.bukkit.event;

public interface Listener { }
