/*
 * Bukkit plugin that greets joining players with a configured message of the day and handles the
 * player commands healme, feedme, helpme and killme. Message text comes from the plugin config.
 * Tokens written with a leading acute accent, such as ´RED, ´NEWLINE, ´PREFIX and ´PLAYER, are
 * replaced by chat colour codes, a line break, the configured prefix or the sender's display name.
 * onEnable registers both listeners, and onCommand rebuilds every message on each call before
 * writing the config back to disk.
 */
package me.ralnenex.SimpleCommands;

import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class SimpleCommands extends JavaPlugin {
/**
 * Built with a reference to this plugin when the plugin object is created, but it receives no
 * events until onEnable registers it.
 */
private final SCListener playerListener = new SCListener(this); 
/**
 * Assigned in onEnable, so it is null before the plugin has been enabled.
 */
public PluginManager pm;
	/**
	 * Enable and disable notices go through the server-wide logger named Minecraft, so the text
	 * itself spells out the plugin name and version.
	 */
	public final Logger logger = Logger.getLogger("Minecraft");
		public void onDisable(){
		PluginDescriptionFile p = this.getDescription();
		logger.info(p.getName() + " V" + p.getVersion() + " Has Been Disabled!");
		}
	   @Override
	    public void onEnable() {
		// The anonymous listener reads the MOTD key at each join rather than once here.
		getServer().getPluginManager().registerEvents(new Listener() {
            // These are the colours each ´ token maps to; the same set is repeated in onCommand,
            // so a new colour token has to be added in both places.
            final ChatColor BLACK = ChatColor.BLACK, DARKBLUE = ChatColor.DARK_BLUE, DARKGREEN = ChatColor.DARK_GREEN, DARKAQUA = ChatColor.DARK_AQUA, DARKRED = ChatColor.DARK_RED, DARKPURPLE = ChatColor.DARK_PURPLE, PURPLE = ChatColor.LIGHT_PURPLE, GOLD = ChatColor.GOLD, GRAY = ChatColor.GRAY, DARKGRAY = ChatColor.DARK_GRAY, GREEN = ChatColor.GREEN, AQUA = ChatColor.AQUA, RED = ChatColor.RED, YELLOW = ChatColor.YELLOW, WHITE = ChatColor.WHITE;
           final String NEWLINE="\n";
		    @EventHandler
            public void playerjoin(PlayerJoinEvent event) {
		    	// replaceAll treats each token as a regex, but none holds a metacharacter, so each
		    	// matches literally. Because every token starts with ´, ´GRAY cannot match inside
		    	// ´DARKGRAY. Example: "´REDHi´NEWLINE´WHITEall" becomes the red code, "Hi", a line
		    	// break, the white code and "all". MOTD must resolve to a string, since the result
		    	// is dereferenced at once.
		    	event.getPlayer().sendMessage(getConfig().getString("MOTD").replace("´NEWLINE", NEWLINE).replaceAll("´BLACK", BLACK+"").replaceAll("´DARKBLUE", DARKBLUE+"").replaceAll("´DARKGREEN", DARKGREEN+"").replaceAll("´DARKAQUA", DARKAQUA+"").replaceAll("´DARKRED", DARKRED+"").replaceAll("´DARKPURPLE", DARKPURPLE+"").replaceAll("´PURPLE", PURPLE+"").replaceAll("´GOLD", GOLD+"").replaceAll("´GRAY", GRAY+"").replaceAll("´DARKGRAY", DARKGRAY+"").replaceAll("´GREEN", GREEN+"").replaceAll("´AQUA", AQUA+"").replaceAll("´RED", RED+"").replaceAll("´YELLOW", YELLOW+"").replaceAll("´WHITE", WHITE+""));
            }
        }, this);
		
		
			PluginDescriptionFile p = this.getDescription();
	        logger.info(p.getName() + " V" + p.getVersion() + " Has Been Enabled!");
	        this.pm = getServer().getPluginManager();
	        // Registers the listener that was created with this plugin instance; the events it
	        // handles are decided inside SCListener.
	        pm.registerEvents(this.playerListener, this);
	    }
	    
	 /**
	  * Dispatch is by the typed label, so the short aliases hm, fm and km reach the same branches
	  * as the full names.
	  */
	 public boolean onCommand(CommandSender sender, Command cmd, String commandlabel, String[] args) {
		 // Console and command-block senders are refused with the usage, since every command acts
		 // on the sender as a player.
		 if (!(sender instanceof Player)) {
			 return false;
		 }
		 Player player = (Player) sender;
		 final ChatColor BLACK = ChatColor.BLACK, DARKBLUE = ChatColor.DARK_BLUE, DARKGREEN = ChatColor.DARK_GREEN, DARKAQUA = ChatColor.DARK_AQUA, DARKRED = ChatColor.DARK_RED, DARKPURPLE = ChatColor.DARK_PURPLE, PURPLE = ChatColor.LIGHT_PURPLE, GOLD = ChatColor.GOLD, GRAY = ChatColor.GRAY, DARKGRAY = ChatColor.DARK_GRAY, GREEN = ChatColor.GREEN, AQUA = ChatColor.AQUA, RED = ChatColor.RED, YELLOW = ChatColor.YELLOW, WHITE = ChatColor.WHITE;
		 String PLAYER = player.getDisplayName();
		 String NEWLINE = "\n";
		 // The prefix gets only the colour pass, so a ´PLAYER or ´NEWLINE written inside it stays
		 // as literal text.
		 String PREFIX = (getConfig().getString("prefix").replaceAll("´BLACK", BLACK+"").replaceAll("´DARKBLUE", DARKBLUE+"").replaceAll("´DARKGREEN", DARKGREEN+"").replaceAll("´DARKAQUA", DARKAQUA+"").replaceAll("´DARKRED", DARKRED+"").replaceAll("´DARKPURPLE", DARKPURPLE+"").replaceAll("´PURPLE", PURPLE+"").replaceAll("´GOLD", GOLD+"").replaceAll("´GRAY", GRAY+"").replaceAll("´DARKGRAY", DARKGRAY+"").replaceAll("´GREEN", GREEN+"").replaceAll("´AQUA", AQUA+"").replaceAll("´RED", RED+"").replaceAll("´YELLOW", YELLOW+"").replaceAll("´WHITE", WHITE+""));
		 // ´PREFIX and ´PLAYER are filled in before the colour pass, so colour tokens that appear
		 // in a display name are turned into colours too. Each key must resolve to a string,
		 // because every message is built on every call, even for commands that do not use it.
		 String HealMeGetConfig = getConfig().getString("Healme Message").replace("´PREFIX", PREFIX+" ").replace("´PLAYER", PLAYER).replace("´PREFIX", PREFIX).replace("´PLAYER", PLAYER).replace("´NEWLINE", NEWLINE).replaceAll("´BLACK", BLACK+"").replaceAll("´DARKBLUE", DARKBLUE+"").replaceAll("´DARKGREEN", DARKGREEN+"").replaceAll("´DARKAQUA", DARKAQUA+"").replaceAll("´DARKRED", DARKRED+"").replaceAll("´DARKPURPLE", DARKPURPLE+"").replaceAll("´PURPLE", PURPLE+"").replaceAll("´GOLD", GOLD+"").replaceAll("´GRAY", GRAY+"").replaceAll("´DARKGRAY", DARKGRAY+"").replaceAll("´GREEN", GREEN+"").replaceAll("´AQUA", AQUA+"").replaceAll("´RED", RED+"").replaceAll("´YELLOW", YELLOW+"").replaceAll("´WHITE", WHITE+"");
		 String FeedMeGetConfig = getConfig().getString("Feedme Message").replace("´PREFIX", PREFIX+" ").replace("´PLAYER", PLAYER).replace("´PREFIX", PREFIX).replace("´PLAYER", PLAYER).replace("´NEWLINE", NEWLINE).replaceAll("´BLACK", BLACK+"").replaceAll("´DARKBLUE", DARKBLUE+"").replaceAll("´DARKGREEN", DARKGREEN+"").replaceAll("´DARKAQUA", DARKAQUA+"").replaceAll("´DARKRED", DARKRED+"").replaceAll("´DARKPURPLE", DARKPURPLE+"").replaceAll("´PURPLE", PURPLE+"").replaceAll("´GOLD", GOLD+"").replaceAll("´GRAY", GRAY+"").replaceAll("´DARKGRAY", DARKGRAY+"").replaceAll("´GREEN", GREEN+"").replaceAll("´AQUA", AQUA+"").replaceAll("´RED", RED+"").replaceAll("´YELLOW", YELLOW+"").replaceAll("´WHITE", WHITE+"");
		 String HelpMeGetConfig = getConfig().getString("Helpme Message").replace("´PREFIX", PREFIX+" ").replace("´PLAYER", PLAYER).replace("´PREFIX", PREFIX).replace("´PLAYER", PLAYER).replace("´NEWLINE", NEWLINE).replaceAll("´BLACK", BLACK+"").replaceAll("´DARKBLUE", DARKBLUE+"").replaceAll("´DARKGREEN", DARKGREEN+"").replaceAll("´DARKAQUA", DARKAQUA+"").replaceAll("´DARKRED", DARKRED+"").replaceAll("´DARKPURPLE", DARKPURPLE+"").replaceAll("´PURPLE", PURPLE+"").replaceAll("´GOLD", GOLD+"").replaceAll("´GRAY", GRAY+"").replaceAll("´DARKGRAY", DARKGRAY+"").replaceAll("´GREEN", GREEN+"").replaceAll("´AQUA", AQUA+"").replaceAll("´RED", RED+"").replaceAll("´YELLOW", YELLOW+"").replaceAll("´WHITE", WHITE+"");
		 // The result is used twice: once for the console line and once for the broadcast.
		 String KillMeGetConfig = getConfig().getString("Killme Message").replace("´PREFIX", PREFIX+" ").replace("´PLAYER", PLAYER).replace("´NEWLINE", NEWLINE).replaceAll("´BLACK", BLACK+"").replaceAll("´DARKBLUE", DARKBLUE+"").replaceAll("´DARKGREEN", DARKGREEN+"").replaceAll("´DARKAQUA", DARKAQUA+"").replaceAll("´DARKRED", DARKRED+"").replaceAll("´DARKPURPLE", DARKPURPLE+"").replaceAll("´PURPLE", PURPLE+"").replaceAll("´GOLD", GOLD+"").replaceAll("´GRAY", GRAY+"").replaceAll("´DARKGRAY", DARKGRAY+"").replaceAll("´GREEN", GREEN+"").replaceAll("´AQUA", AQUA+"").replaceAll("´RED", RED+"").replaceAll("´YELLOW", YELLOW+"").replaceAll("´WHITE", WHITE+"");
		 // Sent on its own, with no prefix added in front by the caller.
		 String NoPermGetConfig = getConfig().getString("No Permission Message").replace("´PREFIX", PREFIX+" ").replace("´PLAYER", PLAYER).replace("´PREFIX", PREFIX).replace("´PLAYER", PLAYER).replace("´NEWLINE", NEWLINE).replaceAll("´BLACK", BLACK+"").replaceAll("´DARKBLUE", DARKBLUE+"").replaceAll("´DARKGREEN", DARKGREEN+"").replaceAll("´DARKAQUA", DARKAQUA+"").replaceAll("´DARKRED", DARKRED+"").replaceAll("´DARKPURPLE", DARKPURPLE+"").replaceAll("´PURPLE", PURPLE+"").replaceAll("´GOLD", GOLD+"").replaceAll("´GRAY", GRAY+"").replaceAll("´DARKGRAY", DARKGRAY+"").replaceAll("´GREEN", GREEN+"").replaceAll("´AQUA", AQUA+"").replaceAll("´RED", RED+"").replaceAll("´YELLOW", YELLOW+"").replaceAll("´WHITE", WHITE+"");
		 //HealMe
		 if(commandlabel.equalsIgnoreCase("healme")||commandlabel.equalsIgnoreCase("hm")){
            // Only this branch checks a permission node. Without SimpleCommands.healme, the player
            // gets the no-permission text and their health is left unchanged.
            if(player.hasPermission("SimpleCommands.healme")){
            	player.setHealth(20);
                // Example: with prefix "´GOLD[SC]" and message "´GREENHealed ´PLAYER", Player1
                // sees "[SC]" in gold, a space, then "Healed Player1" in green.
                player.sendMessage(PREFIX+" "+HealMeGetConfig);
            }
            else{
            	player.sendMessage(NoPermGetConfig);
            }
	}		 
		 //FeedMe
		 if(commandlabel.equalsIgnoreCase("feedme")||commandlabel.equalsIgnoreCase("fm")){ 
		        // Runs for every player sender, and the reply is sent even if the food level was
		        // already 20.
		        player.setFoodLevel(20);
				player.sendMessage(PREFIX+" "+FeedMeGetConfig);	 
		 }
		//HelpMe 
		 if(commandlabel.equalsIgnoreCase("helpme")){
			    // Sends text only and changes no game state.
			    player.sendMessage(PREFIX+" "+HelpMeGetConfig);	 
			 }
		//KillMe	 
		 if(commandlabel.equalsIgnoreCase("killme")||commandlabel.equalsIgnoreCase("km")){	 
				// Health 0 kills the player. The console line carries the prefix, while the
				// broadcast to all online players does not.
				player.setHealth(0);
				System.out.println(PREFIX+" "+KillMeGetConfig);
				player.getServer().broadcastMessage(KillMeGetConfig);
	
		}
		 // Runs after every player command, matched or not. saveConfig rewrites the config file
		 // each time, and copyDefaults(true) makes the default values get written out with it.
		 getConfig().options().copyDefaults(true);
		 saveConfig();
		 // Returns true for every player sender, including labels no branch matched, so Bukkit
		 // prints usage only for the non-player case above.
		 return true;
		 
	 }
}
