// Stand-in for the host's ItemStack: a type, an amount (1 unless set) and a durability (the data value).
package org.bukkit.inventory;

import org.bukkit.Material;

public class ItemStack {
	final Material type;
	int amount = 1;
	short durability;

	public ItemStack(Material type) {
		if (type == null) {
			throw new IllegalArgumentException("Material cannot be null");
		}
		this.type = type;
	}

	public Material getType() {
		return type;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public void setDurability(short durability) {
		this.durability = durability;
	}

	/** Same type and durability, whatever the amount. */
	public boolean isSimilar(ItemStack other) {
		return other != null && type == other.type && durability == other.durability;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof ItemStack && isSimilar((ItemStack) o) && amount == ((ItemStack) o).amount;
	}

	@Override
	public int hashCode() {
		return (type.hashCode() * 31 + durability) * 31 + amount;
	}

	@Override
	public String toString() {
		return type + (durability != 0 ? ":" + durability : "") + " x " + amount;
	}
}
