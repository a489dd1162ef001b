// Stand-in for the Bukkit server API.
package org.bukkit.event.player;

import org.bukkit.entity.*;
import org.bukkit.util.Vector;

public class PlayerInteractAtEntityEvent extends PlayerEvent {
	private final Entity clicked;
	private final Vector position;

	public PlayerInteractAtEntityEvent(Player player, Entity clicked, Vector position) { super(player); this.clicked = clicked; this.position = position; }
	public Entity getRightClicked() { return clicked; }
	public Vector getClickedPosition() { return position; }
}
