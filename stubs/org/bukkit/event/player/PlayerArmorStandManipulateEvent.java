// Stand-in for the Bukkit server API: a player takes or swaps an armor stand's item.
package org.bukkit.event.player;

import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Player;

public class PlayerArmorStandManipulateEvent extends PlayerEvent {
	private final ArmorStand stand;

	public PlayerArmorStandManipulateEvent(Player player, ArmorStand stand) { super(player); this.stand = stand; }
	public ArmorStand getRightClicked() { return stand; }
}
