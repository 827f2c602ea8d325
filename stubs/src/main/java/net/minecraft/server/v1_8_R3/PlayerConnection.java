// Stand-in for the Spigot 1.8.8 server.
package net.minecraft.server.v1_8_R3;

import org.bukkit.entity.Player;

public class PlayerConnection {
	private final Player player;
	public PlayerConnection(Player player) { this.player = player; }
	/**
	 * Prints the packet as a player message rather than sending it.
	 */
	public void sendPacket(Packet packet) { player.sendMessage(packet.toString()); }
}
