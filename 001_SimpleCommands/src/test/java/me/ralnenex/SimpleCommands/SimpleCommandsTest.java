/*
 * Runs the plug-in built in target/classes inside the stub Server and checks what players, the
 * log, the console and config.yml end up with. start() writes a config.yml with an edited prefix,
 * captures the Minecraft logger, loads the plug-in and has alice join. Each test then drives the
 * server through type() lines and asserts on alice's health, food level and recorded messages. The
 * PREFIX constant is what the edited prefix line should turn into.
 */
package me.ralnenex.SimpleCommands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.logging.Handler;
import java.util.logging.SimpleFormatter;
import java.util.logging.StreamHandler;
import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SimpleCommandsTest {
	// Set in the data folder before the start; ´DARKGRAY must not be read as ´GRAY.
	private static final String PREFIX = ChatColor.DARK_GRAY + "[SC]" + ChatColor.GRAY;
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	/**
	 * The handler buffers its output, so logged() flushes it before searching these bytes.
	 */
	private final ByteArrayOutputStream log = new ByteArrayOutputStream();
	private final Handler handler = new StreamHandler(log, new SimpleFormatter());
	private File config;
	private Server server;
	private Player alice;

	@Before
	public void start() throws Exception {
		// This is the data folder Server.load gives a plug-in named SimpleCommands, so the file
		// has to exist before load runs onEnable.
		config = new File(folder.getRoot(), "plugins/SimpleCommands/config.yml");
		config.getParentFile().mkdirs();
		Files.writeString(config.toPath(), "prefix: ´DARKGRAY[SC]´GRAY\n");
		// Attached before the load so the enable line that onEnable logs is captured.
		Logger.getLogger("Minecraft").addHandler(handler);
		server = new Server(folder.getRoot());
		server.load(new File("target/classes"));
		alice = server.join("alice");
	}

	@After
	public void removeHandler() {
		// The Minecraft logger is shared by all tests, and without this, handlers from earlier
		// tests would pile up on it.
		Logger.getLogger("Minecraft").removeHandler(handler);
	}

	@Test
	public void enableWritesTheDefaultsAndDisableIsLogged() throws Exception {
		assertTrue(logged("SimpleCommands V1.0 Has Been Enabled!"));
		assertTrue(server.getPluginManager().listeners.get(0) instanceof SCListener);
		String saved = Files.readString(config.toPath());
		// The edited prefix must survive the save, while the message keys missing from the file
		// are filled in from the bundled defaults.
		assertTrue(saved.contains("prefix: ´DARKGRAY[SC]´GRAY"));
		assertTrue(saved.contains("Healme Message:") && saved.contains("Feedme Message:") && saved.contains("Helpme Message:"));
		server.disable();
		assertTrue(logged("SimpleCommands V1.0 Has Been Disabled!"));
	}

	@Test
	public void healmeRestoresHealth() {
		alice.setHealth(5);
		server.type("alice /healme");
		assertEquals(20, alice.getHealth(), 0);
		assertEquals(PREFIX + ":" + ChatColor.GREEN + " You have been healed.", alice.messages.get(0));
	}

	@Test
	public void feedmeFillsTheFoodBar() {
		alice.setFoodLevel(3);
		server.type("alice /feedme");
		assertEquals(20, alice.getFoodLevel());
		assertEquals(PREFIX + ":" + ChatColor.GREEN + " You have been fed.", alice.messages.get(0));
	}

	@Test
	public void helpmeExpandsNewlines() {
		server.type("alice /helpme");
		assertTrue(alice.messages.get(0).startsWith(PREFIX + ":" + ChatColor.YELLOW + " Commands:\n" + ChatColor.GOLD + "/healme"));
	}

	@Test
	public void theConsoleGetsOnlyTheUsage() {
		alice.setHealth(5);
		PrintStream original = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
		try {
			// One word with no player name goes to the console sender. The plug-in is expected to
			// refuse it, so Command.execute prints the declared usage through System.out and alice
			// is left alone.
			server.type("healme");
		} finally {
			// Restored in finally, so a command that throws cannot leave later tests printing into
			// this buffer.
			System.setOut(original);
		}
		assertEquals("/healme - restores your health" + System.lineSeparator(), out.toString(StandardCharsets.UTF_8));
		assertEquals(5, alice.getHealth(), 0);
		assertTrue(alice.messages.isEmpty());
	}

	private boolean logged(String line) {
		handler.flush();
		return log.toString(StandardCharsets.UTF_8).contains(line);
	}
}
