/*
 * Handles the rankup command for one player: it reads the player's PermissionsEx parent groups and
 * passes them to Util to get a list of candidate groups. Depending on that list, it either lists
 * the choices or charges money through Vault and removes items from the inventory, then replaces
 * the player's parent group. The constructor loads config.yml and hooks the Vault economy; without
 * Vault the plugin is disabled. The plugin, file and YAML fields are static, so every instance
 * shares the last loaded ones.
 */
package me.TheGame.Rankuppo;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

import ru.tehkode.permissions.PermissionUser;
import ru.tehkode.permissions.bukkit.PermissionsEx;

public class Algoritmo {

	static JavaPlugin plugin;
	static File f;
	public static YamlConfiguration y;
	Util util;
	Economy econ = null;
	GroupAndWay gNw;

	public Algoritmo(JavaPlugin p) {
		plugin = p;
		f = new File(plugin.getDataFolder(), "config.yml");
		y = YamlConfiguration.loadConfiguration(f);
		util = new Util(plugin);
		gNw = new GroupAndWay(plugin);
		// If no economy provider is found, econ stays null and the plugin asks Bukkit to disable
		// itself.
		if (!setupEconomy()) {
			plugin.getLogger().severe(String.format("[%s] - Disabled due to no Vault dependency found!", plugin.getDescription().getName()));
			plugin.getServer().getPluginManager().disablePlugin(plugin);
			return;
		}
	}

	/**
	 * Returns true only when the Vault plugin is loaded and a registered Economy provider exists,
	 * storing that provider in econ for the withdrawals below.
	 */
	public boolean setupEconomy() {
		if (plugin.getServer().getPluginManager().getPlugin("Vault") == null) {
			return false;
		}
		RegisteredServiceProvider<Economy> rsp = plugin.getServer().getServicesManager().getRegistration(Economy.class);
		if (rsp == null) {
			return false;
		}
		econ = rsp.getProvider();
		return econ != null;
	}

	/**
	 * Only acts when the player has exactly one parent group. More than one candidate lists them
	 * all; a single candidate is bought directly. Returns false on every path.
	 */
	public boolean rankup(Player player) {
		PermissionUser user = PermissionsEx.getUser(player);
		List<String> USERgroups = user.getParentIdentifiers(null);

		List<String> values = util.groupCheck(USERgroups, gNw);
		if (USERgroups.size() > 0) {
			if (USERgroups.size() == 1) {
				if (values.size() > 1) {
					player.sendMessage(ChatColor.GREEN + "Scegli il tuo prossimo grado scrivendo /rankup (nomegrado):");
					for (String w : values) {
						player.sendMessage(ChatColor.AQUA + "- " + w);
					}
				} else if (Util.Success && values != USERgroups) {
					// On success the order is: message, withdraw getMoneyCost from the economy,
					// remove the cost items from the inventory, then set the parent to the group
					// Util derives from the same list.
					if (util.canAfford(util.getCost(values), player, econ)) {
						player.sendMessage(ChatColor.GREEN + "Hai speso: $" + util.getCost(values).getMoneyCost() + "\nSei diventato " + values.get(0) + "!");
						econ.withdrawPlayer(player, util.getCost(values).getMoneyCost());
						player.getInventory().removeItem(util.getItemStack(values));
						user.setParentsIdentifier(util.getNextGroup(values), null);
					} else {
						player.sendMessage(ChatColor.RED + "Non hai il necessario per salire di rank!");
						player.sendMessage(ChatColor.GREEN + "Ti servono: " + util.getCost(values).getMoneyCost() + "$");
						player.sendMessage(ChatColor.GREEN + util.getCost(values).getList());
					}
				} else
					player.sendMessage(ChatColor.RED + "Non esistono altri gradi che tu possa aquisire");
				if (USERgroups.size() > 1) {
					plugin.getLogger().warning("Multi group not finished yet!");
					// TODO Multi group
				}
			} else
				plugin.getLogger().warning("The player " + player + " has not a group!");
		}
		return false;
	}

	/**
	 * Same flow as rankup, but the target is the group the player named in args[0], so args needs
	 * at least one element or the access throws.
	 */
	public boolean theWaySplits(Player player, String[] args) {
		PermissionUser user = PermissionsEx.getUser(player);
		List<String> USERgroups = user.getParentIdentifiers(null);

		List<String> values = util.groupCheck(USERgroups, gNw);
		// A one-element list holding the requested name, handed to Util in place of the candidate
		// list so cost and next group are looked up for the chosen group.
		List<String> val = Arrays.asList(args[0]);
		if (USERgroups.size() > 0) {
			if (USERgroups.size() == 1) {
				// Example: candidates [A, B] with args[0] = "C" enters here and gets the "Grado
				// inesistente" message; candidates [A] with "A" goes to the purchase path.
				if (values.size() > 1 || values.contains(args[0])) {
					if (values.contains(args[0]))
						if (Util.Success && val != USERgroups) {
							if (util.canAfford(util.getCost(val), player, econ)) {
								player.sendMessage(ChatColor.GREEN + "Hai speso: $" + util.getCost(val).getMoneyCost() + "\nSei diventato " + val.get(0) + "!");
								econ.withdrawPlayer(player, util.getCost(val).getMoneyCost());
								player.getInventory().removeItem(util.getItemStack(val));
								user.setParentsIdentifier(util.getNextGroup(val), null);
							} else {
								player.sendMessage(ChatColor.RED + "Non hai il necessario per salire di rank!");
								player.sendMessage(ChatColor.GREEN + "Ti servono: " + util.getCost(val).getMoneyCost() + "$");
								player.sendMessage(ChatColor.GREEN + util.getCost(val).getList());
							}
						} else
							player.sendMessage(ChatColor.RED + "Non esistono altri gradi che tu possa aquisire");
					else
						player.sendMessage(ChatColor.RED + "Grado inesistente o non sbloccato");
				} else if (values.size() != 0) {
					// Reached when there is exactly one candidate and the argument doesn't match
					// it, e.g. candidates [A] with "X": the choice list is shown with the
					// candidate count appended.
					player.sendMessage(ChatColor.GREEN + "Scegli il tuo prossimo grado scrivendo /rankup (nomegrado):" + values.size());
					for (String w : values) {
						player.sendMessage(ChatColor.AQUA + "- " + w);
					}
				} else
					player.sendMessage(ChatColor.RED + "Non esistono altri gradi che tu possa aquisire");
				if (USERgroups.size() > 1) {
					plugin.getLogger().warning("Multi group not finished yet!");
					// TODO Multi group
				}
			} else
				plugin.getLogger().warning("The player " + player + " has not a group!");
		}
		return false;
	}
	
}
