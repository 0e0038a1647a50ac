// Stand-in for the Bukkit API: a player known by name, online or not.
package org.bukkit;

import org.bukkit.entity.Player;

public class OfflinePlayer {
	private final String name;
	boolean online;

	public OfflinePlayer(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public boolean isOnline() {
		return online;
	}

	public boolean hasPlayedBefore() {
		return this instanceof Player;
	}

	public Player getPlayer() {
		return online ? (Player) this : null;
	}
}
