/*
 * Tests the config reading, next-rank lookup and cost taking directly, without the server. The
 * plug-in gets only a data folder holding a small config.yml, and the economy is an in-memory
 * field that the tests set. The config chains four ways, A to D, through Settings, and its Items
 * entries cover the cost forms "id,amount", "id:data,amount" and several entries joined by ";".
 */
package me.TheGame.Rankuppo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import ru.tehkode.permissions.bukkit.PermissionsEx;

/*
 * The rules the commands rest on: reading item costs, finding the next ranks, and taking the cost.
 */
public class RankuppoRulesTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	JavaPlugin plugin = new JavaPlugin();
	Player player = new Player("P", Collections.<String>emptySet());
	double balance;
	Economy econ = new Economy() {
		public double getBalance(String playerName) {
			return balance;
		}

		public void withdrawPlayer(String playerName, double amount) {
			balance -= amount;
		}
	};

	@Before
	public void setUp() throws Exception {
		// The constructor replaces the static permission manager, so each test starts with no
		// users or group memberships.
		new PermissionsEx();
		// The server is null, so the code under test must not reach getServer().
		plugin.init(null, "Rankuppo", folder.getRoot());
		plugin.getDataFolder().mkdirs();
		// 'c,D' names way C in lower case, so nextRanks checks that the next-way lookup ignores
		// case.
		Files.write(new File(plugin.getDataFolder(), "config.yml").toPath(), ("Ways:\n"
				+ "  A: {a1: {Cost: 5, itemsCost: '322,2'}, a2: {Cost: 1}}\n  B: {b1: {Cost: 1}}\n  C: {c1: {Cost: 1}}\n  D: {d1: {Cost: 1}}\n"
				+ "Settings: {A: {next: B}, B: {next: 'c,D'}, C: {next: none}, D: {next: none}}\n"
				+ "Items: {one: '4,3', data: '322:1,16', several: '322:1,16;1,64'}\n").getBytes(StandardCharsets.UTF_8));
	}

	static ItemStack stack(Material type, int amount, int data) {
		ItemStack item = new ItemStack(type);
		item.setAmount(amount);
		item.setDurability((short) data);
		return item;
	}

	@Test
	public void itemsCostEntries() {
		readConfig rc = new readConfig(plugin);
		assertArrayEquals(new ItemStack[] {stack(Material.COBBLESTONE, 3, 0)}, rc.getItemsCost("Items.one"));
		assertArrayEquals(new ItemStack[] {stack(Material.GOLDEN_APPLE, 16, 1)}, rc.getItemsCost("Items.data"));
		assertArrayEquals(new ItemStack[] {stack(Material.GOLDEN_APPLE, 16, 1), stack(Material.STONE, 64, 0)},
				rc.getItemsCost("Items.several"));
		// A path with no value gives a single AIR stack, not an empty array.
		assertArrayEquals(new ItemStack[] {new ItemStack(Material.AIR)}, rc.getItemsCost("Items.missing"));
	}

	/**
	 * Adds the group for this one lookup and removes it afterwards, so each call sees the player
	 * in exactly one group.
	 */
	List<String> nextOf(String group) {
		PermissionsEx.getUser(player).addGroup(group);
		List<String> names = new ArrayList<String>();
		for (Group g : new GroupManaging(plugin, player).getNextGroup()) {
			names.add(g.getIdentifier());
		}
		PermissionsEx.getUser(player).removeGroup(group);
		return names;
	}

	@Test
	public void nextRanks() {
		assertEquals(Arrays.asList("a2"), nextOf("a1"));
		assertEquals(Arrays.asList("b1"), nextOf("a2"));
		// b1 is the last rank of B, whose next ways are C and D, so the first rank of each follows
		// in that order.
		assertEquals(Arrays.asList("c1", "d1"), nextOf("b1"));
		assertEquals(Arrays.asList(), nextOf("c1"));
		assertEquals(Arrays.asList(), nextOf("d1"));
		assertEquals(Arrays.asList(), nextOf("other"));
	}

	@Test
	public void costChecksAndTaking() {
		Group a1 = new readConfig(plugin).getWays().get(0).getGroups().get(0);
		// a1 costs 5 money and 2 golden apples of data 0: one apple with 5 money falls short on
		// items, and three apples with 4 money falls short on money.
		player.getInventory().addItem(stack(Material.GOLDEN_APPLE, 1, 0));
		balance = 5;
		assertFalse("items short", takeCost.canAfford(player, econ, a1.getCost(), a1.getItemsCost()));
		player.getInventory().addItem(stack(Material.GOLDEN_APPLE, 2, 0));
		balance = 4;
		assertFalse("money short", takeCost.canAfford(player, econ, a1.getCost(), a1.getItemsCost()));
		assertTrue("AIR skipped", takeCost.canAfford(player, econ, 4, new ItemStack[] {new ItemStack(Material.AIR)}));
		balance = 6;
		// Leaves 6 - 5 = 1 money; the 2 apples come first from the stack of 1, which is removed,
		// then 1 from the stack of 2, leaving one stack of 1.
		assertTrue(new Util(plugin).takeCost(player, a1, econ));
		assertEquals(1, balance, 0);
		assertEquals(Arrays.asList(stack(Material.GOLDEN_APPLE, 1, 0)), player.getInventory().getContents());
	}
}
