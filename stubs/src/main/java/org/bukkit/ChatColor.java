// Stand-in for the Bukkit API: the chat colours the plug-in uses, as the game's colour codes.
package org.bukkit;

public enum ChatColor {
	GRAY("\u00a77"), WHITE("\u00a7f"), DARK_GRAY("\u00a78");

	private final String code;

	ChatColor(String code) {
		this.code = code;
	}

	public String toString() {
		return code;
	}
}
