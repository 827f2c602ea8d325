/*
 * Opens a portable crafting table for a player. Each call reads three colour-coded config
 * messages. A player with either permission node hears a sound, sees the workbench and then gets a
 * notice; others get a refusal.
 */
package de.MiveDex;

import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class workbench implements CommandExecutor{

	private TabChatMain plugin;
	 
	public workbench(TabChatMain pl)
	 {
	 this.plugin = pl;
	 }

	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {
		String Workbench = ChatColor.translateAlternateColorCodes('&',plugin.getConfig().getString("Workbench.open"));
		String NoPermission = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("NoPermission.Message"));
		String Konsole = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Konsole.Message"));
		if(cs instanceof Player){
			Player p = (Player)cs;
			if(p.hasPermission("EasyWorkbench.*") || p.hasPermission("workbench.use")){
				p.playSound(p.getLocation(), Sound.CAT_MEOW, 1, 1);
				// The true flag forces the window open even though no crafting table block stands
				// at that location.
				p.openWorkbench(p.getLocation(), true);
				p.sendMessage(Workbench);
			}  else {p.sendMessage(NoPermission);}
			
		} else {cs.sendMessage(Konsole);}
		return true;
	}

}
