// Stand-in for the Spigot 1.8.8 server.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * Unlike Bukkit's class, this one does not extend Event.
 */
public abstract class PlayerEvent {
	private final Player player;
	PlayerEvent(Player who) { player = who; }
	public final Player getPlayer() { return player; }
}
