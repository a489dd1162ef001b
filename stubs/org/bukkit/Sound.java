// Stand-in for the Bukkit server API: sounds, which play nothing here.
package org.bukkit;

public enum Sound { BLOCK_CLOTH_STEP }
