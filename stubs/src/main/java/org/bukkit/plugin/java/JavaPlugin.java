// Stand-in for the Spigot 1.8.8 server.
package org.bukkit.plugin.java;

import java.io.*;
import java.net.URL;
import java.nio.file.Files;
import org.bukkit.command.*;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.plugin.Plugin;

/** A plug-in's main class; ready before the subclass's fields, as the server sets what it loads. */
public abstract class JavaPlugin implements Plugin {
	private final File file = new File(CraftServer.dataFolder, "config.yml");
	private final URL defaults = CraftServer.defaultConfig;
	private FileConfiguration config;
	public void onEnable() {}
	public void onDisable() {}
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }
	public FileConfiguration getConfig() {
		if (config == null)
			reloadConfig();
		return config;
	}
	public void reloadConfig() {
		try {
			config = new FileConfiguration(file.exists() ? CraftServer.yaml(file.toURI().toURL()) : null, CraftServer.yaml(defaults)) {};
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
	public void saveDefaultConfig() {
		if (!file.exists())
			try (InputStream in = defaults.openStream()) {
				file.getParentFile().mkdirs();
				Files.copy(in, file.toPath());
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
	}
	/**
	 * The lookup is case-sensitive and does not check that this plug-in owns the command, unlike
	 * Bukkit.
	 */
	public PluginCommand getCommand(String name) { return CraftServer.server.commands.get(name); }
}
