/*
 * Listener that keeps the constructing plugin in a static field shared by every instance; its join
 * handler runs at highest priority and does nothing.
 */
package me.ralnenex.SimpleCommands;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class SCListener implements Listener{
	public static SimpleCommands plugin;
	public SCListener(SimpleCommands instance){
	 plugin = instance;
}
	
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onPlayerJoin(PlayerJoinEvent event) {
	}
	
}
