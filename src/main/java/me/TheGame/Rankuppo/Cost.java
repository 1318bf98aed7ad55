/*
 * Holds one rank's price, a money amount and an item array; getList joins each item's toString,
 * each preceded by a space.
 */
package me.TheGame.Rankuppo;

import org.bukkit.inventory.ItemStack;

class Cost {

	private int money;
	private ItemStack[] itemStack;

	public Cost(int money, ItemStack[] itemStack) {
		this.money = money;
		this.itemStack = itemStack;
	}

	public int getMoneyCost() {
		return money;
	}

	public ItemStack[] getItemCost() {
		return itemStack;
	}
	
	public String getList() {
		String lista = "";
		for(ItemStack item : itemStack){
			lista += " " + item.toString();
		}
		return lista;
	}
}
