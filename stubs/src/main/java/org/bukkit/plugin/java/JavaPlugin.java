/* Stand-in for Bukkit's JavaPlugin. */
package org.bukkit.plugin.java;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.Command;

public class JavaPlugin {
	public File dataFolder;
	public final Map<String, Command> commands = new HashMap<>();

	public void onEnable() {
	}

	/**
	 * Null until dataFolder is set, unlike Bukkit.
	 */
	public File getDataFolder() {
		return dataFolder;
	}

	public Command getCommand(String name) {
		return commands.get(name);
	}
}
