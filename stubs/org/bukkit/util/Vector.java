// Stand-in for the Bukkit server API.
package org.bukkit.util;

public class Vector {
	private final double y;

	public Vector(double x, double y, double z) { this.y = y; }
	public double getY() { return y; }
}
