/*
 * Main plugin class: it logs enable and disable with the name and version from the plugin
 * description, registers the listener and saves default config on enable, and handles three
 * player-only commands. Each command reply is the configured prefix, a colon and a configured
 * message, with ´NAME tokens swapped for chat color codes before sending.
 */
package me.ralnenex.SimpleCommands;

import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class SimpleCommands extends JavaPlugin{
	 /**
	  * Built during field initialization, so the listener's static plugin field is set as soon as
	  * this object exists; registration with the server waits until onEnable.
	  */
	 private SCListener playerListener = new SCListener(this);
	public PluginManager pm;
	/**
	 * Logger.getLogger returns the same named logger to every caller that asks for "Minecraft".
	 */
	public final Logger logger = Logger.getLogger("Minecraft");
	@Override
	public void onDisable() {
		PluginDescriptionFile p = this.getDescription();
        logger.info(p.getName() + " V" + p.getVersion() + " Has Been Disabled!");
	}

	@Override
	public void onEnable() {
		PluginDescriptionFile p = this.getDescription();
        logger.info(p.getName() + " V" + p.getVersion() + " Has Been Enabled!");
        pm = this.getServer().getPluginManager();
        pm.registerEvents(playerListener, this);
        // copyDefaults(true) copies default values into the loaded config and saveConfig writes
        // the result, so the file on disk gains any keys it lacks, such as "prefix" or "Healme
        // Message".
        getConfig().options().copyDefaults(true);
        saveConfig();
        
	}
	
	@SuppressWarnings("unused")
	public boolean onCommand(CommandSender sender, Command cmd, String commandlabel, String[] args){
		// Returning false makes Bukkit report the command as failed and show its usage to the
		// sender.
		if (!(sender instanceof Player)) {
			return false;
		}
		Player player = (Player)sender;
		// - - - - - - - - - - - - - - - - - - -      MESSAGES CONFIG SYSTEM      - - - - - - - - - - - - - - - - - - - - - -		
		ChatColor BLACK = ChatColor.BLACK;
		ChatColor DARKBLUE = ChatColor.DARK_BLUE;
		ChatColor DARKGREEN = ChatColor.DARK_GREEN;
		ChatColor DARKAQUA = ChatColor.DARK_AQUA;
		ChatColor DARKRED = ChatColor.DARK_RED;
		ChatColor DARKPURPLE = ChatColor.DARK_PURPLE;
		ChatColor PURPLE = ChatColor.LIGHT_PURPLE;
		ChatColor GOLD = ChatColor.GOLD;
		ChatColor GRAY = ChatColor.GRAY;
		ChatColor DARKGRAY = ChatColor.DARK_GRAY;
		ChatColor GREEN = ChatColor.GREEN;
		ChatColor AQUA = ChatColor.AQUA;
		ChatColor RED = ChatColor.RED;
		ChatColor YELLOW = ChatColor.YELLOW;
		ChatColor WHITE = ChatColor.WHITE;
		String NEWLINE = "\n";
		// The prefix gets color tokens but no ´NEWLINE handling. Every token starts with the ´
		// mark, so ´GRAY never matches inside ´DARKGRAY and the order of the replacements does not
		// matter; for example, "´GOLD[SC]" becomes the gold color code followed by "[SC]".
		String PREFIX = getConfig().getString("prefix").replaceAll("´BLACK",BLACK+"").replaceAll("´DARKBLUE",DARKBLUE+"").replaceAll("´DARKGREEN",DARKGREEN+"").replaceAll("´DARKAQUA",DARKAQUA+"").replaceAll("´DARKRED",DARKRED+"").replaceAll("´DARKPURPLE",DARKPURPLE+"").replaceAll("´PURPLE",PURPLE+"").replaceAll("´GOLD",GOLD+"").replaceAll("´GRAY",GRAY+"").replaceAll("´DARKGRAY",DARKGRAY+"").replaceAll("´GREEN",GREEN+"").replaceAll("´AQUA",AQUA+"").replaceAll("´RED",RED+"").replaceAll("´YELLOW",YELLOW+"").replaceAll("´WHITE", WHITE+""); 
		// - - - - Healme Conf - - - - - - - - - - - - - - 
		if (commandlabel.equalsIgnoreCase("healme")) {
			player.setHealth(20);
			// ´NEWLINE is replaced first with a literal newline, then each color token.
			player.sendMessage(PREFIX+":"+getConfig().getString("Healme Message").replace("´NEWLINE",NEWLINE).
					replaceAll("´BLACK",BLACK+"").
					replaceAll("´DARKBLUE",DARKBLUE+"").
					replaceAll("´DARKGREEN",DARKGREEN+"").
					replaceAll("´DARKAQUA",DARKAQUA+"").
					replaceAll("´DARKRED",DARKRED+"").
					replaceAll("´DARKPURPLE",DARKPURPLE+"").
					replaceAll("´PURPLE",PURPLE+"").
					replaceAll("´GOLD",GOLD+"").
					replaceAll("´GRAY",GRAY+"").
					replaceAll("´DARKGRAY",DARKGRAY+"").
					replaceAll("´GREEN",GREEN+"").
					replaceAll("´AQUA",AQUA+"").
					replaceAll("´RED",RED+"").
					replaceAll("´YELLOW",YELLOW+"").
					replaceAll("´WHITE", WHITE+""));
		}
		
		// - - - Feedme Conf - - - - - - - - - - - - - - - 
		if (commandlabel.equalsIgnoreCase("feedme")) {
			// Only the food level is changed; the message is built the same way as for healme.
			player.setFoodLevel(20);
			player.sendMessage(PREFIX+":"+getConfig().getString("Feedme Message").replace("´NEWLINE",NEWLINE).
					replaceAll("´BLACK",BLACK+"").
					replaceAll("´DARKBLUE",DARKBLUE+"").
					replaceAll("´DARKGREEN",DARKGREEN+"").
					replaceAll("´DARKAQUA",DARKAQUA+"").
					replaceAll("´DARKRED",DARKRED+"").
					replaceAll("´DARKPURPLE",DARKPURPLE+"").
					replaceAll("´PURPLE",PURPLE+"").
					replaceAll("´GOLD",GOLD+"").
					replaceAll("´GRAY",GRAY+"").
					replaceAll("´DARKGRAY",DARKGRAY+"").
					replaceAll("´GREEN",GREEN+"").
					replaceAll("´AQUA",AQUA+"").
					replaceAll("´RED",RED+"").
					replaceAll("´YELLOW",YELLOW+"").
					replaceAll("´WHITE", WHITE+""));
		}
		
		// - - - Helpme Conf - - - - - - - - - - - - - - - 
		if (commandlabel.equalsIgnoreCase("helpme")) {
			// Sends the configured text without changing the player's state.
			player.sendMessage(PREFIX+":"+getConfig().getString("Helpme Message").replace("´NEWLINE",NEWLINE).
					replaceAll("´BLACK",BLACK+"").
					replaceAll("´DARKBLUE",DARKBLUE+"").
					replaceAll("´DARKGREEN",DARKGREEN+"").
					replaceAll("´DARKAQUA",DARKAQUA+"").
					replaceAll("´DARKRED",DARKRED+"").
					replaceAll("´DARKPURPLE",DARKPURPLE+"").
					replaceAll("´PURPLE",PURPLE+"").
					replaceAll("´GOLD",GOLD+"").
					replaceAll("´GRAY",GRAY+"").
					replaceAll("´DARKGRAY",DARKGRAY+"").
					replaceAll("´GREEN",GREEN+"").
					replaceAll("´AQUA",AQUA+"").
					replaceAll("´RED",RED+"").
					replaceAll("´YELLOW",YELLOW+"").
					replaceAll("´WHITE", WHITE+""));
		}
		// Any player command reaching here returns true, including labels none of the branches
		// matched, so no usage text is shown for them.
		return true;
	}
}
