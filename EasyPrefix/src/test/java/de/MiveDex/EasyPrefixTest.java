/*
 * Runs the EasyPrefix plug-in end to end. start launches CraftServer's main in a child JVM inside
 * a new temporary folder. send writes console lines to its standard input and closes it, and read
 * gathers what it prints; player messages appear as [NAME] TEXT. Because send closes the input,
 * each started server takes one batch of lines. run does start then send, while reloadsConfig
 * splits them so it can edit config.yml in between.
 */
package de.MiveDex;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import org.junit.Test;

/** Each test runs the stand-in server on the built plug-in in a fresh folder, feeding it console lines. */
public class EasyPrefixTest {
	File dir;
	Process server;
	BufferedReader out;
	/**
	 * Plug-in location passed to the server; a test may repoint it before a later run.
	 */
	String plugin = "target/classes";

	void start() throws IOException {
		dir = Files.createTempDirectory("server").toFile();
		// The test JVM's own java and class path let CraftServer and the plug-in classes load, and
		// merging standard error puts stack traces into the read text.
		server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
				"org.bukkit.craftbukkit.v1_8_R3.CraftServer", new File(plugin).getAbsolutePath()).directory(dir).redirectErrorStream(true).start();
		out = new BufferedReader(new InputStreamReader(server.getInputStream(), UTF_8));
	}

	/** What the server prints until a line holds the text, or until it ends when the text is null. */
	String read(String until) throws IOException {
		StringBuilder printed = new StringBuilder();
		// The marker line is consumed but left out of the result, and end of stream also stops the
		// loop.
		for (String line; (line = out.readLine()) != null && !(until != null && line.contains(until));)
			printed.append(line).append('\n');
		return printed.toString();
	}

	String send(String... lines) throws IOException {
		server.getOutputStream().write((String.join("\n", lines) + "\n").getBytes(UTF_8));
		// End of input stops the server's console loop, so it disables the plug-in and exits,
		// which lets read(null) reach the end.
		server.getOutputStream().close();
		return read(null);
	}

	String run(String... lines) throws IOException {
		start();
		return send(lines);
	}

	static void has(String printed, String... texts) {
		for (String text : texts)
			assertTrue(printed, printed.contains(text));
	}

	@Test
	public void startsAndStops() throws IOException {
		// (?s) lets .* cross lines, so the load message must come before the disable message.
		assertTrue(run("stop").matches("(?s).*Geladen.*deaktiviert.*"));
		assertTrue(new File(dir, "plugins/EasyPrefix/config.yml").exists());
	}

	@Test
	public void chatsWithSymbolsAndRank() throws IOException {
		has(run("join Alice Prefix.Admin", "chat Alice I <3 this star, right Alice 50% ?"), "\n§cAdmin §8| §cAlice§6 ➥ §7I §4❤§7 this §6★§7, §2✔§7 @§4Alice§7 50% ¿\n");
	}

	@Test
	public void clearsChat() throws IOException {
		// The counts fit 150 empty lines per clear: Alice gets one batch from clearing everyone,
		// and Bob gets that batch plus one from the clear aimed at him.
		String printed = run("join Alice Prefix.chat", "join Bob", "cmd Alice cc", "cmd Alice chatclear Bob", "cmd Alice cc Carl", "cmd Alice cc Bob Carl", "cmd Bob cc");
		List<String> lines = Arrays.asList(printed.split("\n"));
		assertEquals(150, Collections.frequency(lines, "[Alice] "));
		assertEquals(300, Collections.frequency(lines, "[Bob] "));
		has(printed, "[Bob] §cThe Chat, was cleared by §7Alice", "[Bob] §cYour Chat, was cleared by §7Alice", "[Alice] §cYou cleared from §7Bob",
				"[Alice] §cThe Player §6Carl§c isn´t online !", "[Alice] §cUsage", "[Bob] §7[§6EasyPrefix§7] §cNo Permissions !");
	}

	@Test
	public void joinsWithFirstRankPrefix() throws IOException {
		has(run("join Alice Prefix.Builder Prefix.Admin", "join Bob"), "\n§a» §7§cAdmin §8| §cAlice §7joined\n", "\n§a» §7§7Bob §7joined\n");
		// a player who holds no rank permission, as where a server takes Prefix.Spieler away, joins in the Player team
		Path copy = Files.createTempDirectory("plugin");
		Files.copy(Paths.get(plugin, "config.yml"), copy.resolve("config.yml"));
		// findResource reads plugin.yml and config.yml from the copy alone, while classes still
		// load through the parent class path, so only the default flags change.
		Files.write(copy.resolve("plugin.yml"), new String(Files.readAllBytes(Paths.get(plugin, "plugin.yml")), UTF_8).replace("default: true", "").getBytes(UTF_8));
		plugin = copy.toString();
		has(run("join Bob"), "\n§a» §7§7Bob §7joined\n");
	}

	@Test
	public void sendsTablist() throws IOException {
		has(run("join Alice"), "[Alice] tablist header: §6§lEasyPrefix footer: §7Have fun!");
	}

	@Test
	public void quits() throws IOException {
		has(run("join Bob", "quit Bob"), "\n§c« §7§7Bob §7left\n");
	}

	/**
	 * The timeout covers read("Geladen"), which would block while the server waits for input if
	 * that text never came.
	 */
	@Test(timeout = 60000)
	public void reloadsConfig() throws IOException {
		start();
		read("Geladen");
		Path config = dir.toPath().resolve("plugins/EasyPrefix/config.yml");
		Files.write(config, new String(Files.readAllBytes(config), UTF_8).replace("left", "is gone").getBytes(UTF_8));
		has(send("join Alice Prefix.config", "join Bob", "cmd Bob easyreload", "easyreload", "cmd Alice easyreload", "quit Alice"),
				"[Bob] §7[§6EasyPrefix§7] §cNo Permissions !", "\n§4Only Player !", "[Alice] §aConfig Reloaded !", "Alice §7is gone");
	}

	@Test
	public void opensWorkbench() throws IOException {
		// Permissions match as exact strings, so Carl holds only the literal EasyWorkbench.* node;
		// the bare last line comes from the console.
		has(run("join Alice workbench.use", "join Bob", "join Carl EasyWorkbench.*", "cmd Alice workbench", "cmd Bob workbench", "cmd Carl workbench", "workbench"),
				"[Alice] plays sound CAT_MEOW\n[Alice] opens workbench\n[Alice] §aWorkbench opened", "[Bob] §cNo permission!", "[Carl] opens workbench", "\n§cOnly players can do that!");
	}

	@Test
	public void opensEnderChest() throws IOException {
		has(run("join Alice enderchest.use", "join Bob", "join Carl EasyWorkbench.*", "cmd Alice enderchest", "cmd Bob enderchest", "cmd Carl enderchest", "enderchest"),
				"[Alice] plays sound CAT_MEOW\n[Alice] §5Ender chest opened\n[Alice] opens ender chest", "[Bob] §cNo permission!", "[Carl] opens ender chest", "\n§cOnly players can do that!");
	}

	@Test
	public void advertisesEveryTwoMinutes() throws IOException {
		// At 20 ticks a second, 2400 ticks is two minutes; the console easyreload only prints Only
		// Player, which marks the gap between tick 2399 and tick 2400.
		String printed = run("join Alice", "tick 2399", "easyreload", "tick 1");
		int before = printed.indexOf("Only Player");
		assertFalse(printed.substring(0, before).contains("●"));
		assertTrue(printed.substring(before).matches("(?s).*\\[Alice\\] §6● §(aVote for us|eInvite your friends)!\n.*"));
	}
}
