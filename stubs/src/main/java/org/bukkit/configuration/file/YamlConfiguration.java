/* Stand-in for Bukkit's YamlConfiguration: loadConfiguration is FileConfiguration's. */
package org.bukkit.configuration.file;

public class YamlConfiguration extends FileConfiguration {
}
