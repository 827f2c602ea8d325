// Stand-in for the Spigot 1.8.8 server.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerQuitEvent extends PlayerEvent {
	private String message;
	public PlayerQuitEvent(Player who, String message) { super(who); this.message = message; }
	public String getQuitMessage() { return message; }
	public void setQuitMessage(String message) { this.message = message; }
}
