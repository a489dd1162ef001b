// Stand-in for the Bukkit server API.
package org.bukkit;

public enum Material {
	AIR(false), STONE(true), BARRIER(true), LEATHER(false), LEATHER_CHESTPLATE(false), STRING(false), SLIME_BALL(false);

	private final boolean solid;

	Material(boolean solid) { this.solid = solid; }
	public boolean isSolid() { return solid; }

	public static Material matchMaterial(String name) {
		try {
			// Unlike Bukkit, spaces are not turned into underscores.
			return valueOf(name.toUpperCase());
		} catch (IllegalArgumentException e) {
			return null;
		}
	}
}
