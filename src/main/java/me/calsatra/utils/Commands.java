/*
 * Turns a player's "pandabans" command into calls on a PunishmentMethods instance, choosing the
 * action by the first argument and usually taking the target name from the second. The "menu"
 * subcommand instead builds a nine-slot inventory whose title and item materials are what Events'
 * click handler matches to start its chat-driven flow, so the two files must agree on both.
 */
package me.calsatra.utils;

import me.calsatra.Main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Handles the "pandabans" subcommands by their first argument. Any other first word, or one missing
 * its name, only gets the "Incorrect Command" reply.
 */
public class Commands implements CommandExecutor {
	private Main plugin;
	private PunishmentMethods pmethods;
	private GUIBuilder gui;
	
	public Commands(Main plugin) {
		this.plugin = plugin;
		this.pmethods = new PunishmentMethods(plugin);
		this.gui = new GUIBuilder();
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		// Console and command blocks get a refusal; returning true keeps Bukkit from also printing
		// the command's usage text.
		if (!(sender instanceof Player)) {
			sender.sendMessage(ChatColor.RED + "Only players can do that!");
			return true;
		}
		Player p = (Player) sender;
		// With no arguments, or under a label other than "pandabans", nothing is sent and the
		// method still returns true.
		if (label.equalsIgnoreCase("pandabans") && args.length > 0) {
			if (args[0].equalsIgnoreCase("ban") && args.length > 1) {
				// Bukkit.getPlayer looks only among online players; a PERSON_NOT_FOUND result
				// retries the same name through the offline lookup, and only a NO_PERMISSION
				// result from either attempt is reported here.
				PunishmentReturns Ban = pmethods.BanPlayer(Bukkit.getPlayer(args[1]), p, args);
				if (Ban.equals(PunishmentReturns.PERSON_NOT_FOUND)) {
					PunishmentReturns OfflineBan = pmethods.BanOfflinePlayer(Bukkit.getOfflinePlayer(args[1]), p, args);
					if (OfflineBan.equals(PunishmentReturns.NO_PERMISSION)) {
						p.sendMessage(ChatColor.RED + "You don't have permission to do that!");
					}
				}
				else if (Ban.equals(PunishmentReturns.NO_PERMISSION)) {
					p.sendMessage(ChatColor.RED + "You don't have permission to do that!"); 
				}
			}
			else if (args[0].equalsIgnoreCase("menu")) {
				// The red title must equal the one Events.onInventoryClick compares against, or
				// clicks in this menu are ignored.
				Inventory i = gui.buildGUI(ChatColor.RED + "Punishment Menu", 9);
				ItemStack close = gui.buildItem(Material.BARRIER, ChatColor.RED + "Close", ChatColor.GRAY + "Close 'Er Up.", 1);
				ItemStack ban = gui.buildItem(Material.IRON_DOOR, "" + ChatColor.DARK_RED + ChatColor.BOLD + "Ban", ChatColor.GRAY + "The Everlasting Ban.", 1);
				ItemStack unban = gui.buildItem(Material.WOOD_DOOR, "" + ChatColor.DARK_GREEN + ChatColor.BOLD + "Unban", ChatColor.GRAY + "The No Longer Everlasting Ban.", 1);
				ItemStack kick = gui.buildItem(Material.IRON_BOOTS, "" + ChatColor.RED + ChatColor.BOLD + "Kick", ChatColor.GRAY + "Like A... Temporary Ban.", 1);
				ItemStack mute = gui.buildItem(Material.REDSTONE, "" + ChatColor.RED + ChatColor.BOLD + "Mute", ChatColor.GRAY + "Sweet.. Sweet Silence.", 1);
				ItemStack unmute = gui.buildItem(Material.EMERALD, "" + ChatColor.GREEN + ChatColor.BOLD + "Unmute", ChatColor.GRAY + "Horrible.. Horrible Noise.", 1);
				ItemStack warn = gui.buildItem(Material.SIGN, "" + ChatColor.RED + ChatColor.BOLD + "Warn", ChatColor.GRAY + "Hey.. Watch It You...", 1);
				ItemStack unwarn = gui.buildItem(Material.YELLOW_FLOWER, "" + ChatColor.GREEN + ChatColor.BOLD + "Unwarn", ChatColor.GRAY + "Oh.. They're Learning!", 1);
				// Slot 7 stays empty; Events tells items apart by material, not slot, so moving
				// them is harmless but changing a material breaks its action.
				i.setItem(0, ban); i.setItem(1, unban); i.setItem(2, kick); i.setItem(3, mute); i.setItem(4, unmute); i.setItem(5, warn); i.setItem(6, unwarn); i.setItem(8, close);
				p.openInventory(i);
			}
			else if (args[0].equalsIgnoreCase("unban") && args.length > 1) {
				pmethods.UnbanPlayer(args[1], p);
			}
			else if (args[0].equalsIgnoreCase("kick") && args.length > 1) {
				// Kick, mute and warn get the whole argument array with the subcommand still at
				// index 0, while unban, unmute and unwarn get just the name.
				pmethods.KickPlayer(p, args);
			}
			else if (args[0].equalsIgnoreCase("mute") && args.length > 1) {
				pmethods.MutePlayer(p, args);
			}
			else if (args[0].equalsIgnoreCase("unmute") && args.length > 1) {
				pmethods.UnmutePlayer(args[1], p);
			}
			else if (args[0].equalsIgnoreCase("warn") && args.length > 1) {
				pmethods.WarnPlayer(p, args);
			}
			else if (args[0].equalsIgnoreCase("unwarn") && args.length > 1) {
				pmethods.UnwarnPlayer(args[1], p);
			}
			else if (args[0].equalsIgnoreCase("pay")) {
				// Needs no target name, so a bare "/pandabans pay" reaches it.
				pmethods.payUnmute(p);
			}
			else {
				// Also reached by a name-taking subcommand typed without a name, such as
				// "/pandabans kick".
				p.sendMessage(ChatColor.RED + "Incorrect Command... Help menu coming soon!");
			}
		}
		return true;
	}
}
