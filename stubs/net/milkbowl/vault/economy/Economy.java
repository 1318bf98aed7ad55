// Stand-in for Vault's Economy: the members this plug-in calls, by player name.
package net.milkbowl.vault.economy;

public interface Economy {
	double getBalance(String playerName);

	void withdrawPlayer(String playerName, double amount);
}
