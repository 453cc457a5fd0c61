/* Stand-in for Bukkit's Event. */
package org.bukkit.event;

import org.bukkit.entity.Player;

public class Event {
	private final Player player;
	public String message;
	public boolean cancelled;

	public Event(Player player, String message) {
		this.player = player;
		this.message = message;
	}

	public Player getPlayer() {
		return player;
	}

	/**
	 * Unlike Bukkit, every event can be cancelled here.
	 */
	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
