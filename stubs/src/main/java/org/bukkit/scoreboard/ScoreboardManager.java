// Stand-in for the Spigot 1.8.8 server.
package org.bukkit.scoreboard;

public interface ScoreboardManager {
	Scoreboard getNewScoreboard();
}
