// Stand-in for the Spigot 1.8.8 server.
package org.bukkit.plugin;

import org.bukkit.command.CommandExecutor;

/**
 * Bukkit's Plugin extends TabExecutor and declares many methods; this declares none.
 */
public interface Plugin extends CommandExecutor {}
