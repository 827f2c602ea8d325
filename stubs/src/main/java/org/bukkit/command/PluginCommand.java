// Stand-in for the Spigot 1.8.8 server.
package org.bukkit.command;

public final class PluginCommand extends Command {
	public CommandExecutor executor;
	public PluginCommand(String name, CommandExecutor owner) { super(name); executor = owner; }
	public void setExecutor(CommandExecutor executor) { this.executor = executor; }
}
