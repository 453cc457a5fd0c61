/* Stand-in for a Bukkit player: what it is sent is printed on the console. Only an op has permissions. */
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public class Player extends OfflinePlayer implements CommandSender {
	public boolean online, op;
	public Inventory open;
	private int level;

	public Player(String name) {
		super(name);
	}

	public void sendMessage(String message) {
		Bukkit.say("[" + getName() + "] " + message);
	}

	/**
	 * The name is ignored: an op passes every check and others pass none, where Bukkit checks the
	 * named permission.
	 */
	public boolean hasPermission(String permission) {
		return op;
	}

	public void kickPlayer(String reason) {
		online = false;
		open = null;
		Bukkit.say(getName() + " kicked: " + reason);
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void openInventory(Inventory inventory) {
		open = inventory;
		Bukkit.say(getName() + " opens " + inventory);
	}

	public void closeInventory() {
		if (open != null) Bukkit.say(getName() + " closes " + open.getName());
		open = null;
	}
}
