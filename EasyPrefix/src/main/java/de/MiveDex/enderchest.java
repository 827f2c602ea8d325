/*
 * Lets a player open their own ender chest from anywhere. Each call reads three messages from the
 * config and turns & colour codes into chat colours. A player with either permission node hears a
 * sound, gets a notice and sees the inventory; other players and non-player senders get a refusal
 * message.
 */
package de.MiveDex;

import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class enderchest implements CommandExecutor{

	private TabChatMain plugin;
	public enderchest(TabChatMain pl)
	{
		this.plugin = pl;
	}

	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {
		String Enderchest = ChatColor.translateAlternateColorCodes('&',plugin.getConfig().getString("Enderchest.open"));
		String NoPermission = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("NoPermission.Message"));
		String Konsole = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Konsole.Message"));
		
		if(cs instanceof Player){
			Player p = (Player)cs;
			if(p.hasPermission("EasyWorkbench.*") || p.hasPermission("enderchest.use")){
				p.playSound(p.getLocation(), Sound.CAT_MEOW, 1, 1);
				p.sendMessage(Enderchest);
				p.openInventory(p.getEnderChest());
			} else { p.sendMessage(NoPermission); }
		} else { cs.sendMessage(Konsole); }
		// Returning true on every path, refusals included, keeps Bukkit from printing the
		// command's usage text.
		return true;
	}

}
