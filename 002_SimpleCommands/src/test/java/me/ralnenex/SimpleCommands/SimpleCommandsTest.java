/*
 * Loads the plug-in from target/classes into the stub Server, with a config.yml that edits only
 * the Feedme Message, so every other key comes from the bundled defaults. The Minecraft logger is
 * captured for the enable and disable lines, and alice joins last in start(). Because joining
 * fires PlayerJoinEvent, alice already holds the MOTD, so most tests clear her messages before
 * they type. Commands are sent as server.type lines, aliases such as hm, fm and km included, and
 * the tests check the effect on players, their messages, System.out and the saved file.
 */
package me.ralnenex.SimpleCommands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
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
	private static final String PREFIX = ChatColor.GOLD + "[SimpleCommands]" + ChatColor.WHITE;
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private final ByteArrayOutputStream log = new ByteArrayOutputStream();
	private final Handler handler = new StreamHandler(log, new SimpleFormatter());
	private File config;
	private Server server;
	private Player alice;

	@Before
	public void start() throws Exception {
		config = new File(folder.getRoot(), "plugins/SimpleCommands/config.yml");
		config.getParentFile().mkdirs();
		Files.writeString(config.toPath(), "Feedme Message: ´AQUA´PLAYER fed\n");
		Logger.getLogger("Minecraft").addHandler(handler);
		server = new Server(folder.getRoot());
		server.load(new File("target/classes"));
		alice = server.join("alice");
	}

	@After
	public void removeHandler() {
		Logger.getLogger("Minecraft").removeHandler(handler);
	}

	@Test
	public void enableRegistersBothListenersAndDisableIsLogged() {
		assertTrue(logged("SimpleCommands V2.0 Has Been Enabled!"));
		// The plug-in registers two listeners; the one at index 1 is SCListener, and the one at
		// index 0 delivers the MOTD that the next test checks.
		assertEquals(2, server.getPluginManager().listeners.size());
		assertTrue(server.getPluginManager().listeners.get(1) instanceof SCListener);
		server.disable();
		assertTrue(logged("SimpleCommands V2.0 Has Been Disabled!"));
	}

	@Test
	public void joiningPlayerGetsTheMotd() {
		// Set up by start(): the join event is the only thing that has sent alice anything so far.
		assertEquals(List.of(ChatColor.GOLD + "Welcome to the server!\n" + ChatColor.WHITE + "Type " + ChatColor.GREEN + "/helpme"
				+ ChatColor.WHITE + " for the commands."), alice.messages);
	}

	@Test
	public void healmeNeedsAPlayerWithThePermission() {
		alice.setHealth(5);
		alice.messages.clear();
		// At the console, hm goes to the console sender, so alice is untouched. The player line
		// after it is refused because alice has no permission yet.
		server.type("hm");
		server.type("alice /hm");
		assertEquals(5, alice.getHealth(), 0);
		assertEquals(PREFIX + " " + ChatColor.RED + "You have no permission to do that, alice.", alice.messages.get(0));
		// A three-word perm line adds the permission to alice's set, so the next healme is
		// allowed.
		server.type("perm alice SimpleCommands.healme");
		server.type("alice /healme");
		assertEquals(20, alice.getHealth(), 0);
		// Index 1, because the refusal from the /hm attempt sits at index 0.
		assertEquals(PREFIX + " " + ChatColor.GREEN + "alice, you have been healed.", alice.messages.get(1));
	}

	@Test
	public void feedmeUsesTheEditedMessage() {
		alice.setFoodLevel(3);
		alice.messages.clear();
		server.type("alice /fm");
		assertEquals(20, alice.getFoodLevel());
		// The ´AQUA and ´PLAYER tokens from the edited file must come out as the colour and
		// alice's name.
		assertEquals(PREFIX + " " + ChatColor.AQUA + "alice fed", alice.messages.get(0));
	}

	@Test
	public void helpmeListsTheCommands() {
		alice.messages.clear();
		server.type("alice /helpme");
		assertTrue(alice.messages.get(0).startsWith(PREFIX + " " + ChatColor.YELLOW + "Commands:\n" + ChatColor.GOLD + "/healme /hm"));
	}

	@Test
	public void killmeIsBroadcastAndPrintedWithThePrefix() {
		// A second player shows that the kill message is broadcast. bob also received the MOTD, so
		// the messages are checked with contains.
		Player bob = server.join("bob");
		PrintStream original = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
		try {
			server.type("alice /km");
		} finally {
			System.setOut(original);
		}
		String killed = ChatColor.RED + "alice killed themselves.";
		assertEquals(0, alice.getHealth(), 0);
		// The leading line separator requires the prefixed line to be a whole line on its own.
		// This tells it apart from the '[alice] ' echoes that Player.sendMessage also prints.
		assertTrue(out.toString(StandardCharsets.UTF_8).contains(System.lineSeparator() + PREFIX + " " + killed + System.lineSeparator()));
		assertTrue(alice.messages.contains(killed) && bob.messages.contains(killed));
	}

	@Test
	public void eachCommandWritesTheDefaultsKeepingEdits() throws Exception {
		server.type("alice /helpme");
		String saved = Files.readString(config.toPath());
		// Keys missing from the file are appended after the existing ones, so the edited line
		// stays first and unchanged.
		assertTrue(saved.startsWith("Feedme Message: ´AQUA´PLAYER fed\n"));
		for (String key : List.of("prefix", "MOTD", "Healme Message", "Helpme Message", "Killme Message", "No Permission Message")) {
			// The leading newline makes each key start its own line, and the key as the assert
			// message names which one is missing.
			assertTrue(key, saved.contains("\n" + key + ": "));
		}
	}

	private boolean logged(String line) {
		handler.flush();
		return log.toString(StandardCharsets.UTF_8).contains(line);
	}
}
