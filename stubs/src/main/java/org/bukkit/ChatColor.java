// Stand-in for the Spigot 1.8.8 server.
package org.bukkit;

public enum ChatColor {
	GREEN;
	public String toString() { return "§a"; }
	public static String translateAlternateColorCodes(char altColorChar, String text) {
		// Keeps the code letter's case, where Bukkit lowercases it.
		return text.replaceAll("(?i)" + java.util.regex.Pattern.quote("" + altColorChar) + "(?=[0-9a-fk-or])", "§");
	}
}
