/* Stand-in for Bukkit's OfflinePlayer: a name and the offline-mode UUID made from it. */
package org.bukkit;

import java.util.UUID;

public class OfflinePlayer {
	private final String name;

	public OfflinePlayer(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public UUID getUniqueId() {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes());
	}
}
