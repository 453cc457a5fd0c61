/* Stand-in for the Minecraft server and the Bukkit API. main is the console (see the README). */
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Bukkit {
	public static PrintStream out = System.out;
	private static final Map<String, Player> players = new HashMap<>();
	private static final List<Listener> listeners = new ArrayList<>();
	// Each task with the tick it is due at
	private static final Map<Runnable, Long> tasks = new LinkedHashMap<>();
	private static long tick;
	private static JavaPlugin plugin;

	public static class BukkitScheduler {
		/**
		 * Counts one tick per console line and returns nothing, unlike Bukkit, which returns a
		 * BukkitTask.
		 */
		public void runTaskLater(JavaPlugin plugin, Runnable task, long delay) {
			tasks.put(task, tick + delay);
		}
	}

	public static class PluginManager {
		public void registerEvents(Listener listener, JavaPlugin plugin) {
			listeners.add(listener);
		}
	}

	public static BukkitScheduler getScheduler() {
		return new BukkitScheduler();
	}

	public static PluginManager getPluginManager() {
		return new PluginManager();
	}

	/**
	 * Needs the exact name here; Bukkit's getPlayer also accepts a case-insensitive prefix of an
	 * online name.
	 */
	public static Player getPlayer(String name) {
		Player player = players.get(name);
		return player != null && player.online ? player : null;
	}

	public static OfflinePlayer getOfflinePlayer(String name) {
		return player(name);
	}

	/**
	 * Takes any size here, where Bukkit throws unless a chest's size is a multiple of 9.
	 */
	public static Inventory createInventory(Object owner, int size, String title) {
		return new Inventory(title, size);
	}

	public static void say(String text) {
		out.println(text.replaceAll("\u00a7.", ""));
	}

	private static Player player(String name) {
		return players.computeIfAbsent(name, Player::new);
	}

	@SuppressWarnings("unchecked")
	public static void load(File dir) throws Exception {
		players.clear();
		listeners.clear();
		tasks.clear();
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		Map<String, Object> yml = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).getDeclaredConstructor().newInstance();
		plugin.dataFolder = new File(dir, "plugins/" + yml.get("name"));
		for (Object name : ((Map<Object, Object>) yml.get("commands")).keySet())
			plugin.commands.put(String.valueOf(name), new Command());
		plugin.onEnable();
	}

	public static void main(String[] args) throws Exception {
		load(new File("."));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null; ) run(line);
	}

	public static void run(String line) {
		line = line.trim();
		String[] words = line.split(" ", 3);
		try {
			if (words[0].equals("join")) {
				Player player = player(words[1]);
				player.online = true;
				String message = call(new PlayerJoinEvent(player, words[1] + " joined the game")).message;
				if (player.online && !message.isEmpty()) say(message);
			}
			else if (words[0].equals("quit")) player(words[1]).online = false;
			else if (words[0].equals("op")) player(words[1]).op = true;
			else if (words[0].equals("level")) player(words[1]).setLevel(Integer.parseInt(words[2]));
			else if (words[0].equals("click")) {
				// A click that no listener cancels takes the item out
				Inventory inventory = player(words[1]).open;
				int slot = Integer.parseInt(words[2]);
				ItemStack item = inventory.getItem(slot);
				item = item == null ? new ItemStack(Material.AIR, 0) : item;
				if (!call(new InventoryClickEvent(player(words[1]), inventory, item)).cancelled) inventory.setItem(slot, null);
			}
			else if (getPlayer(words[0]) == null) say(words[0] + " is not online");
			else if (words[1].startsWith("/")) {
				String[] args = line.substring(words[0].length() + 2).split(" ");
				Command command = plugin.getCommand(args[0]);
				if (command == null) say("Unknown command");
				else command.executor.onCommand(getPlayer(words[0]), command, args[0], Arrays.copyOfRange(args, 1, args.length));
			}
			else {
				String text = line.substring(words[0].length() + 1);
				if (!call(new AsyncPlayerChatEvent(getPlayer(words[0]), text)).cancelled) say("<" + words[0] + "> " + text);
			}
		} catch (RuntimeException e) {
			say("Error: " + e);
		}
		tick++;
		for (Runnable task : new ArrayList<>(tasks.keySet()))
			if (tasks.get(task) <= tick) {
				tasks.remove(task);
				task.run();
			}
	}

	/**
	 * Calls handlers in listener order with no priorities, and a handler's exception ends the
	 * call; Bukkit orders handlers by priority and logs such exceptions, then goes on.
	 */
	private static <E extends Event> E call(E event) {
		for (Listener listener : listeners)
			for (Method method : listener.getClass().getMethods())
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
					try {
						method.invoke(listener, event);
					} catch (ReflectiveOperationException e) {
						throw new RuntimeException(e.getCause());
					}
				}
		return event;
	}
}
