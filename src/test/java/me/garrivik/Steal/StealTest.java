/*
 * Drives the Steal plug-in through the stub Server's console, with no game running. Each test
 * starts from a fresh server where alice is empty, bob holds diamond:5 and stone:64, carol holds
 * dirt:1, and dave is known but offline. The run helper swaps standard output for a buffer so that
 * what the commands print can be compared as text. assertItems reads inventories back through the
 * console's inv line, and a handler collects the messages of the Minecraft logger.
 */
package me.garrivik.Steal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class StealTest {
	private final PrintStream console = System.out;
	private final List<String> logged = new ArrayList<String>();
	/**
	 * Keeps only the message text, so checks match the plug-in's log lines without any level or
	 * formatter prefix.
	 */
	private final Handler handler = new Handler() {
		public void publish(LogRecord record) {
			logged.add(record.getMessage());
		}

		public void flush() {
		}

		public void close() {
		}
	};
	private Server server;

	@Before
	public void start() throws Exception {
		// Attached before the server is built, because the Server constructor calls onEnable, and
		// the enable line is logged there.
		Logger.getLogger("Minecraft").addHandler(handler);
		server = new Server();
		// dave joins and then quits, so he is known but offline. erin never joins, so the server
		// hands back a fresh OfflinePlayer that has not played before.
		run("join alice", "join bob diamond:5 stone:64", "join carol dirt:1", "join dave", "quit dave");
	}

	@After
	public void stop() {
		Logger.getLogger("Minecraft").removeHandler(handler);
		// Also restores output when a command threw inside run, because run then never reached its
		// own reset.
		System.setOut(console);
	}

	private String run(String... lines) {
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		for (String line : lines) {
			server.console(line);
		}
		System.setOut(console);
		return printed.toString();
	}

	private void assertItems(String items, String... names) {
		for (String name : names) {
			// The inv line prints the non-empty slots in order as type:amount, for example "bob:
			// [diamond:5, stone:64]".
			assertEquals(name + ": " + items, run("inv " + name).trim());
		}
	}

	@Test
	public void enablingLogsNameAndVersion() {
		assertTrue(logged.contains("Steal 1.0 is now enabled!"));
	}

	@Test
	public void stealMovesAnInventoryToTheSender() {
		assertEquals("[alice] [Steal] You stole everything from bob!\n", run("alice /steal bob"));
		assertItems("[diamond:5, stone:64]", "alice");
		assertItems("[]", "bob");
		// With one name the sender is also the receiver, so the console, which has no inventory,
		// is refused and alice keeps her items.
		assertEquals("[CONSOLE] [Steal] Only a player can steal into his/her own inventory.\n", run("/steal alice"));
		assertItems("[diamond:5, stone:64]", "alice");
	}

	@Test
	public void stealMovesFirstPlayersInventoryToSecond() {
		assertEquals("[alice] [Steal] carol stole everything from bob!\n", run("alice /steal bob carol"));
		assertItems("[diamond:5, stone:64]", "carol");
		assertItems("[]", "bob", "alice");
		assertEquals("[CONSOLE] [Steal] alice stole everything from carol!\n", run("/steal carol alice"));
		assertItems("[diamond:5, stone:64]", "alice");
	}

	@Test
	public void copyLeavesItemsOnBothSides() {
		assertEquals("[alice] [Steal] You copied everything from bob!\n", run("alice /copy bob"));
		assertItems("[diamond:5, stone:64]", "alice", "bob");
		// Copying carol onto bob replaces bob's diamond and stone rather than adding to them.
		run("alice /copy carol bob");
		assertItems("[dirt:1]", "carol", "bob");
	}

	@Test
	public void emptyClearsAnInventory() {
		assertEquals("[alice] [Steal] You relieved bob of his/her items.\n", run("alice /empty bob"));
		assertItems("[]", "bob");
	}

	@Test
	public void offlineAndUnknownPlayersAreRefused() {
		assertTrue(run("alice /steal dave").contains("dave is not online."));
		assertTrue(run("alice /copy erin").contains("erin does not exist."));
		assertTrue(run("alice /empty dave").contains("dave is not online."));
		String printed = run("alice /steal bob dave", "alice /copy erin carol");
		assertTrue(printed.contains("dave is not online.") && printed.contains("erin does not exist."));
		// Refused commands must leave every inventory as it was.
		assertItems("[diamond:5, stone:64]", "bob");
		assertItems("[dirt:1]", "carol");
		assertItems("[]", "alice");
	}

	@Test
	public void usageAndHelp() {
		String usage = run("alice /steal");
		assertTrue(usage.contains("/steal <player1> <player2> - Makes player2 steal player1's inventory."));
		assertFalse(usage.contains("/copy"));
		assertTrue(run("alice /empty").contains("/empty <player> - Empties that player's inventory."));
		// help as the first argument prints every command's usage instead of being taken as a
		// player name, and alice's inventory stays empty.
		String help = run("alice /copy help");
		assertTrue(help.contains("/steal <player>") && help.contains("/empty <player> - Empties"));
		assertItems("[]", "alice");
	}
}
