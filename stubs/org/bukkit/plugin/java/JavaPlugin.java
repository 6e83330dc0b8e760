// Bukkit stand-in.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.plugin.Plugin;

public class JavaPlugin implements Plugin {
	private Server server;
	private Config config;

	/**
	 * Uses the class's simple name; Bukkit takes the name from plugin.yml.
	 */
	public String getName() {
		return getClass().getSimpleName();
	}

	public Server getServer() {
		return server;
	}

	public File getDataFolder() {
		return new File(server.getPluginsFolder(), getName());
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public void setServer(Server server) {
		this.server = server;
	}

	public Command getCommand(String name) {
		return server.getCommand(name);
	}

	private File configFile() {
		return new File(getDataFolder(), "config.yml");
	}

	/**
	 * An existing file makes Files.copy throw and print a stack trace; Bukkit leaves an existing
	 * config silently.
	 */
	public void saveDefaultConfig() {
		getDataFolder().mkdirs();
		try {
			Files.copy(getClass().getResourceAsStream("/config.yml"), configFile().toPath());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public Config getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	public void reloadConfig() {
		config = new Config();
		config.yaml.setDefaults(YamlConfiguration.loadConfiguration(new InputStreamReader(
				getClass().getResourceAsStream("/config.yml"), StandardCharsets.UTF_8)));
	}

	public void saveConfig() {
		try {
			getConfig().yaml.save(configFile());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public class Config {
		private YamlConfiguration yaml = YamlConfiguration.loadConfiguration(configFile());

		public boolean isSet(String path) {
			return yaml.isSet(path);
		}

		public int getInt(String path) {
			return yaml.getInt(path);
		}

		public String getString(String path) {
			return yaml.getString(path);
		}

		public Config options() {
			return this;
		}

		public void copyDefaults(boolean copy) {
			yaml.getOptions().setCopyDefaults(copy);
		}
	}
}
