/*
 * Records bans, mutes and warnings in the YAML player file, lifts them, and kicks players, telling
 * sender and target in chat. Every action but payUnmute first checks pandabans.<action>. Mute,
 * warn and kick need an online target from onlineTarget, while the lifts resolve a name to its
 * UUID even when that player is offline. Each write loads the file afresh through load and saves
 * it at once through save, so no state lives between calls. Only the two ban methods return a
 * PunishmentReturns; the rest answer in chat.
 */
package me.calsatra.utils;

import java.io.IOException;
import java.util.Arrays;
import java.util.Date;

import me.calsatra.Main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

/**
 * Keeps punishments in the player file as "Bans|Mutes|Warns.<uuid>.Reason/By/Time". args is laid
 * out like the command's: args[1] is the name, the reason follows.
 */
public class PunishmentMethods {
	// Experience levels that lift the payer's mute
	private static final int UNMUTE_COST = 10;
	private Main plugin;

	public PunishmentMethods(Main plugin) {
		this.plugin = plugin;
	}

	/**
	 * Checks permission and a null target first, since BanOfflinePlayer would fail on null. The
	 * record is saved before the kick, and the inner result is ignored because the permission has
	 * already passed.
	 */
	public PunishmentReturns BanPlayer(Player target, Player sender, String[] args) {
		if (!sender.hasPermission("pandabans.ban")) return PunishmentReturns.NO_PERMISSION;
		if (target == null) return PunishmentReturns.PERSON_NOT_FOUND;
		BanOfflinePlayer(target, sender, args);
		target.kickPlayer(ChatColor.RED + "You are banned for: " + ChatColor.GRAY + reason(args));
		return PunishmentReturns.SUCCESS;
	}

	/**
	 * Needs only the UUID, so it also works for players who are not online. Without permission it
	 * returns NO_PERMISSION and sends no message.
	 */
	public PunishmentReturns BanOfflinePlayer(OfflinePlayer target, Player sender, String[] args) {
		if (!sender.hasPermission("pandabans.ban")) return PunishmentReturns.NO_PERMISSION;
		store("Bans", target, sender, args);
		sender.sendMessage(ChatColor.GOLD + "Banned " + ChatColor.RED + target.getName());
		return PunishmentReturns.SUCCESS;
	}

	public void UnbanPlayer(String name, Player sender) {
		lift("Bans", "unban", "banned", name, sender);
	}

	public void UnmutePlayer(String name, Player sender) {
		lift("Mutes", "unmute", "muted", name, sender);
	}

	public void UnwarnPlayer(String name, Player sender) {
		lift("Warns", "unwarn", "warned", name, sender);
	}

	public void KickPlayer(Player sender, String[] args) {
		Player target = onlineTarget("kick", sender, args);
		if (target == null) return;
		target.kickPlayer(ChatColor.RED + "You are kicked for: " + ChatColor.GRAY + reason(args));
		sender.sendMessage(ChatColor.GOLD + "Kicked " + ChatColor.RED + target.getName());
	}

	public void MutePlayer(Player sender, String[] args) {
		punish("Mutes", "mute", "muted", sender, args);
	}

	public void WarnPlayer(Player sender, String[] args) {
		punish("Warns", "warn", "warned", sender, args);
	}

	/**
	 * Example: a muted player at 12 levels pays 10 and keeps 2; at 9 levels nothing changes and
	 * the mute stays.
	 */
	public void payUnmute(Player p) {
		FileConfiguration punishFile = load();
		String path = "Mutes." + p.getUniqueId();
		if (punishFile.getString(path) == null) {
			p.sendMessage(ChatColor.RED + "You are not muted!");
		}
		else if (p.getLevel() < UNMUTE_COST) {
			p.sendMessage(ChatColor.RED + "You need " + UNMUTE_COST + " levels!");
		}
		else {
			p.setLevel(p.getLevel() - UNMUTE_COST);
			// Clearing the whole Mutes.<uuid> section drops Reason, By and Time together.
			punishFile.set(path, null);
			save(punishFile);
			p.sendMessage(ChatColor.GOLD + "You are no longer muted.");
		}
	}

	private void punish(String kind, String permission, String done, Player sender, String[] args) {
		Player target = onlineTarget(permission, sender, args);
		if (target == null) return;
		store(kind, target, sender, args);
		target.sendMessage(ChatColor.RED + "You have been " + done + " for: " + ChatColor.GOLD + reason(args));
		sender.sendMessage(ChatColor.GOLD + "You " + done + " " + ChatColor.RED + target.getName());
	}

	/**
	 * A name with no record gets an "is not ...!" reply, and the file is left unsaved.
	 */
	private void lift(String kind, String permission, String done, String name, Player sender) {
		if (!allowed(permission, sender)) return;
		FileConfiguration punishFile = load();
		String path = kind + "." + Bukkit.getOfflinePlayer(name).getUniqueId();
		if (punishFile.getString(path) == null) {
			sender.sendMessage(ChatColor.RED + name + " is not " + done + "!");
			return;
		}
		punishFile.set(path, null);
		save(punishFile);
		sender.sendMessage(ChatColor.RED + name + ChatColor.GOLD + " is no longer " + done + ".");
	}

	// The online player args[1], else null
	private Player onlineTarget(String permission, Player sender, String[] args) {
		if (!allowed(permission, sender)) return null;
		// Callers must pass at least two args, or this index throws.
		Player target = Bukkit.getPlayer(args[1]);
		if (target == null) sender.sendMessage(ChatColor.RED + args[1] + " is not online!");
		return target;
	}

	/**
	 * Unlike the ban checks, a refusal here also tells the sender.
	 */
	private boolean allowed(String permission, Player sender) {
		if (sender.hasPermission("pandabans." + permission)) return true;
		sender.sendMessage(ChatColor.RED + "You don't have permission to do that!");
		return false;
	}

	/**
	 * A repeat punishment of the same kind overwrites the three keys. Time is Date.toString in the
	 * JVM's default zone.
	 */
	private void store(String kind, OfflinePlayer target, Player sender, String[] args) {
		FileConfiguration punishFile = load();
		String path = kind + "." + target.getUniqueId();
		punishFile.set(path + ".Reason", reason(args));
		punishFile.set(path + ".By", sender.getName());
		punishFile.set(path + ".Time", new Date().toString());
		save(punishFile);
	}

	/**
	 * Example: {ban, Bob, griefing, hard} gives "griefing hard". Exactly two args give an empty
	 * reason, and fewer make copyOfRange throw.
	 */
	private String reason(String[] args) {
		return String.join(" ", Arrays.copyOfRange(args, 2, args.length));
	}

	private FileConfiguration load() {
		return YamlConfiguration.loadConfiguration(plugin.getPlayerFile());
	}

	/**
	 * A failed write is only printed; callers still report success to the players.
	 */
	private void save(FileConfiguration punishFile) {
		try {
			punishFile.save(plugin.getPlayerFile());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
