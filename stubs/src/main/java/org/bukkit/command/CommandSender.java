// Stand-in for the Bukkit API: whoever types a command; what it is sent is printed with its name, colour codes left out.
package org.bukkit.command;

public interface CommandSender {
	default void sendMessage(String message) {
		System.out.println("[" + getName() + "] " + message.replaceAll("\u00a7.", ""));
	}

	String getName();
}
