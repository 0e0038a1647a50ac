/*
 * Bukkit plugin that moves or wipes player inventories through the steal, copy and empty commands.
 * The server calls onEnable and onDisable to log its lifecycle and sends every command to
 * onCommand, which passes the label and arguments to readCommand. readCommand branches first on
 * the label and then on the argument count. Zero arguments prints usage, one targets a named
 * player with the sender as destination, and two copies from the first named player to the second.
 * Steal clears the source after copying, copy leaves it intact, and empty only clears; each
 * outcome is reported to the sender and written to the shared logger.
 */
package me.garrivik.Steal;

import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class Steal extends JavaPlugin {
		
		/**
		 * Every lifecycle, success and failure line below goes to this shared logger named
		 * "Minecraft".
		 */
		public final Logger logger = Logger.getLogger("Minecraft");
		public static Steal plugin;
		
		public void onDisable() {
			PluginDescriptionFile pdfFile = this.getDescription();
			this.logger.info(pdfFile.getName() + " " + pdfFile.getVersion() + " is now disabled.");
	    }
	   
	    public void onEnable() {
	    	PluginDescriptionFile pdfFile = this.getDescription();
	    	logger.info(pdfFile.getName() + " "+ pdfFile.getVersion() + " is now enabled!");
	    	logger.info("Made by Plugwright. :)");
	    }
	    
	    /**
	     * Always returns true, so Bukkit never prints the plugin.yml usage text, even for wrong
	     * argument counts; readCommand sends its own usage messages instead.
	     */
	    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args){
	    	readCommand(sender,commandLabel,args);
	    	return true;
	    }
	    

	    /**
	     * Branches on the label the user typed, not the registered command name, so a label other
	     * than steal, copy or empty matches no branch and produces no output.
	     */
	    public void readCommand(CommandSender player, String command, String[] arguments) {
		    ChatColor GRAY = ChatColor.GRAY;
		    ChatColor WHITE = ChatColor.WHITE;
		    ChatColor DARK_GRAY = ChatColor.DARK_GRAY;
		    	if(command.equalsIgnoreCase("steal") || command.equalsIgnoreCase("copy")){
		    		// Holds the verb forms used in messages, such as "copy" and "copied"; the
		    		// outer condition guarantees one of the two assignments below replaces the
		    		// placeholder.
		    		String wordOne = "null";
		    		String wordTwo = "null";
		    		if(command.equalsIgnoreCase("steal")){wordOne="steal";wordTwo = "stole";}
		    		else if (command.equalsIgnoreCase("copy")){wordOne="copy";wordTwo = "copied";}
		    		
		    		// The three length checks are separate ifs, but at most one can match; three
		    		// or more arguments match none and the command does nothing.
		    		if(arguments.length == 0){
		    			if(command.equalsIgnoreCase("steal")){
		    				player.sendMessage(GRAY + "[Steal]" + WHITE + " Command usage:");
		    				player.sendMessage(WHITE + "/steal <player> " + DARK_GRAY + "-" + WHITE + " Steals that player's inventory and leaves it empty.");
		    				player.sendMessage(WHITE + "/steal <player1> <player2> " + DARK_GRAY + "-" + WHITE + " Makes player2 steal player1's inventory.");
		    			}
		    			else if (command.equalsIgnoreCase("copy")){
		    				player.sendMessage(GRAY + "[Steal]" + WHITE + " Command usage:");
		    				player.sendMessage(WHITE + "/copy <player> " + DARK_GRAY + "-" + WHITE + " Copy that player's inventory to yours.");
		    				player.sendMessage(WHITE + "/copy <player1> <player2> " + DARK_GRAY + "-" + WHITE + " Copies player1's inventory to player2.");
		    			}
		    		}
		    		if(arguments.length == 1){
		    			// Help is detected by looking up the argument as a player and comparing
		    			// the returned name to "help" with case-sensitive equals.
		    			if("help".equals(getServer().getOfflinePlayer(arguments[0]).getName())){
		    				player.sendMessage(GRAY + "[Steal]" + WHITE + " Command usage:");
		    				player.sendMessage(WHITE + "/steal <player> " + DARK_GRAY + "-" + WHITE + " Steals that player's inventory and leaves it empty.");
		    				player.sendMessage(WHITE + "/steal <player1> <player2> " + DARK_GRAY + "-" + WHITE + " Makes player2 steal player1's inventory.");
		    				player.sendMessage(WHITE + "/copy <player> " + DARK_GRAY + "-" + WHITE + " Copy that player's inventory to yours.");
		    				player.sendMessage(WHITE + "/copy <player1> <player2> " + DARK_GRAY + "-" + WHITE + " Copies player1's inventory to player2.");
		    				player.sendMessage(WHITE + "/empty <player> " + DARK_GRAY + "-" + WHITE + " Empties that player's inventory.");
		    			}
		    			else if(!(player instanceof Player)){
		    				player.sendMessage(GRAY + "[Steal]" + WHITE + " Only a player can " + wordOne + " into his/her own inventory.");
		    			}
		    			else{
		    				OfflinePlayer other = getServer().getOfflinePlayer(arguments[0]);
			    			// An offline target is split by hasPlayedBefore into a name that never
			    			// joined and a known player who is away; both cases log the attempted
			    			// command first.
			    			if(!other.isOnline()){
			    				logger.info("[Steal] [Fail] " + player.getName() + ": /" + wordOne + " " + other.getName());
			    				if(! other.hasPlayedBefore()){
			    					player.sendMessage(GRAY + "[Steal]" + WHITE + " " + other.getName() + " does not exist.");
			    					logger.info("[Steal] [Fail] " + player.getName() + " tried to " + wordOne + " the inventory of non-existing player " + other.getName() + ".");
			    				}
			    				else{
			    					player.sendMessage(GRAY + "[Steal]" + WHITE + " " + other.getName() + " is not online.");
			    					logger.info("[Steal] [Fail] " + player.getName() + " tried to " + wordOne + " the inventory of offline player " + other.getName() + ".");
			    				}
			    			}
			    			else{
			    				PlayerInventory otherplayerinv = other.getPlayer().getInventory();
			    				PlayerInventory thisplayerinv = ((Player)player).getInventory();
			    				// setContents replaces the destination's whole contents with the
			    				// source array, so whatever the destination held before is
			    				// overwritten, not merged.
			    				ItemStack[] content = otherplayerinv.getContents();
			    				thisplayerinv.setContents(content);
			    				// The reference check guards self-targeting: without it, /steal
			    				// with the sender's own name would copy the inventory onto itself
			    				// and then clear it, losing everything.
			    				if(command.equalsIgnoreCase("steal") && otherplayerinv != thisplayerinv){
			    					otherplayerinv.clear();
			    				}
			    				player.sendMessage(GRAY + "[Steal]" + WHITE + " You " + wordTwo + " everything from " + other.getName() + "!");
			    				logger.info("[Steal] " + player.getName() + " " + wordTwo + " from " + other.getName() + ".");
			    			}
		    			}
		    		}
		    		if(arguments.length == 2){
		    			OfflinePlayer first = getServer().getOfflinePlayer(arguments[0]);
		    			OfflinePlayer second = getServer().getOfflinePlayer(arguments[1]);
		    			// Collects failure across both checks so problems with both players are
		    			// reported before the transfer is skipped.
		    			boolean goForIt = true;
		    			
		    			// The raw command is logged once when either player is offline; the
		    			// specific reasons are logged separately below.
		    			if(!first.isOnline() || !second.isOnline()){
		    				logger.info("[Steal] [Fail] " + player.getName() + ": /" + wordOne + " " + first.getName() + " " + second.getName());
		    				goForIt = false;
		    			}
		    			if(!first.isOnline()){
		    				if(! first.hasPlayedBefore()){
		    					player.sendMessage(GRAY + "[Steal]" + WHITE + " " + first.getName() + " does not exist.");
		    					logger.info("[Steal] [Fail] " + first.getName() + " does not exist.");
		    				}
		    				else{
		    					player.sendMessage(GRAY + "[Steal]" + WHITE + " " + first.getName() + " is not online.");
		    					logger.info("[Steal] [Fail] " + first.getName() + " is not online.");
		    				}
		    			}
		    			if(!second.isOnline()){
			    			if(! second.hasPlayedBefore()){
			    				player.sendMessage(GRAY + "[Steal]" + WHITE + " " + second.getName() + " does not exist.");
			    				logger.info("[Steal] [Fail] " + second.getName() + " does not exist.");
			    			}
			    			else{
			    				player.sendMessage(GRAY + "[Steal]" + WHITE + " " + second.getName() + " is not online.");
			    				logger.info("[Steal] [Fail] " + second.getName() + " is not online.");
			    			}
		    			}
		    			
		    			if(goForIt){
		    				// getPlayer is reached only when both players passed the online check
		    				// above.
		    				PlayerInventory firstplayerinv = first.getPlayer().getInventory();
		    				PlayerInventory secondplayerinv = second.getPlayer().getInventory();
		    				ItemStack[] content = firstplayerinv.getContents();
		    				secondplayerinv.setContents(content);
		    				// Guards the case where both arguments name the same player, such as
		    				// /steal Alex Alex, which would otherwise copy and then wipe that
		    				// inventory.
		    				if(command.equalsIgnoreCase("steal") && firstplayerinv != secondplayerinv){
		    					firstplayerinv.clear();
		    				}
		    				player.sendMessage(GRAY + "[Steal]" + WHITE + " " + second.getName() + " " + wordTwo + " everything from " + first.getName() + "!");
		    				// The log uses the base verb, as in "made Bob steal everything from
		    				// Alex", while the sender's message uses the past tense.
		    				logger.info("[Steal] " + player.getName() + " made " + second.getName() + " " + wordOne + " everything from " + first.getName() + ".");
		    			}
		    		}
		    	}
		    	else if(command.equalsIgnoreCase("empty")){
		    		// Empty has no two-argument form, so two or more arguments fall through and do
		    		// nothing.
		    		if(arguments.length == 0){
		    			player.sendMessage(GRAY + "[Steal]" + WHITE + " Command usage:");
						player.sendMessage(WHITE + "/empty <player> " + DARK_GRAY + "-" + WHITE + " Empties that player's inventory.");
		    		}
		    		else if(arguments.length == 1){
		    			// The help text here lists every command, not only empty.
		    			if("help".equals(getServer().getOfflinePlayer(arguments[0]).getName())){
		    				player.sendMessage(GRAY + "[Steal]" + WHITE + " Command usage:");
		    				player.sendMessage(WHITE + "/steal <player> " + DARK_GRAY + "-" + WHITE + " Steals that player's inventory and leaves it empty.");
		    				player.sendMessage(WHITE + "/steal <player1> <player2> " + DARK_GRAY + "-" + WHITE + " Makes player2 steal player1's inventory.");
		    				player.sendMessage(WHITE + "/copy <player> " + DARK_GRAY + "-" + WHITE + " Copy that player's inventory to yours.");
		    				player.sendMessage(WHITE + "/copy <player1> <player2> " + DARK_GRAY + "-" + WHITE + " Copies player1's inventory to player2.");
		    				player.sendMessage(WHITE + "/empty <player> " + DARK_GRAY + "-" + WHITE + " Empties that player's inventory.");
		    			}
		    			else{
		    				OfflinePlayer other = getServer().getOfflinePlayer(arguments[0]);
			    			// Unlike the steal and copy single-argument path, no Player check is
			    			// made, so the console can empty an online player's inventory.
			    			if(!other.isOnline()){
			    				logger.info("[Steal] [Fail] " + player.getName() + ": /empty " + other.getName());
			    				if(! other.hasPlayedBefore()){
			    					player.sendMessage(GRAY + "[Steal]" + WHITE + " " + other.getName() + " does not exist.");
			    					logger.info("[Steal] [Fail] " + player.getName() + " tried to empty the inventory of non-existing player " + other.getName() + ".");
			    				}
			    				else{
			    					player.sendMessage(GRAY + "[Steal]" + WHITE + " " + other.getName() + " is not online.");
			    					logger.info("[Steal] [Fail] " + player.getName() + " tried to empty the inventory of offline player " + other.getName() + ".");
			    				}
			    			}
			    			else{
			    				PlayerInventory otherplayerinv = other.getPlayer().getInventory();
			    				// The items are cleared without being copied anywhere, so they
			    				// cannot be recovered by this plugin.
			    				otherplayerinv.clear();
			    				player.sendMessage(GRAY + "[Steal]" + WHITE + " You relieved " + other.getName() + " of his/her items.");
			    				logger.info("[Steal] " + player.getName() + " emptied the inventory of " + other.getName() + ".");		    		
			    			}
		    			}
		    		}
		    	}
		 }
}
