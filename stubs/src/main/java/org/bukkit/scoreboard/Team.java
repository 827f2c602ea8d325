// Stand-in for the Spigot 1.8.8 server.
package org.bukkit.scoreboard;

import org.bukkit.OfflinePlayer;

public interface Team {
	void setPrefix(String prefix);
	String getPrefix();
	void addPlayer(OfflinePlayer player);
}
