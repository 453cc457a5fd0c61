package me.calsatra;

import java.io.File;

import me.calsatra.utils.Commands;
import me.calsatra.utils.Events;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plug-in: hands the "pandabans" command to Commands and the server's events to Events.
 */
public class Main extends JavaPlugin {
	@Override
	public void onEnable() {
		getCommand("pandabans").setExecutor(new Commands(this));
		Bukkit.getPluginManager().registerEvents(new Events(this), this);
	}

	// The bans, mutes and warnings, by player UUID
	public File getPlayerFile() {
		return new File(getDataFolder(), "players.yml");
	}
}
