/*
 * Clears chat for players holding "Prefix.chat": with no argument it sends blank lines to everyone
 * and announces who cleared it; with one online player's name it does the same for that player
 * only and confirms to the sender; any other argument count gets a usage line. Senders that are
 * not players get no reply.
 */
package de.MiveDex;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ChatClear_CMd implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {
		if (cmd.getName().equalsIgnoreCase("chatclear") && (cs instanceof Player)) {
			Player p = (Player) cs ;
				if(p.hasPermission("Prefix.chat")) {
					if (args.length == 0) {
						// 150 blank lines push the earlier messages out of the visible chat.
						for (int i = 0; !(i==150); i++) {
						Bukkit.broadcastMessage("");
						}
							Bukkit.broadcastMessage("§cThe Chat, was cleared by "+ p.getDisplayName());
					}else if (args.length == 1) {
						Player p2 = Bukkit.getPlayer(args[0]);
							if (!(p2 == null)) {
								for (int i = 0; !(i==150); i++) {
									p2.sendMessage("");
									}
									p2.sendMessage("§cYour Chat, was cleared by "+ p.getDisplayName());
									p.sendMessage("§cYou cleared from " + p2.getDisplayName());
							}else {
									p.sendMessage("§cThe Player §6"+args[0]+"§c isn´t online !");
								}
					}else {
						p.sendMessage("§cUsage: /chatclear oder /cc §7[§6Spieler§7]");
					}
		}else {
			p.sendMessage("§7[§6EasyPrefix§7] §cNo Permissions !");
		}
	}
		return false;
}
}
