// Stand-in for the WhatIsIt plug-in: an item's readable name, made from its material (GOLDEN_APPLE: "Golden Apple").
package com.flobi.WhatIsIt;

import org.bukkit.inventory.ItemStack;

public class WhatIsIt {

	public static String itemName(ItemStack item, boolean showData) {
		StringBuilder name = new StringBuilder();
		for (String word : item.getType().name().split("_")) {
			name.append(name.length() == 0 ? "" : " ").append(word.charAt(0)).append(word.substring(1).toLowerCase());
		}
		return name.toString();
	}
}
