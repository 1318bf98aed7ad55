// Stand-in for an economy plug-in behind Vault: balances in memory, by player name.
package standin;

import java.util.HashMap;
import java.util.Map;

import net.milkbowl.vault.economy.Economy;

public class MemoryEconomy implements Economy {
	final Map<String, Double> balances = new HashMap<String, Double>();

	@Override
	public double getBalance(String playerName) {
		Double balance = balances.get(playerName);
		return balance == null ? 0 : balance;
	}

	@Override
	public void withdrawPlayer(String playerName, double amount) {
		balances.put(playerName, getBalance(playerName) - amount);
	}
}
