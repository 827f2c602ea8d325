// Stand-in for the Spigot 1.8.8 server.
package org.bukkit.inventory;

public abstract class InventoryView {}
