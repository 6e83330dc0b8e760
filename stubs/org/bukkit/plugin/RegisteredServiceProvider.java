// Bukkit stand-in.
package org.bukkit.plugin;

public class RegisteredServiceProvider<T> {
	private T provider;

	/**
	 * Takes only the provider, unlike Bukkit, whose constructor also takes service class, priority
	 * and plugin.
	 */
	public RegisteredServiceProvider(T provider) {
		this.provider = provider;
	}

	public T getProvider() {
		return provider;
	}
}
