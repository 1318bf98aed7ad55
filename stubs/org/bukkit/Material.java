// Stand-in for the host's Material: a handful of materials with their legacy numeric ids.
package org.bukkit;

public enum Material {
	AIR(0), STONE(1), DIRT(3), COBBLESTONE(4), TNT(46), DIAMOND(264), IRON_INGOT(265), GOLD_INGOT(266), GOLDEN_APPLE(322);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	/** The material with this id, or null when there is none. */
	public static Material getMaterial(int id) {
		for (Material m : values()) {
			if (m.id == id) {
				return m;
			}
		}
		return null;
	}
}
