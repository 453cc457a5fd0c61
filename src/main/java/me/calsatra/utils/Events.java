/*
 * Enforces stored punishments and drives the punishment menu. On join and on each chat message it
 * reloads the player punishment YAML file from disk, kicking anyone with an entry under Bans and
 * cancelling chat for anyone under Mutes. A click on an item in the red "Punishment Menu" records
 * the chosen action for that player in the shared map and closes the menu. That player's next chat
 * message is then swallowed, split on spaces and handed to the matching PunishmentMethods call,
 * after which the entry is removed.
 */
package me.calsatra.utils;

import java.io.File;
import java.io.IOException;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import me.calsatra.Main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Events implements Listener {
	private Main plugin;
	private PunishmentMethods pmethods;
	public Events(Main plugin) {
		this.plugin = plugin;
		this.pmethods = new PunishmentMethods(plugin);
	}
	
	// Punishment action picked in the menu, awaiting the player's next chat message
	ConcurrentHashMap<UUID, String> map = new ConcurrentHashMap<UUID, String>();
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e) throws IOException {
		Player p = e.getPlayer();
		// Read fresh on every join, so changes written to the file are seen without a reload, at
		// the cost of a file read per join.
		File file = plugin.getPlayerFile();
		FileConfiguration punishFile = YamlConfiguration.loadConfiguration(file);
		
		// A null value at Bans.<uuid> means no ban, and the join goes ahead untouched.
		if (punishFile.getString("Bans." + p.getUniqueId()) == null) return;
		else {
			String reason = punishFile.getString("Bans." + p.getUniqueId() + ".Reason");
			String by = punishFile.getString("Bans." + p.getUniqueId() + ".By");
			String time = punishFile.getString("Bans." + p.getUniqueId() + ".Time");
			// An empty join message suppresses the join broadcast for the banned player before the
			// kick.
			e.setJoinMessage("");
			// The kick screen lists reason, issuer and time; a missing field shows as the text
			// null through string concatenation.
			p.kickPlayer(ChatColor.DARK_RED + "" + ChatColor.BOLD + "- Banned -\n"
		      + ChatColor.RED + "Reason: " + ChatColor.GRAY + reason + "\n" + ChatColor.RED
		      + "By: " + ChatColor.GRAY + by + "\n" + ChatColor.RED + "At: " + ChatColor.GRAY + time);
		}
	}
	
	@EventHandler
	public void onMuteTalk(AsyncPlayerChatEvent e) {
		Player p = e.getPlayer();
		
		File file = plugin.getPlayerFile();
		// Chat events can arrive off the main thread, so this file read happens there too.
		FileConfiguration punishFile = YamlConfiguration.loadConfiguration(file);
		
		// The mute check does not return, so a muted player with a pending menu action still has
		// that message consumed by the branches below.
		if (punishFile.getString("Mutes." + p.getUniqueId()) != null) {
			e.setCancelled(true);
			p.sendMessage(ChatColor.RED + "You are muted for: " + ChatColor.GOLD + "\"" + punishFile.getString("Mutes." + p.getUniqueId() + ".Reason") + "\"");
		}
		// A one-word message cancels the pending action silently; for example "stop" splits to one
		// element and is dropped. This check also guarantees args[1] exists in every later branch.
		if (map.containsKey(p.getUniqueId()) && e.getMessage().split(" ").length < 2) {
			e.setCancelled(true);
			map.remove(p.getUniqueId());
		}
		else if (map.containsKey(p.getUniqueId()) && "Ban".equals(map.get(p.getUniqueId()))) {
			final String[] args = e.getMessage().split(" ");

			e.setCancelled(true);
			p.sendMessage(ChatColor.GOLD + "Attempting to Ban " + ChatColor.RED + args[1] + ChatColor.GOLD + ".");
			// Bukkit scheduler tasks run on the main server thread; the one-tick delay moves the
			// player lookup and ban there from the chat thread.
			Bukkit.getScheduler().runTaskLater(plugin, new Runnable() {
				@Override
				public void run() {
					// Any first word other than Online or Offline (case ignored) does nothing
					// after the "Attempting" message.
					if (args[0].equalsIgnoreCase("Online")) {
						pmethods.BanPlayer(Bukkit.getPlayer(args[1]), p, args);
					}
					else if (args[0].equalsIgnoreCase("Offline")) {
						pmethods.BanOfflinePlayer(Bukkit.getOfflinePlayer(args[1]), p, args);
					}
				}
			}, 1);
			// The entry is removed right away, before the delayed task runs.
			map.remove(p.getUniqueId());
		}
		else if (map.containsKey(p.getUniqueId()) && "Unban".equals(map.get(p.getUniqueId()))) {
			e.setCancelled(true);
			final String[] args = e.getMessage().split(" ");
			p.sendMessage(ChatColor.GOLD + "Attempting to Unban " + ChatColor.RED + args[1] + ChatColor.GOLD + ".");
			// Unban, mute, unmute, warn and unwarn run directly on the chat event's thread rather
			// than through the scheduler.
			pmethods.UnbanPlayer(args[1], p);
			map.remove(p.getUniqueId());
		}
		else if (map.containsKey(p.getUniqueId()) && "Kick".equals(map.get(p.getUniqueId()))) {
			// The prompt's leading word "PandaBans" fills index 0, where the command path has
			// "kick", so KickPlayer sees the same layout from both sources.
			final String[] args = e.getMessage().split(" ");
			e.setCancelled(true);
			p.sendMessage(ChatColor.GOLD + "Attempting to Kick " + ChatColor.RED + args[1] + ChatColor.GOLD + ".");
			Bukkit.getScheduler().runTaskLater(plugin, new Runnable() {
				@Override
				public void run() {
					pmethods.KickPlayer(p, args);
				}
			}, 1);
			map.remove(p.getUniqueId());
		}
		else if (map.containsKey(p.getUniqueId()) && "Mute".equals(map.get(p.getUniqueId()))) {
			final String[] args = e.getMessage().split(" ");
			e.setCancelled(true);
			p.sendMessage(ChatColor.GOLD + "Attempting to Mute " + ChatColor.RED + args[1] + ChatColor.GOLD + ".");
			pmethods.MutePlayer(p, args);
			map.remove(p.getUniqueId());
		}
		else if (map.containsKey(p.getUniqueId()) && "Unmute".equals(map.get(p.getUniqueId()))) {
			final String[] args = e.getMessage().split(" ");
			e.setCancelled(true);
			p.sendMessage(ChatColor.GOLD + "Attempting to Unmute " + ChatColor.RED + args[1] + ChatColor.GOLD + ".");
			pmethods.UnmutePlayer(args[1], p);
			map.remove(p.getUniqueId());
		}
		else if (map.containsKey(p.getUniqueId()) && "Warn".equals(map.get(p.getUniqueId()))) {
			final String[] args = e.getMessage().split(" ");
			e.setCancelled(true);
			p.sendMessage(ChatColor.GOLD + "Attempting to Warn " + ChatColor.RED + args[1] + ChatColor.GOLD + ".");
			pmethods.WarnPlayer(p, args);
			map.remove(p.getUniqueId());
		}
		else if (map.containsKey(p.getUniqueId()) && "Unwarn".equals(map.get(p.getUniqueId()))) {
			final String[] args = e.getMessage().split(" ");
			e.setCancelled(true);
			p.sendMessage(ChatColor.GOLD + "Attempting to Unwarn " + ChatColor.RED + args[1] + ChatColor.GOLD + ".");
			pmethods.UnwarnPlayer(args[1], p);
			map.remove(p.getUniqueId());
		}
	}
	
	@EventHandler
	public void onInventoryClick(InventoryClickEvent event) {
		// Casts without a check, assuming the clicker is a Player.
		Player p = (Player) event.getWhoClicked();
		ItemStack clicked = event.getCurrentItem();
		Inventory inventory = event.getInventory();
		
		// The menu is recognised by title alone, which must match the one Commands builds; a null
		// current item skips all checks.
		if (clicked != null && inventory.getName().equals(ChatColor.RED + "Punishment Menu")) {
			// Each match cancels the click so the item cannot be taken from the menu.
			if (clicked.getType() == Material.BARRIER) {
				event.setCancelled(true);
				p.closeInventory();
			}
			if (clicked.getType() == Material.IRON_DOOR) {
				event.setCancelled(true);
				p.sendMessage(ChatColor.GOLD + "Please enter if the player is online or offline, then player's name you want to ban, followed by the reason.");
				p.sendMessage(ChatColor.GOLD + "Example:\n" + ChatColor.RESET + "Offline Steve He was mean!");
				// put overwrites any earlier pending action, so a player holds at most one at a
				// time; the next chat message decides what is done with it.
				map.put(p.getUniqueId(), "Ban");
				p.closeInventory();
			}
			if (clicked.getType() == Material.WOOD_DOOR) {
				event.setCancelled(true);
				// The prompt asks for a placeholder word before the name because onMuteTalk reads
				// the name from index 1.
				p.sendMessage(ChatColor.GOLD + "Please enter PandaBans, then player's name you want to unban.");
				p.sendMessage(ChatColor.GOLD + "Example:\n" + ChatColor.RESET + "PandaBans Steve");
				map.put(p.getUniqueId(), "Unban");
				p.closeInventory();
			}
			if (clicked.getType() == Material.IRON_BOOTS) {
				event.setCancelled(true);
				p.sendMessage(ChatColor.GOLD + "Please enter PandaBans, then player's name you want to kick, followed by the reason.");
				p.sendMessage(ChatColor.GOLD + "Example:\n" + ChatColor.RESET + "PandaBans Steve He was mean!");
				map.put(p.getUniqueId(), "Kick");
				p.closeInventory();
			}
			if (clicked.getType() == Material.REDSTONE) {
				event.setCancelled(true);
				p.sendMessage(ChatColor.GOLD + "Please enter PandaBans, then player's name you want to mute, followed by the reason.");
				p.sendMessage(ChatColor.GOLD + "Example:\n" + ChatColor.RESET + "PandaBans Steve He was mean!");
				map.put(p.getUniqueId(), "Mute");
				p.closeInventory();
			}
			if (clicked.getType() == Material.EMERALD) {
				event.setCancelled(true);
				p.sendMessage(ChatColor.GOLD + "Please enter PandaBans, then player's name you want to unmute.");
				p.sendMessage(ChatColor.GOLD + "Example:\n" + ChatColor.RESET + "PandaBans Steve");
				map.put(p.getUniqueId(), "Unmute");
				p.closeInventory();
			}
			if (clicked.getType() == Material.SIGN) {
				event.setCancelled(true);
				p.sendMessage(ChatColor.GOLD + "Please enter PandaBans, then player's name you want to warn, followed by the warn reason.");
				p.sendMessage(ChatColor.GOLD + "Example:\n" + ChatColor.RESET + "PandaBans Steve He was mean!");
				map.put(p.getUniqueId(), "Warn");
				p.closeInventory();
			}
			if (clicked.getType() == Material.YELLOW_FLOWER) {
				event.setCancelled(true);
				p.sendMessage(ChatColor.GOLD + "Please enter PandaBans, then player's name you want to unwarn.");
				p.sendMessage(ChatColor.GOLD + "Example:\n" + ChatColor.RESET + "PandaBans Steve");
				map.put(p.getUniqueId(), "Unwarn");
				p.closeInventory();
			}
		}
	}
}
