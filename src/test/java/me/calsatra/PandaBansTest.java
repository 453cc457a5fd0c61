/*
 * Drives the plug-in through the server console: each test feeds lines to Bukkit.run and checks
 * what is printed. Before each test the server is reloaded over a new temporary folder, so the
 * player file starts empty, with Op made an operator and both Op and Bob online. play clears the
 * captured text first, so each assertion sees only the output of its own lines.
 */
package me.calsatra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.bukkit.Bukkit;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PandaBansTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();

	@Before
	public void start() throws Exception {
		Bukkit.out = new PrintStream(out, true);
		Bukkit.load(folder.getRoot());
		play("op Op", "join Op", "join Bob");
	}

	private String play(String... lines) {
		out.reset();
		for (String line : lines) Bukkit.run(line);
		return out.toString();
	}

	@Test
	public void banKicksAndHoldsOnJoin() {
		assertTrue(play("Op /pandabans ban Bob griefing hard").contains("Bob kicked: You are banned for: griefing hard"));
		String join = play("join Bob");
		// The time varies, so the match stops at "At: ".
		assertTrue(join.contains("Bob kicked: - Banned -\nReason: griefing hard\nBy: Op\nAt: "));
		assertFalse(join.contains("joined"));
	}

	@Test
	public void banOfNameNotOnlineHoldsOnJoin() {
		play("quit Bob", "Op /pandabans ban Bob cheating");
		assertTrue(play("join Bob").contains("Bob kicked: - Banned -\nReason: cheating"));
	}

	@Test
	public void unbanLetsPlayerJoin() {
		assertTrue(play("Op /pandabans ban Bob x", "Op /pandabans unban Bob", "join Bob").contains("Bob joined"));
	}

	@Test
	public void kickKicks() {
		assertTrue(play("Op /pandabans kick Bob spam").contains("Bob kicked: You are kicked for: spam"));
	}

	@Test
	public void muteRefusesChatUntilUnmute() {
		String chat = play("Op /pandabans mute Bob spam", "Bob hello");
		assertFalse(chat.contains("<Bob>"));
		assertTrue(chat.contains("[Bob] You are muted for: \"spam\""));
		assertTrue(play("Op /pandabans unmute Bob", "Bob hello").contains("<Bob> hello"));
	}

	@Test
	public void warnAndUnwarn() {
		assertTrue(play("Op /pandabans warn Bob rude").contains("[Bob] You have been warned for: rude"));
		String unwarn = play("Op /pandabans unwarn Bob", "Op /pandabans unwarn Bob");
		// The second unwarn finds no record, which shows the first one removed it.
		assertTrue(unwarn.contains("Bob is no longer warned.\n[Op] Bob is not warned!"));
	}

	@Test
	public void payLiftsMuteOnlyWithEnoughLevels() {
		// At 9 levels, one short of the cost of 10, paying changes nothing; at 12 levels it leaves
		// 2 and lifts the mute.
		play("Op /pandabans mute Bob spam", "level Bob 9", "Bob /pandabans pay");
		assertEquals(9, Bukkit.getPlayer("Bob").getLevel());
		assertFalse(play("Bob hi").contains("<Bob>"));
		play("level Bob 12", "Bob /pandabans pay");
		assertEquals(2, Bukkit.getPlayer("Bob").getLevel());
		assertTrue(play("Bob hi").contains("<Bob> hi"));
	}

	@Test
	public void menuAndItsTwoStepBan() {
		String menu = play("Op /pandabans menu");
		// Each slot prints its index, amount, material and name: slot 0 is Ban, slot 7 is empty
		// and slot 8 is Close.
		assertTrue(menu.contains("Op opens Punishment Menu\n  0 1 IRON_DOOR Ban"));
		assertTrue(menu.contains("7 AIR\n  8 1 BARRIER Close"));
		assertTrue(play("click Op 0").contains("Op closes"));
		// After the Ban click, the next chat line, "Online <name> <reason>", is taken as a ban and
		// is not shown as chat.
		String reply = play("Op Online Bob griefing");
		assertFalse(reply.contains("<Op>"));
		assertTrue(reply.contains("Bob kicked: You are banned for: griefing"));
		assertTrue(play("Op /pandabans menu", "click Op 8").contains("Op closes"));
		// "Op Bob" is swallowed with no ban and no output, and the next chat line shows normally,
		// so the text ends with the close line and "<Op> hi".
		assertTrue(play("Op /pandabans menu", "click Op 0", "Op Bob", "Op hi").endsWith("Menu\n<Op> hi\n"));
	}

	@Test
	public void refusals() {
		assertTrue(play("Bob /pandabans ban Op x").contains("[Bob] You don't have permission to do that!"));
		assertTrue(play("Bob /pandabans mute Op x").contains("[Bob] You don't have permission to do that!"));
		assertTrue(play("Op /pandabans nonsense").contains("Incorrect Command... Help menu coming soon!"));
		// Too few args must be answered by the command itself rather than ending in the console's
		// "Error:" line.
		assertFalse(play("Op /pandabans ban", "Op /pandabans unban").contains("Error"));
		assertTrue(play("Op /pandabans unban Carl").contains("Carl is not banned!"));
		assertTrue(play("Op /pandabans mute Carl x").contains("Carl is not online!"));
	}
}
