// Stand-in for the host server: loads the plug-in as a server does, from plugin.yml, into a server folder set up by
// its server.yml, then reads commands from standard input: "/cmd ..." from the console, "<player> /cmd ..." from a player.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

import ru.tehkode.permissions.PermissionUser;
import ru.tehkode.permissions.bukkit.PermissionsEx;

public class StandInServer {

	static final CommandSender CONSOLE = new CommandSender() {
		@Override
		public void sendMessage(String message) {
			System.out.println(message);
		}

		@Override
		public boolean hasPermission(String name) {
			return true;
		}

		@Override
		public String getName() {
			return "CONSOLE";
		}
	};

	/** args[0]: the server's folder, holding server.yml; the plug-in's data goes to its plugins/ folder. */
	public static void main(String[] args) throws Exception {
		File folder = new File(args.length > 0 ? args[0] : ".");
		Map<String, Object> setup = load(new FileInputStream(new File(folder, "server.yml")));
		Server server = new Server();
		PluginManager pluginManager = server.getPluginManager();
		pluginManager.addPlugin("PermissionsEx", new PermissionsEx());
		pluginManager.addPlugin("WhatIsIt", new JavaPlugin());
		// These are bare JavaPlugin instances that are never enabled, present only so getPlugin
		// finds them by name; a real server would load and enable each one.
		for (Object name : get(setup, "plugins", Arrays.asList())) {
			pluginManager.addPlugin(name.toString(), new JavaPlugin());
		}
		MemoryEconomy economy = new MemoryEconomy();
		if (pluginManager.getPlugin("Vault") != null) {
			server.getServicesManager().register(Economy.class, economy);
		}
		for (Map.Entry<String, Object> group : get(setup, "groups", new LinkedHashMap<String, Object>()).entrySet()) {
			PermissionsEx.getPermissionManager().getGroup(group.getKey()).setPrefix(String.valueOf(group.getValue()));
		}
		Map<String, Player> players = new LinkedHashMap<String, Player>();
		for (Map.Entry<String, Map<String, Object>> entry : get(setup, "players", new LinkedHashMap<String, Map<String, Object>>()).entrySet()) {
			Map<String, Object> data = entry.getValue();
			Player player = new Player(entry.getKey(), new HashSet<String>(get(data, "permissions", Arrays.<String>asList())));
			players.put(entry.getKey(), player);
			economy.balances.put(entry.getKey(), ((Number) get(data, "balance", 0)).doubleValue());
			for (String group : get(data, "groups", Arrays.<String>asList())) {
				PermissionsEx.getUser(player).addGroup(group);
			}
			for (Object item : get(data, "items", Arrays.asList())) {
				String[] parts = item.toString().split(",");
				String[] id = parts[0].trim().split(":");
				ItemStack stack = new ItemStack(Material.getMaterial(Integer.parseInt(id[0])));
				stack.setAmount(Integer.parseInt(parts[1].trim()));
				stack.setDurability(id.length > 1 ? Short.parseShort(id[1]) : 0);
				player.getInventory().addItem(stack);
			}
		}

		Map<String, Object> description = load(StandInServer.class.getResourceAsStream("/plugin.yml"));
		final String name = (String) description.get("name");
		Map<String, Object> commands = get(description, "commands", new LinkedHashMap<String, Object>());
		// A real server calls the plug-in's onLoad before enabling it; here the plug-in is only
		// constructed, given its folder and enabled.
		final JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
		new File(folder, "plugins").mkdirs();
		plugin.init(server, name, folder);
		pluginManager.addPlugin(name, plugin);
		call("Error occurred while enabling " + name, () -> plugin.setEnabled(true));

		BufferedReader input = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		for (String line; (line = input.readLine()) != null;) {
			String[] words = line.trim().split("\\s+");
			if (words[0].isEmpty()) {
				continue;
			}
			boolean byPlayer = !words[0].startsWith("/");
			CommandSender sender = byPlayer ? players.get(words[0]) : CONSOLE;
			int at = byPlayer ? 1 : 0;
			if (sender == null || words.length <= at || !words[at].startsWith("/")) {
				System.out.println("Type \"/command ...\" or \"<player> /command ...\"; players: " + players.keySet());
				continue;
			}
			String label = words[at].substring(1);
			String[] commandArgs = Arrays.copyOfRange(words, at + 1, words.length);
			if (!commands.containsKey(label.toLowerCase())) {
				System.out.println("Unknown command. Type \"/help\" for help.");
			} else if (!plugin.isEnabled()) {
				System.out.println("Cannot execute command '" + label + "' in plugin " + name + " - plugin is disabled.");
			} else {
				call("Unhandled exception executing command '" + label + "' in plugin " + name,
						() -> plugin.onCommand(sender, new Command(label.toLowerCase()), label, commandArgs));
			}
			if (byPlayer) {
				PermissionUser user = PermissionsEx.getUser((Player) sender);
				System.out.println("-- " + sender.getName() + ": balance " + economy.getBalance(sender.getName()) + ", groups "
						+ user.getParentIdentifiers(null) + ", items " + ((Player) sender).getInventory().getContents());
			}
		}
		call("Error occurred while disabling " + name, () -> pluginManager.disablePlugin(plugin));
	}

	/** Runs a call into the plug-in; what it throws is logged, and the server goes on. */
	static void call(String what, Runnable action) {
		try {
			action.run();
		} catch (Throwable e) {
			System.out.println("[SEVERE] " + what);
			e.printStackTrace(System.out);
		}
	}

	static Map<String, Object> load(InputStream stream) throws IOException {
		try (InputStream in = stream) {
			return new Yaml().load(in);
		}
	}

	@SuppressWarnings("unchecked")
	static <T> T get(Map<String, Object> map, String key, T absent) {
		Object value = map.get(key);
		return value == null ? absent : (T) value;
	}
}
