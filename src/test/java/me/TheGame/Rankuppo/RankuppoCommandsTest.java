/*
 * Drives the Rankuppo plug-in end to end by writing a server.yml into a temporary folder, feeding
 * command lines to StandInServer.main on standard input, and asserting on everything printed. The
 * server prints a status line after each player command, "-- name: balance, groups, items", and
 * that line is what shows whether a command took money or items or changed groups. Starts within
 * one test method share the folder, so a later start sees the config.yml an earlier one wrote.
 */
package me.TheGame.Rankuppo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.StandInServer;

/*
 * Each /rankuppo command as a player types it, in the stand-in server on the example server.yml.
 */
public class RankuppoCommandsTest {

	/**
	 * A fresh folder for each test method, used as the server's folder, so the plug-in's data
	 * lands in plugins/Rankuppo under it.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	File config() {
		return new File(folder.getRoot(), "plugins/Rankuppo/config.yml");
	}

	static String read(Path path) throws IOException {
		return new String(Files.readAllBytes(path), StandardCharsets.UTF_8);
	}

	/**
	 * Reads the example server.yml by a relative path, so the tests must run from the project
	 * root.
	 */
	String start(String input) throws Exception {
		return start(read(Paths.get("stubs/server.yml")), input);
	}

	String start(String server, String input) throws Exception {
		Files.write(new File(folder.getRoot(), "server.yml").toPath(), server.getBytes(StandardCharsets.UTF_8));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// System.out and System.in belong to the whole process, so they are swapped only for this
		// run and restored in finally, even when main throws; without the restore, later tests
		// would use the captured streams.
		PrintStream stdout = System.out;
		InputStream stdin = System.in;
		System.setOut(new PrintStream(out, true, "UTF-8"));
		System.setIn(new ByteArrayInputStream(input.getBytes(StandardCharsets.UTF_8)));
		try {
			StandInServer.main(new String[] {folder.getRoot().getPath()});
		} finally {
			System.setOut(stdout);
			System.setIn(stdin);
		}
		return out.toString("UTF-8");
	}

	@Test
	public void firstStartWritesTheSampleConfigAndLaterStartsKeepIt() throws Exception {
		assertTrue(start("").contains("[INFO] [Rankuppo] Enabled!"));
		String sample = read(config().toPath());
		assertTrue(sample.startsWith("# #====="));
		assertTrue(sample.contains("  NextOne:\n    exampleGroup3:\n      Cost: 100\n      itemsCost: 322:1,16\n"));
		assertTrue(sample.contains("Settings:\n  DefaultWay:\n    next: NextOne,BadWay\n"));
		// A minimal config followed by a restart checks that an existing config.yml is kept as it
		// is and not replaced by the sample.
		Files.write(config().toPath(), "Ways: {}\n".getBytes(StandardCharsets.UTF_8));
		start("");
		assertEquals("Ways: {}\n", read(config().toPath()));
	}

	@Test
	public void withoutVaultThePluginDisablesItself() throws Exception {
		String server = read(Paths.get("stubs/server.yml"));
		// The replace works only if server.yml holds exactly "plugins: [Vault]"; with no Vault
		// plug-in present, the server registers no economy.
		String out = start(server.replace("plugins: [Vault]", "plugins: []"), "Alice /rankuppo\n");
		assertTrue(out.contains("[SEVERE] [Rankuppo] ") && out.contains("Disabled due to no Vault dependency found!"));
		assertFalse(out.contains("Enabled!"));
		// A disabled plug-in gets no command call, so Alice's status line shows her starting
		// state.
		assertTrue(out.contains("plugin is disabled.\n-- Alice: balance 500.0, groups [exampleGroup], items [GOLDEN_APPLE:1 x 40]"));
	}

	@Test
	public void theConsoleIsRefused() throws Exception {
		assertTrue(start("/rankuppo\n").contains("This command can only be executed by player!"));
	}

	@Test
	public void rankupTakesTheCostAndSwapsTheGroup() throws Exception {
		String out = start("Alice /rankuppo\nAlice /rankuppo\nBob /rankuppo\nDave /rankuppo\nEve /rankuppo\n");
		// One rank's cost comes off: 500.0 - 100.0 = 400.0 money and 40 - 16 = 24 golden apples of
		// data 1.
		assertTrue(out.contains("You becamed §a[Example2]\n[Alice] §eYou spent:\n[Alice] §eSoldi: 100.0\n§eOggetti: §e\n• Golden Apple: 16"));
		assertTrue(out.contains("-- Alice: balance 400.0, groups [exampleGroup2], items [GOLDEN_APPLE:1 x 24]"));
		// At the end of DefaultWay: the first ranks of both next ways, and nothing taken.
		assertTrue(out.contains("[Alice] §e• §b[Example3]\n[Alice] §e• §c[Bad]\n-- Alice: balance 400.0"));
		assertTrue(out.contains("§cYou dont have the required items to rankup!:\n[Bob] §eSoldi: 100.0"));
		assertTrue(out.contains("-- Bob: balance 50.0, groups [exampleGroup], items [GOLDEN_APPLE:1 x 16]"));
		assertTrue(out.contains("[Dave] §e=====================§l[Rankuppo]§e=====================§cYou can't get other ranks!"));
		assertTrue(out.contains("[Eve] §e=====================§l[Rankuppo]§e=====================§cYour rank isn't compatible!"));
	}

	@Test
	public void nextBuysAChosenRank() throws Exception {
		// By this point Alice holds exampleGroup2, so exampleGroup is refused, while EXAMPLEGROUP3
		// in capitals is accepted and the chosen rank is matched ignoring case.
		String out = start("Alice /rankuppo\nAlice /rankuppo next exampleGroup\nAlice /rankuppo next EXAMPLEGROUP3\n"
				+ "Bob /rankuppo next exampleGroup2\n");
		assertTrue(out.contains("§cWrong rank!\n-- Alice: balance 400.0, groups [exampleGroup2]"));
		assertTrue(out.contains("§aYou now are §b[Example3]\n[Alice] §eHai speso:"));
		// A second cost: 400.0 - 100.0 = 300.0 and 24 - 16 = 8 apples.
		assertTrue(out.contains("-- Alice: balance 300.0, groups [exampleGroup3], items [GOLDEN_APPLE:1 x 8]"));
		assertTrue(out.contains("§cYou dont have the required items to rankup!:\n[Bob] §eSoldi: 100.0"));
		assertTrue(out.contains("-- Bob: balance 50.0, groups [exampleGroup], items [GOLDEN_APPLE:1 x 16]"));
	}

	@Test
	public void reloadNeedsTheAdminPermission() throws Exception {
		String out = start("Alice /rankuppo reload\nBob /rankuppo reload\n");
		assertTrue(out.contains("[Alice] §e=====================§l[Rankuppo]§e=====================§aRankuppo reloaded"));
		assertTrue(out.contains("[Bob] §cYou dont have the permissions!"));
	}

	@Test
	public void wrongFormsAreSyntaxErrors() throws Exception {
		String out = start("Alice /rankuppo foo\nAlice /rankuppo foo bar\nAlice /rankuppo a b c\n");
		// With a limit of -1, split keeps a trailing empty part, so n occurrences give n + 1 parts
		// even when the message ends the output.
		assertEquals(3, out.split("§cError in the sintax!", -1).length - 1);
		assertTrue(out.endsWith("-- Alice: balance 500.0, groups [exampleGroup], items [GOLDEN_APPLE:1 x 40]\n"));
	}

	@Test
	public void aConfigErrorIsReportedAndTheServerGoesOn() throws Exception {
		// The plugins folder does not exist before the first start, and writing config.yml first
		// means the plug-in finds it and writes no sample.
		config().getParentFile().mkdirs();
		// Id 999 is not a Material id here, so getMaterial gives null and building the ItemStack
		// throws; this surfaces when the command runs, and the server logs it and goes on to the
		// next line.
		Files.write(config().toPath(), "Ways:\n  W:\n    exampleGroup:\n      itemsCost: 999,1\n".getBytes(StandardCharsets.UTF_8));
		String out = start("Alice /rankuppo\nAlice /help\n");
		assertTrue(out.contains("ATTENTION! There is an error in the config, cant load plugin!\n"
				+ "[SEVERE] Unhandled exception executing command 'rankuppo' in plugin Rankuppo\n"
				+ "java.lang.IllegalArgumentException: Material cannot be null"));
		assertTrue(out.contains("Unknown command."));
		Files.write(config().toPath(), "Ways:\n  W:\n    exampleGroup:\n      Cost: 1\n".getBytes(StandardCharsets.UTF_8));
		assertTrue(start("Alice /rankuppo\n").contains("ATTENTION! There is an error in the config, cant load plugin!\n"
				+ "[SEVERE] Unhandled exception executing command 'rankuppo' in plugin Rankuppo\njava.lang.NullPointerException"));
	}
}
