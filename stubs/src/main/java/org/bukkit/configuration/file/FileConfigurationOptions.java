// Stand-in for the Spigot 1.8.8 server.
package org.bukkit.configuration.file;

public class FileConfigurationOptions {
	/**
	 * Ignores the flag, which Bukkit stores for copying defaults.
	 */
	public FileConfigurationOptions copyDefaults(boolean value) { return this; }
}
