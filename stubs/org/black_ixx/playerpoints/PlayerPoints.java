// PlayerPoints stand-in.
package org.black_ixx.playerpoints;

import java.util.*;

import org.bukkit.plugin.java.JavaPlugin;

public class PlayerPoints extends JavaPlugin {
	private Map<UUID, Integer> points = new HashMap<>();

	/**
	 * Returns the plugin itself; PlayerPoints returns a separate API object.
	 */
	public PlayerPoints getAPI() {
		return this;
	}

	public boolean give(UUID player, int amount) {
		System.out.println("[PlayerPoints] " + player + ": " + points.merge(player, amount, Integer::sum));
		return true;
	}
}
