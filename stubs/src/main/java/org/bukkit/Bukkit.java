// Stand-in for the Spigot 1.8.8 server.
package org.bukkit;

import static org.bukkit.craftbukkit.v1_8_R3.CraftServer.server;

import java.util.Collection;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

public final class Bukkit {
	public static Server getServer() { return server; }
	public static ConsoleCommandSender getConsoleSender() { return server; }
	public static PluginManager getPluginManager() { return server; }
	public static ScoreboardManager getScoreboardManager() { return server; }
	public static BukkitScheduler getScheduler() { return server; }
	public static int broadcastMessage(String message) { return server.broadcast(message); }
	/**
	 * Exact, case-insensitive match only; Bukkit also returns a player whose name starts with the
	 * text.
	 */
	public static Player getPlayer(String name) { return server.players.get(name.toLowerCase()); }
	public static Collection<? extends Player> getOnlinePlayers() { return server.players.values(); }
}
