/*
 * buildGUI gives an inventory with no holder, and buildItem an item carrying the given name and
 * one lore line; no state is kept between calls.
 */
package me.calsatra.utils;

import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Builds chest menus and their buttons.
 */
public class GUIBuilder {
	public Inventory buildGUI(String title, int size) {
		return Bukkit.createInventory(null, size, title);
	}

	public ItemStack buildItem(Material material, String name, String lore, int amount) {
		ItemStack item = new ItemStack(material, amount);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(name);
		meta.setLore(Arrays.asList(lore));
		// getItemMeta hands out a copy, so the edits count only once the meta is set back on the
		// item.
		item.setItemMeta(meta);
		return item;
	}
}
