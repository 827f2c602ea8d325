// Stand-in for the Spigot 1.8.8 server: loads the plug-in jars named as arguments, then runs the console lines of standard input.
package org.bukkit.craftbukkit.v1_8_R3;

import java.io.*;
import java.lang.reflect.Method;
import java.net.*;
import java.util.*;
import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.event.*;
import org.bukkit.event.player.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.*;
import org.bukkit.scoreboard.*;
import org.yaml.snakeyaml.Yaml;

public class CraftServer implements Server, ConsoleCommandSender, PluginManager, BukkitScheduler, ScoreboardManager {
	public static final CraftServer server = new CraftServer();
	/** Data folder and jar config.yml of the plug-in being created, for JavaPlugin. */
	public static File dataFolder;
	public static URL defaultConfig;
	public final Map<String, CraftPlayer> players = new LinkedHashMap<>();
	public final Map<String, PluginCommand> commands = new HashMap<>();
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final Set<String> defaultPermissions = new HashSet<>();
	private final Map<Method, Listener> handlers = new LinkedHashMap<>();
	private final List<Task> tasks = new ArrayList<>();
	private long tick;
	private static class Task implements BukkitTask {
		final Runnable runnable;
		long next, period;
		Task(Runnable runnable, long next, long period) { this.runnable = runnable; this.next = next; this.period = period; }
	}
	public static void main(String[] args) throws Exception {
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		for (String jar : args)
			server.load(new File(jar));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		for (String line; (line = in.readLine()) != null && !line.equals("stop");)
			try {
				server.console(line.split(" "));
			} catch (Exception e) {
				e.printStackTrace();
			}
		for (JavaPlugin plugin : server.plugins)
			plugin.onDisable();
	}
	public static Map<String, Object> yaml(URL url) throws IOException {
		try (InputStream in = url.openStream()) { return new Yaml().load(in); }
	}
	@SuppressWarnings("unchecked")
	private void load(File jar) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, getClass().getClassLoader());
		Map<String, Object> yml = yaml(loader.findResource("plugin.yml"));
		dataFolder = new File("plugins", (String) yml.get("name"));
		defaultConfig = loader.findResource("config.yml");
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).newInstance();
		((Map<String, Map<String, Object>>) yml.getOrDefault("commands", new HashMap<>())).forEach((name, entry) -> {
			PluginCommand command = new PluginCommand(name, plugin);
			commands.put(name, command);
			for (String alias : (List<String>) entry.getOrDefault("aliases", new ArrayList<>()))
				commands.put(alias, command);
		});
		((Map<String, Map<String, Object>>) yml.getOrDefault("permissions", new HashMap<>())).forEach((name, entry) -> {
			if (Boolean.TRUE.equals(entry.get("default")))
				defaultPermissions.add(name);
		});
		plugins.add(plugin);
		plugin.onEnable();
	}
	private void console(String[] words) {
		CraftPlayer player = words.length > 1 ? players.get(words[1].toLowerCase()) : null;
		switch (words[0]) {
		case "join":
			Set<String> permissions = new HashSet<>(defaultPermissions);
			permissions.addAll(Arrays.asList(words).subList(2, words.length));
			player = new CraftPlayer(words[1], permissions);
			players.put(words[1].toLowerCase(), player);
			PlayerJoinEvent join = call(new PlayerJoinEvent(player, words[1] + " joined the game"));
			if (join.getJoinMessage() != null)
				broadcast(join.getJoinMessage());
			break;
		case "quit":
			PlayerQuitEvent quit = call(new PlayerQuitEvent(player, player.getName() + " left the game"));
			if (quit.getQuitMessage() != null)
				broadcast(quit.getQuitMessage());
			players.remove(words[1].toLowerCase());
			break;
		case "chat":
			// The chat event fires on the console thread, whereas Bukkit fires player chat off the
			// main thread.
			AsyncPlayerChatEvent chat = call(new AsyncPlayerChatEvent(player, String.join(" ", Arrays.copyOfRange(words, 2, words.length))));
			broadcast(String.format(chat.getFormat(), player.getDisplayName(), chat.getMessage()));
			break;
		case "cmd":
			command(player, Arrays.copyOfRange(words, 2, words.length));
			break;
		case "tick":
			for (long end = tick + Long.parseLong(words[1]); tick < end;) {
				tick++;
				for (Task task : new ArrayList<>(tasks))
					if (task.next == tick)
						try {
							task.next += task.period;
							task.runnable.run();
						} catch (Exception e) {
							e.printStackTrace();
						}
			}
			break;
		default:
			command(this, words);
		}
	}
	private void command(CommandSender sender, String[] words) {
		PluginCommand command = commands.get(words[0].toLowerCase());
		if (command == null)
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
		else
			command.executor.onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
	}
	private <T> T call(T event) {
		handlers.forEach((method, listener) -> {
			if (method.getParameterTypes()[0].isInstance(event))
				try {
					method.invoke(listener, event);
				} catch (Exception e) {
					e.printStackTrace();
				}
		});
		return event;
	}
	public int broadcast(String message) {
		for (CraftPlayer player : players.values())
			player.sendMessage(message);
		sendMessage(message);
		return players.size();
	}
	public ConsoleCommandSender getConsoleSender() { return this; }
	public void sendMessage(String message) { System.out.println(message); }
	public boolean hasPermission(String name) { return true; }
	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method method : listener.getClass().getMethods())
			if (method.isAnnotationPresent(EventHandler.class))
				handlers.put(method, listener);
	}
	/**
	 * The task runs on the console thread while a tick command advances the count, not on a
	 * separate thread as in Bukkit.
	 */
	public BukkitTask runTaskTimerAsynchronously(Plugin plugin, Runnable runnable, long delay, long period) {
		Task task = new Task(runnable, tick + delay, period);
		tasks.add(task);
		return task;
	}
	public Scoreboard getNewScoreboard() {
		Map<String, Team> teams = new HashMap<>();
		return new Scoreboard() {
			public Team registerNewTeam(String name) {
				// A name already registered is replaced here, where Bukkit throws
				// IllegalArgumentException.
				teams.put(name, new Team() {
					private final Set<OfflinePlayer> players = new HashSet<>();
					private String prefix = "";
					public void setPrefix(String prefix) { this.prefix = prefix; }
					public String getPrefix() { return prefix; }
					public void addPlayer(OfflinePlayer player) { players.add(player); }
				});
				return teams.get(name);
			}
			public Team getTeam(String name) { return teams.get(name); }
		};
	}
}
