// Stand-in for the Bukkit API.
package org.bukkit;

public enum ChatColor {
	AQUA, BLUE, GREEN, RED, YELLOW;

	@Override
	public String toString() {
		return "\u00A7" + "b9ace".charAt(ordinal());
	}
}
