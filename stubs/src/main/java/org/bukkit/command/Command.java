// Stand-in for the Bukkit API: a command that a plug-in's plugin.yml declares.
package org.bukkit.command;

import org.bukkit.plugin.java.JavaPlugin;

public class Command {
	private final String usage;
	private final JavaPlugin owner;

	public Command(String usage, JavaPlugin owner) {
		this.usage = usage;
		this.owner = owner;
	}

	/** Hands the command to its plug-in; when that returns false, the sender gets the usage. */
	public void execute(CommandSender sender, String label, String[] args) {
		// Usage is sent as written; Bukkit replaces <command> with the label.
		if (!owner.onCommand(sender, this, label, args)) {
			sender.sendMessage(usage);
		}
	}
}
