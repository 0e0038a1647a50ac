// Stand-in for the Bukkit API: an online player and what it holds.
package org.bukkit.entity;

import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player extends OfflinePlayer implements CommandSender {
	private final PlayerInventory inventory = new PlayerInventory();

	public Player(String name) {
		super(name);
	}

	public PlayerInventory getInventory() {
		return inventory;
	}
}
