// Stand-in for the Spigot 1.8.8 server.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerJoinEvent extends PlayerEvent {
	private String message;
	public PlayerJoinEvent(Player who, String message) { super(who); this.message = message; }
	public String getJoinMessage() { return message; }
	public void setJoinMessage(String message) { this.message = message; }
}
