// Stand-in for the Spigot 1.8.8 server.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.util.Set;
import net.minecraft.server.v1_8_R3.*;
import org.bukkit.*;
import org.bukkit.entity.Player;
import org.bukkit.inventory.*;
import org.bukkit.scoreboard.Scoreboard;

/** An online player: what reaches the player is printed as [NAME] TEXT. */
public class CraftPlayer implements Player {
	private final String name;
	private final Set<String> permissions;
	private final EntityPlayer handle = new EntityPlayer();
	private final Location location = new Location();
	private final Inventory enderChest = new Inventory() {};
	private String displayName;
	private Scoreboard scoreboard;
	public CraftPlayer(String name, Set<String> permissions) {
		this.name = displayName = name;
		this.permissions = permissions;
		handle.playerConnection = new PlayerConnection(this);
	}
	public EntityPlayer getHandle() { return handle; }
	public void sendMessage(String message) { System.out.println("[" + name + "] " + message); }
	/**
	 * Only the names given at join count; Bukkit also resolves child permissions and operator
	 * status.
	 */
	public boolean hasPermission(String permission) { return permissions.contains(permission); }
	public String getName() { return name; }
	public String getDisplayName() { return displayName; }
	public void setDisplayName(String name) { displayName = name; }
	public void setScoreboard(Scoreboard scoreboard) { this.scoreboard = scoreboard; }
	public Location getLocation() { return location; }
	public void playSound(Location location, Sound sound, float volume, float pitch) { sendMessage("plays sound " + sound); }
	/**
	 * Ignores location and force and prints instead of opening a window.
	 */
	public InventoryView openWorkbench(Location location, boolean force) {
		sendMessage("opens workbench");
		return new InventoryView() {};
	}
	public Inventory getEnderChest() { return enderChest; }
	public InventoryView openInventory(Inventory inventory) {
		sendMessage(inventory == enderChest ? "opens ender chest" : "opens inventory");
		return new InventoryView() {};
	}
}
