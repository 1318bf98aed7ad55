package me.TheGame.Rankuppo;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/* 
 * La classe "takeCost" permette di effettuare dei controlli relativi al costo di qualcosa.
 * Possiede tre metodi: takeMoney (rimuove soldi); takeItemStack (rimuove oggetti); canAfford (controlla se il player può
 * pagare qualcosa)
 */
public class takeCost {
	
	/**
	 * The balance is checked again here, and the result of withdrawPlayer is not read.
	 */
	public static boolean takeMoney(Player p, Economy econ, double cost) {
		if (econ.getBalance(p.getName()) >= cost) {
			econ.withdrawPlayer(p.getName(), cost);
			return true;
		} else {
			return false;
		}
	}
	
	
	public static boolean takeItemStack(Player p, ItemStack[] items) {
		boolean found = false;
		for (ItemStack item : items) {
			// found becomes true when any single entry is present or is AIR, so checking that all
			// items are present is left to canAfford.
			if ((p.getInventory().containsAtLeast(item, item.getAmount())) || (item.equals(new ItemStack(Material.AIR)))) {
				found = true;
			}
		}
		if (found) {
			// The whole array is passed to removeItem, AIR entries included.
			p.getInventory().removeItem(items);
			if (items.length != 0) {
				return true;
			}
		} else {
			return false;
		}
		return false;

	}
	
	
	public static boolean canAfford(Player p, Economy econ, double cost, ItemStack[] itemCost) {

		boolean hasItems = true;

		for (ItemStack item : itemCost) {
			// AIR entries are skipped, so the placeholder item cost always passes.
			if ((!item.equals(new ItemStack(Material.AIR))) && !(p.getInventory().containsAtLeast(item, item.getAmount()))) {
				hasItems = false;
			}
		}

		boolean hasMoney = false;

		if (econ.getBalance(p.getName()) >= cost) {
			hasMoney = true;
		}


		if ((hasItems == true) && (hasMoney == true)) {
			return true;
		} else {
			return false;
		}


	}
	
	

}
