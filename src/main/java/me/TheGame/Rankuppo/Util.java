/*
 * Supports paying for a group and showing its price. takeCost runs the static checks of takeCost
 * in a fixed order: affordability, then items, then money. getCostMessage builds coloured chat
 * text listing the money and item costs.
 */
package me.TheGame.Rankuppo;

import com.flobi.WhatIsIt.WhatIsIt;

import java.util.List;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

/*
 * La classe "Util" contiene funzioni di supporto per il pagamento di un gruppo
 * e per il messaggio con il suo costo
 */

public class Util {
	
	private static JavaPlugin pl;
	private static YamlConfiguration config;
	private readConfig rc;
	List<Way> ways;
	List<Group> groups;

	Util(JavaPlugin plugin) {
		Util.pl = plugin;
	}
	
	/**
	 * Affordability is checked before either removal, so nothing is taken from a player who lacks
	 * the money or the items.
	 */
	public boolean takeCost(Player p, Group g, Economy econ) {
		ItemStack[] itemCost = g.getItemsCost();
		double cost = g.getCost();
		if (takeCost.canAfford(p, econ, cost, itemCost)) {
			if (takeCost.takeItemStack(p, itemCost)) {
				if (takeCost.takeMoney(p, econ, cost)) {
					return true;
				} else {
					return false;
				}
			} else {
				return false;
			}
		} else {
			return false;
		}
	}
	
	public String getCostMessage(Group g) {
		String message = "";
		// The money line appears only for costs of 1 or more; a cost of 0.5 or the default 0 shows
		// only the items section.
		if (!(g.getCost() < 1)) {
			message += ChatColor.YELLOW + "Soldi: " + g.getCost() + "\n";
		}
		message += ChatColor.YELLOW + "Oggetti: ";
		for (ItemStack item : g.getItemsCost()) {
			// Each array entry gives one bullet line; AIR, the marker for no item cost, is listed
			// as none.
			if (item.getType() != Material.AIR && item.getType() != null) {
				message += ChatColor.YELLOW + "\n• " + WhatIsIt.itemName(item, false) + ": " + item.getAmount();
			} else {
				message += ChatColor.YELLOW + "\n• nessuno";
			}
		}
		return message;
	}
	
	
}
