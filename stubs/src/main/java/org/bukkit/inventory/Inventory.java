/* Stand-in for Bukkit's Inventory. */
package org.bukkit.inventory;

import org.bukkit.Material;

/**
 * Bukkit's Inventory is an interface; this stub is a plain class.
 */
public class Inventory {
	private final String title;
	private final ItemStack[] items;

	public Inventory(String title, int size) {
		this.title = title;
		this.items = new ItemStack[size];
	}

	public String getName() {
		return title;
	}

	public ItemStack getItem(int slot) {
		return items[slot];
	}

	public void setItem(int slot, ItemStack item) {
		items[slot] = item;
	}

	@Override
	public String toString() {
		StringBuilder text = new StringBuilder(title);
		for (int slot = 0; slot < items.length; slot++)
			text.append("\n  ").append(slot).append(' ').append(items[slot] == null ? Material.AIR : items[slot]);
		return text.toString();
	}
}
