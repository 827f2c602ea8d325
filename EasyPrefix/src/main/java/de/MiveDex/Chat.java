/*
 * Rewrites every chat message before it is shown: typed '&' codes become color codes, keyword
 * substrings become symbols or colored glyphs, the sender's own name is highlighted, and the
 * result is written into the event's format after the sender's display name. The replacements run
 * in sequence on one string, so each later one sees the output of the earlier ones.
 */
package de.MiveDex;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class Chat implements Listener {

	@SuppressWarnings("unused")
	private TabChatMain plugin;

	public Chat(TabChatMain pl) {
		this.plugin = pl;
	}

	@EventHandler
	public void onChat(AsyncPlayerChatEvent e) {

		Player p = e.getPlayer();

		String Message = e.getMessage();

		Message = Message.replace("&", "§");
		// Colored glyphs end with '§7' so the text after them returns to the gray that the format
		// puts before the message.
		Message = Message.replace("<3", "§4"+"❤"+"§7");
		Message = Message.replace("star", "§6"+"★"+"§7");
		Message = Message.replace("omega", "Ω");
		Message = Message.replace("point", "●");
		Message = Message.replace("TM", "™");
		Message = Message.replace("tm", "™");
		Message = Message.replace("right", "§2"+"✔"+"§7");
		Message = Message.replace("wrong", "§c"+"✘"+"§7");
		Message = Message.replace("xD", "◑ω◐");
		Message = Message.replace("rly", "(ಠ_ಠ)");
		Message = Message.replace("eZ", "ヽ(´ー｀)ノ");
		Message = Message.replace("ez", "ヽ(´ー｀)ノ");
		Message = Message.replace("no.", "№");
		Message = Message.replace("musik", "♬");
		// Must run before the single '?' replacement; in the other order "??" would become "¿¿"
		// and this line would never match.
		Message = Message.replace("??","\ufffd");
		Message = Message.replace("?", "¿");
		Message = Message.replace("Welcome", "Ⓦ-Ⓔ-Ⓛ-Ⓒ-Ⓞ-Ⓜ-Ⓔ");
		Message = Message.replace("love", "§4"+"❤♥♡♥❤"+"§7");
		// Example: from player Steve, "hi Steve" becomes "hi @§4Steve§7", the name in dark red
		// with gray restored after it.
		Message = Message.replace(p.getName(), "@§4"+ p.getName()+"§7");
		// the message becomes part of the format string, so '%' must be escaped
		Message = Message.replace("%", "%%");
		
		// Every branch writes the same format, so the order of the checks does not change the
		// output. A player with none of these permissions keeps the server's default format, which
		// shows the original, unreplaced message.
		if (p.hasPermission("Prefix.Owner")) {
			e.setFormat(p.getDisplayName() + "§6 ➥ §7" + Message);				}
			
			if (p.hasPermission("Prefix.Admin")) {
				e.setFormat(p.getDisplayName() + "§6 ➥ §7" + Message);
			}
			
			if (p.hasPermission("Prefix.SrMod")) {
				e.setFormat(p.getDisplayName() + "§6 ➥ §7" + Message);
			}

			if (p.hasPermission("Prefix.Mod")) {
				e.setFormat(p.getDisplayName() + "§6 ➥ §7" + Message);
			}

			if (p.hasPermission("Prefix.Supporter")) {
				e.setFormat(p.getDisplayName() + "§6 ➥ §7" + Message);
			}

			if (p.hasPermission("Prefix.Developer")) {
				e.setFormat(p.getDisplayName() + "§6 ➥ §7" + Message);
			}
			
			if (p.hasPermission("Prefix.Builder")) {
				e.setFormat(p.getDisplayName() + "§6 ➥ §7" + Message);
			}
			
			if (p.hasPermission("Prefix.YouTuber")) {
				e.setFormat(p.getDisplayName() + "§6 ➥ §7" + Message);
			}
			
			if (p.hasPermission("Prefix.unused1")) {
				e.setFormat(p.getDisplayName() + "§6 ➥ §7" + Message);
			}
			
			if (p.hasPermission("Prefix.unused2")) {
				e.setFormat(p.getDisplayName() + "§6 ➥ §7" + Message);
			}
			
			if (p.hasPermission("Prefix.unused3")) {
				e.setFormat(p.getDisplayName() + "§6 ➥ §7" + Message);
			}
			
			if (p.hasPermission("Prefix.unused4")) {
				e.setFormat(p.getDisplayName() + "§6 ➥ §7" + Message);
			}
			
			if (p.hasPermission("Prefix.unused5")) {
				e.setFormat(p.getDisplayName() + "§6 ➥ §7" + Message);
			}

			if (p.hasPermission("Prefix.Spieler")) {
				e.setFormat(p.getDisplayName() + "§6 ➥ §7" + Message);
			}
	}
}
