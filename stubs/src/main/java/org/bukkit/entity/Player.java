// Stand-in for the Bukkit API: a player, who sees on the console what reaches them.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
	public final List<String> messages = new ArrayList<>();
	public final Set<String> permissions = new HashSet<>();
	private final String name;
	private final Server server;
	private double health = 20;
	private int foodLevel = 20;

	public Player(String name, Server server) {
		this.name = name;
		this.server = server;
	}

	@Override
	public void sendMessage(String message) {
		messages.add(message);
		System.out.println("[" + name + "] " + message);
	}

	public String getDisplayName() {
		return name;
	}

	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	public Server getServer() {
		return server;
	}

	public double getHealth() {
		return health;
	}

	/**
	 * Any value is stored here. Bukkit's setHealth throws IllegalArgumentException below 0 or
	 * above the maximum health.
	 */
	public void setHealth(double health) {
		this.health = health;
		System.out.println("[" + name + "] health " + health);
	}

	public int getFoodLevel() {
		return foodLevel;
	}

	public void setFoodLevel(int foodLevel) {
		this.foodLevel = foodLevel;
		System.out.println("[" + name + "] food " + foodLevel);
	}
}
