/* Stand-in for Bukkit's Material. */
package org.bukkit;

public enum Material {
	AIR, BARRIER, IRON_DOOR, WOOD_DOOR, IRON_BOOTS, REDSTONE, EMERALD, SIGN, YELLOW_FLOWER
}
