// Stand-in for the Spigot 1.8.8 server.
package org.bukkit.entity;

import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.*;
import org.bukkit.scoreboard.Scoreboard;

public interface Player extends CommandSender, OfflinePlayer {
	String getName();
	String getDisplayName();
	void setDisplayName(String name);
	void setScoreboard(Scoreboard scoreboard);
	Location getLocation();
	void playSound(Location location, Sound sound, float volume, float pitch);
	InventoryView openWorkbench(Location location, boolean force);
	Inventory getEnderChest();
	InventoryView openInventory(Inventory inventory);
}
