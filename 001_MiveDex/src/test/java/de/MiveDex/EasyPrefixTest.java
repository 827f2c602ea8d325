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

	void start() throws IOException {
		dir = Files.createTempDirectory("server").toFile();
		server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
				"org.bukkit.craftbukkit.v1_8_R3.CraftServer", new File("target/classes").getAbsolutePath()).directory(dir).redirectErrorStream(true).start();
		out = new BufferedReader(new InputStreamReader(server.getInputStream(), UTF_8));
	}

	/** What the server prints until a line holds the text, or until it ends when the text is null. */
	String read(String until) throws IOException {
		StringBuilder printed = new StringBuilder();
		for (String line; (line = out.readLine()) != null && !(until != null && line.contains(until));)
			printed.append(line).append('\n');
		return printed.toString();
	}

	String send(String... lines) throws IOException {
		server.getOutputStream().write((String.join("\n", lines) + "\n").getBytes(UTF_8));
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
		assertTrue(run("stop").matches("(?s).*Geladen.*deaktiviert.*"));
		assertTrue(new File(dir, "plugins/EasyPrefix/config.yml").exists());
	}
}
