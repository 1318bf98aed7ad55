// Stand-in for the host's player inventory: a list of stacks; AIR is never held.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.bukkit.Material;

public class PlayerInventory {
	private final List<ItemStack> stacks = new ArrayList<ItemStack>();

	public void addItem(ItemStack item) {
		if (item.type != Material.AIR) {
			stacks.add(item);
		}
	}

	public List<ItemStack> getContents() {
		return stacks;
	}

	/** Sums the amounts of the stacks of the item's type and durability. */
	public boolean containsAtLeast(ItemStack item, int amount) {
		int held = 0;
		for (ItemStack stack : stacks) {
			if (stack.isSimilar(item)) {
				held += stack.amount;
			}
		}
		return held >= amount;
	}

	/** Takes each item's amount across the stacks; returns, by argument index, what could not be taken. */
	public HashMap<Integer, ItemStack> removeItem(ItemStack... items) {
		HashMap<Integer, ItemStack> left = new HashMap<Integer, ItemStack>();
		for (int i = 0; i < items.length; i++) {
			int amount = items[i].amount;
			for (Iterator<ItemStack> it = stacks.iterator(); it.hasNext() && amount > 0;) {
				ItemStack stack = it.next();
				if (stack.isSimilar(items[i])) {
					int taken = Math.min(amount, stack.amount);
					amount -= taken;
					stack.amount -= taken;
					if (stack.amount == 0) {
						it.remove();
					}
				}
			}
			if (amount > 0) {
				ItemStack rest = new ItemStack(items[i].type);
				rest.amount = amount;
				rest.durability = items[i].durability;
				left.put(i, rest);
			}
		}
		return left;
	}
}
