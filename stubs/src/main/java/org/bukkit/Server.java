// Stand-in for the Spigot 1.8.8 server.
package org.bukkit;

import org.bukkit.command.ConsoleCommandSender;

public interface Server {
	ConsoleCommandSender getConsoleSender();
}
