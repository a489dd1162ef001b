// Stand-in for the Bukkit server API.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.EulerAngle;

public class ArmorStand extends Entity {
	private boolean visible = true;
	private ItemStack chestplate;

	public ArmorStand(Location location) { super(location); }
	public boolean isVisible() { return visible; }
	public void setVisible(boolean visible) { this.visible = visible; }
	public ItemStack getChestplate() { return chestplate; }
	public void setChestplate(ItemStack item) { chestplate = item; }
	/**
	 * Ignored here, as are the arm poses, though Bukkit applies them.
	 */
	public void setGravity(boolean gravity) { }
	public void setLeftArmPose(EulerAngle pose) { }
	public void setRightArmPose(EulerAngle pose) { }
}
