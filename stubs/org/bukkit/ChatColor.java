// Stand-in for the host's ChatColor: the colours this plug-in uses, each printing as § and its code.
package org.bukkit;

public enum ChatColor {
	YELLOW('e'), BOLD('l'), RED('c'), GREEN('a'), GOLD('6');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}
}
