// Stand-in for the Bukkit server API.
package org.bukkit.event.player;

import org.bukkit.entity.*;

public class PlayerArmorStandManipulateEvent extends PlayerEvent {
	private final ArmorStand stand;

	public PlayerArmorStandManipulateEvent(Player player, ArmorStand stand) { super(player); this.stand = stand; }
	public ArmorStand getRightClicked() { return stand; }
}
