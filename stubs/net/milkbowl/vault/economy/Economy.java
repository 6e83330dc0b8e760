// Vault stand-in.
package net.milkbowl.vault.economy;

import java.util.*;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Economy extends JavaPlugin {
	private Map<String, Double> balances = new HashMap<>();

	public String getName() {
		return "Vault";
	}

	public void onEnable() {
		getServer().register(Economy.class, this);
	}

	/**
	 * Always reports success here, unlike Vault, where the economy provider decides.
	 */
	public EconomyResponse depositPlayer(Player player, double amount) {
		System.out.println("[Vault] " + player.getName() + ": " + balances.merge(player.getName(), amount, Double::sum));
		return new EconomyResponse();
	}
}
