// Stand-in for the game server: loads the plug-in through its plugin.yml, keeps the players
// and hands them the commands they type. Its console reads one line at a time from standard input:
//   join NAME [ITEM:AMOUNT]...   NAME comes online, holding those items
//   quit NAME                    NAME goes offline
//   inv NAME                     prints NAME's items
//   NAME /COMMAND [ARGS]...      NAME types that command
//   /COMMAND [ARGS]...           the console runs that command
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	private final Map<String, Player> players = new HashMap<String, Player>();
	private final PluginDescriptionFile description;
	private final JavaPlugin plugin;
	private final CommandSender consoleSender = new CommandSender() {
		public String getName() {
			return "CONSOLE";
		}
	};

	public Server() throws ReflectiveOperationException {
		description = new PluginDescriptionFile(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
		plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.init(this, description);
		plugin.onEnable();
	}

	public OfflinePlayer getOfflinePlayer(String name) {
		OfflinePlayer player = players.get(name);
		return player != null ? player : new OfflinePlayer(name);
	}

	public void join(String name, String... items) {
		Player player = players.computeIfAbsent(name, Player::new);
		((OfflinePlayer) player).online = true;
		player.getInventory().setContents(Arrays.stream(items).map(item -> item.split(":"))
				.map(part -> new ItemStack(part[0], Integer.parseInt(part[1]))).toArray(ItemStack[]::new));
	}

	public void quit(String name) {
		getOfflinePlayer(name).online = false;
	}

	public void type(String name, String line) {
		Player player = getOfflinePlayer(name).getPlayer();
		if (player == null) {
			System.out.println(name + " is not online.");
		}
		else {
			dispatch(player, line);
		}
	}

	private void dispatch(CommandSender sender, String line) {
		String[] words = line.substring(1).split(" +");
		// Matches only the lowercased command name against the keys of plugin.yml, whereas Bukkit
		// also accepts the aliases listed there.
		if (description.getCommands().containsKey(words[0].toLowerCase())) {
			// The boolean from onCommand is dropped here, whereas Bukkit sends the command's usage
			// from plugin.yml when it is false.
			plugin.onCommand(sender, new Command(), words[0], Arrays.copyOfRange(words, 1, words.length));
		}
		else {
			sender.sendMessage("Unknown command.");
		}
	}

	public void console(String line) {
		String[] words = line.trim().split(" +");
		if (words[0].equals("join")) {
			join(words[1], Arrays.copyOfRange(words, 2, words.length));
		}
		else if (words[0].equals("quit")) {
			quit(words[1]);
		}
		else if (words[0].equals("inv")) {
			ItemStack[] contents = players.get(words[1]).getInventory().getContents();
			System.out.println(words[1] + ": " + Arrays.stream(contents).filter(Objects::nonNull).toList());
		}
		else if (words[0].startsWith("/")) {
			dispatch(consoleSender, line.trim());
		}
		else if (words.length > 1 && words[1].startsWith("/")) {
			type(words[0], line.substring(line.indexOf('/')));
		}
		else {
			System.out.println("Unknown console command: " + line);
		}
	}

	public void stop() {
		plugin.onDisable();
	}

	public static void main(String[] args) throws Exception {
		System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] %5$s%n");
		Server server = new Server();
		BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
		for (String line = input.readLine(); line != null; line = input.readLine()) {
			try {
				server.console(line);
			}
			catch (RuntimeException e) {
				System.out.println("Could not do \"" + line + "\": " + e);
			}
		}
		server.stop();
	}
}
