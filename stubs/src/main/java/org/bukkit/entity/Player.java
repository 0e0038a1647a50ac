// Stand-in for the Bukkit API: an online player; what it is sent is printed with its name, colour codes left out.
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

	public void sendMessage(String message) {
		System.out.println("[" + getName() + "] " + message.replaceAll("\u00a7.", ""));
	}
}
