package me.TheGame.Rankuppo;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

/*
 * La classe "Group" ha al suo interno tutte i campi che possono comporre un gruppo tramite
 * la funzione "getWays()" nella classe readConfig
 */
public class Group {
	
	private String name;
	private String groupName;
	private double cost;
	private ItemStack[] itemsCost;
	
	/**
	 * name receives the display text and groupName the key that getIdentifier returns; readConfig
	 * passes the PermissionsEx prefix first and the config key second.
	 */
	public Group(String name, String groupName, double cost,ItemStack[] itemsCost) {
		this.groupName = groupName;
		this.name = name;
		this.cost = cost;
		this.itemsCost = itemsCost;
	}
	/**
	 * Placeholder for "no group": the identifier stays null and the item cost is one AIR stack,
	 * which the cost checks skip.
	 */
	public Group() {
		this.name = null;
		this.cost = 0;
		this.itemsCost = new ItemStack[] {new ItemStack(Material.AIR)};
	}
	
	public String getName() {
		return this.name;
	}

	public String getIdentifier() {
		return this.groupName;
	}
	
	public double getCost() {
		return this.cost;
	}
	
	public ItemStack[] getItemsCost() {
		return this.itemsCost;
	}
	
	
	
	
}
