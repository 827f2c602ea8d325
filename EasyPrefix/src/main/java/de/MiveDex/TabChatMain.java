/*
 * Plugin entry point that, on enable, sets up the config, builds one shared scoreboard with
 * fourteen ranked prefix teams from the "Tablist.*" entries, optionally starts a repeating
 * broadcast, and registers the chat listener, itself and the command executors. On join a player
 * is put into the first team whose permission they hold, their display name gets that team's
 * prefix, and they receive the tab-list header and footer through a raw packet. Team prefixes are
 * read only during enable, so a config reload changes join/quit messages, headers and broadcast
 * lines but not existing teams or display names.
 */
package de.MiveDex;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Random;

import net.minecraft.server.v1_8_R3.IChatBaseComponent;
import net.minecraft.server.v1_8_R3.PacketPlayOutPlayerListHeaderFooter;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.Scoreboard;

public class TabChatMain extends JavaPlugin implements Listener {
	FileConfiguration config = getConfig();
	/**
	 * Shared by all players; stays null until loadTablist runs, and setPrefix depends on it.
	 */
	Scoreboard sb;

	@Override
	public void onEnable() {
		// The config is set up first because loadTablist and autoWerbung read from it.
		loadConfig();
		loadTablist();
		autoWerbung();
		Bukkit.getConsoleSender().sendMessage(" §7§m-=-=-=-=-=-=-=-=-=-=-=-=-=-=-");
		Bukkit.getConsoleSender().sendMessage("       §6§lEasyprefix  §awurde  ");
		Bukkit.getConsoleSender().sendMessage("       §4§lErfolgreich §nGeladen§r !");
		Bukkit.getConsoleSender().sendMessage(" §7§m-=-=-=-=-=-=-=-=-=-=-=-=-=-=-");
		// Listeners are registered after the scoreboard exists, so a join handled by setPrefix
		// always finds the teams.
		Bukkit.getPluginManager().registerEvents(new Chat(this), this);
		Bukkit.getPluginManager().registerEvents(this, this);
		getCommand("chatclear").setExecutor(new ChatClear_CMd());
		getCommand("workbench").setExecutor(new workbench(this));
		getCommand("enderchest").setExecutor(new enderchest(this));
	}

	@Override
	public void onDisable() {
		Bukkit.getConsoleSender().sendMessage(" §7§m-=-=-=-=-=-=-=-=-=-=-=-=-=-=-");
		Bukkit.getConsoleSender().sendMessage("       §6§lPlugin §adeaktiviert !");
		Bukkit.getConsoleSender().sendMessage(" §7§m-=-=-=-=-=-=-=-=-=-=-=-=-=-=-");
	}

	private void loadTablist() {

		// Each of these keys must exist in the config: getString returns null for a missing key,
		// and that null goes straight into the color translation.
		String Owner = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Tablist.Owner"));
		String Admin = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Tablist.Admin"));
		String SrMod = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Tablist.SrMod"));
		String Mod = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Tablist.Moderator"));
		String Sup = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Tablist.Supporter"));
		String Dev = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Tablist.Developer"));
		String builder = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Tablist.Builder"));
		String Spieler = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Tablist.Player"));
		String YouTuber = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Tablist.YouTuber"));
		String unused1 = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Tablist.unused1"));
		String unused2 = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Tablist.unused2"));
		String unused3 = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Tablist.unused3"));
		String unused4 = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Tablist.unused4"));
		String unused5 = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Tablist.unused5"));

		// A fresh scoreboard is built on every enable, so teams from a previous run are not
		// carried over.
		sb = Bukkit.getScoreboardManager().getNewScoreboard();

		// The zero-padded numbers make the alphabetical order of team names match rank order,
		// 0000Owner first and 0013Spieler last, which the client uses to sort the player list.
		sb.registerNewTeam("0000Owner");
		sb.registerNewTeam("0001Admin");
		sb.registerNewTeam("0002SrMod");
		sb.registerNewTeam("0003Mod");
		sb.registerNewTeam("0004Sup");
		sb.registerNewTeam("0005Dev");
		sb.registerNewTeam("0006Builder");
		sb.registerNewTeam("0007YouTuber");
		sb.registerNewTeam("0008unused1");
		sb.registerNewTeam("0009unused2");
		sb.registerNewTeam("0010unused3");
		sb.registerNewTeam("0011unused4");
		sb.registerNewTeam("0012unused5");
		sb.registerNewTeam("0013Spieler");

		// In this server version a team prefix longer than 16 characters is rejected, and each
		// translated color code counts as two of those characters.
		sb.getTeam("0000Owner").setPrefix(Owner);
		sb.getTeam("0001Admin").setPrefix(Admin);
		sb.getTeam("0002SrMod").setPrefix(SrMod);
		sb.getTeam("0003Mod").setPrefix(Mod);
		sb.getTeam("0004Sup").setPrefix(Sup);
		sb.getTeam("0005Dev").setPrefix(Dev);
		sb.getTeam("0006Builder").setPrefix(builder);
		sb.getTeam("0007YouTuber").setPrefix(YouTuber);
		sb.getTeam("0008unused1").setPrefix(unused1);
		sb.getTeam("0009unused2").setPrefix(unused2);
		sb.getTeam("0010unused3").setPrefix(unused3);
		sb.getTeam("0011unused4").setPrefix(unused4);
		sb.getTeam("0012unused5").setPrefix(unused5);
		sb.getTeam("0013Spieler").setPrefix(Spieler);
	}

	@EventHandler
	public void onJoin(PlayerJoinEvent e) {

		// Runs before the join message is built, so %Player% below is replaced with the already
		// prefixed display name.
		setPrefix(e.getPlayer());

		Player p = e.getPlayer();

		// Example: "&a%Player% joined" becomes "§a" followed by the prefixed display name and "
		// joined".
		String Joinmessage = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Message.Join"));

		String message = Joinmessage.replace("%Player%", p.getDisplayName());
		e.setJoinMessage(message);
	}

	@EventHandler
	public void onQuit(PlayerQuitEvent e) {

		Player p = e.getPlayer();

		String Quitmessage = ChatColor.translateAlternateColorCodes('&',
				getConfig().getString("Message.Quit"));

		String message = Quitmessage.replace("%Player%", p.getDisplayName());
		e.setQuitMessage(message);
	}

	/**
	 * The else-if chain picks the first permission held in rank order, falling back to Spieler; a
	 * player with both Prefix.Admin and Prefix.Mod ends up in 0001Admin.
	 */
	private void setPrefix(Player p) {
		String team = "0013Spieler";
		if (p.hasPermission("Prefix.Owner")) {
			team = "0000Owner";
		} else if (p.hasPermission("Prefix.Admin")) {
			team = "0001Admin";
		} else if (p.hasPermission("Prefix.SrMod")) {
			team = "0002SrMod";
		} else if (p.hasPermission("Prefix.Mod")) {
			team = "0003Mod";
		} else if (p.hasPermission("Prefix.Supporter")) {
			team = "0004Sup";
		} else if (p.hasPermission("Prefix.Developer")) {
			team = "0005Dev";
		} else if (p.hasPermission("Prefix.Builder")) {
			team = "0006Builder";
		} else if (p.hasPermission("Prefix.YouTuber")) {
			team = "0007YouTuber";
		} else if (p.hasPermission("Prefix.unused1")) {
			team = "0008unused1";
		} else if (p.hasPermission("Prefix.unused2")) {
			team = "0009unused2";
		} else if (p.hasPermission("Prefix.unused3")) {
			team = "0010unused3";
		} else if (p.hasPermission("Prefix.unused4")) {
			team = "0011unused4";
		} else if (p.hasPermission("Prefix.unused5")) {
			team = "0012unused5";
		} else if (p.hasPermission("Prefix.Spieler")) {
			team = "0013Spieler";
		}
		sb.getTeam(team).addPlayer(p);
		// This display name is what the chat format and the join and quit messages use.
		p.setDisplayName(sb.getTeam(team).getPrefix() + p.getName());
		// Every online player, including the one joining, is given this shared scoreboard so all
		// of them see the team prefixes.
		for (Player all : Bukkit.getOnlinePlayers()) {
			all.setScoreboard(sb);
		}

	}

	/**
	 * Handles commands routed to the plugin without their own executor. Only players with
	 * "Prefix.config" can reload, and console senders are refused. The reload does not rebuild the
	 * teams or restart the broadcast task.
	 */
	public boolean onCommand(CommandSender cs, Command command, String label, String[] args) {
		if (cs instanceof Player) {
			Bukkit.getServer().getConsoleSender().sendMessage("easyreload");
			Player p = (Player) cs;
			if (p.hasPermission("Prefix.config")) {
				getConfig();
				reloadConfig();
				p.sendMessage(ChatColor.GREEN + "Config Reloaded !");
			} else {
				p.sendMessage("§7[§6EasyPrefix§7] §cNo Permissions !");
			}
		} else {
			cs.sendMessage("§4Only Player !");
		}
		return false;
	}

	private void loadConfig() {
		// Broadcasts are therefore on unless the config sets Werbung.Enabled to false.
		config.addDefault("Werbung.Enabled", true);
		config.options().copyDefaults(true);
		saveDefaultConfig();
	}

	private void autoWerbung() {
		// The flag is read only once during enable, so changing it needs a restart rather than the
		// reload command.
		if (getConfig().getBoolean("Werbung.Enabled")) {
			// Delay and period are both 20 * 60 * 2 = 2400 ticks, two minutes at 20 ticks per
			// second, and the task runs off the main server thread.
			Bukkit.getScheduler().runTaskTimerAsynchronously(this, new Runnable() {

				@Override
				public void run() {
					// The list is read on every run, so a reload changes the lines. An empty or
					// missing "Serverwerbung" list makes nextInt(0) throw, and that run broadcasts
					// nothing.
					List<String> messages = getConfig().getStringList("Serverwerbung");
					Random r = new Random();
					String msg = messages.get(r.nextInt(messages.size()));

					Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', "§6● " + msg));

				}
			}, 20 * 60 * 2, 20 * 60 * 2);

		}
	}

	@EventHandler
	public void onJoinTablist(PlayerJoinEvent e) {

		// Header and footer are read on each join, so a config reload takes effect for later
		// joins.
		String Header = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Tablist.Header"));

		String Footer = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Tablist.Footer"));

		sendTablistHeaderAndFooter(e.getPlayer(), Header, Footer);

	}

	/**
	 * Header and footer are placed inside a JSON string without escaping, so they must not contain
	 * double quotes or backslashes.
	 */
	public void sendTablistHeaderAndFooter(Player p, String header, String footer) {
		if (header == null) {
			header = "";
		}
		if (footer == null) {
			footer = "";
		}
		IChatBaseComponent tabHeader = IChatBaseComponent.ChatSerializer.a("{\"text\":\"" + header + "\"}");
		IChatBaseComponent tabFooter = IChatBaseComponent.ChatSerializer.a("{\"text\":\"" + footer + "\"}");
		PacketPlayOutPlayerListHeaderFooter headerPacket = new PacketPlayOutPlayerListHeaderFooter(tabHeader);
		// If the reflective write fails, the stack trace is printed and the packet is still sent
		// from finally, carrying only the header.
		try {
			// the footer has no constructor argument, so it is set on the packet's field directly
			Field field = headerPacket.getClass().getDeclaredField("b");
			// setAccessible allows the reflective write even when the field is not public.
			field.setAccessible(true);
			field.set(headerPacket, tabFooter);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			((CraftPlayer) p).getHandle().playerConnection.sendPacket(headerPacket);
		}
	}
}
