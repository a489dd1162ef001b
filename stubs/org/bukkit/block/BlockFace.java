// Stand-in for the Bukkit server API.
package org.bukkit.block;

public enum BlockFace {
	UP(0, 1, 0), EAST(1, 0, 0);

	final int dx, dy, dz;

	BlockFace(int dx, int dy, int dz) { this.dx = dx; this.dy = dy; this.dz = dz; }
}
