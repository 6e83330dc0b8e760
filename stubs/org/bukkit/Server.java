// Bukkit stand-in; main is the example host.
package org.bukkit;

import java.io.File;
import java.util.*;
import java.util.concurrent.*;

import net.milkbowl.vault.economy.Economy;

import org.black_ixx.playerpoints.PlayerPoints;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.lorlevio.lixi.LiXi;

public class Server extends ScheduledThreadPoolExecutor {
	private File pluginsFolder;
	private Map<String, Player> players = new HashMap<>();
	private Map<String, JavaPlugin> plugins = new HashMap<>();
	private Map<Class<?>, RegisteredServiceProvider<?>> services = new HashMap<>();
	private Map<String, Command> commands = new HashMap<>();
	private Player console = new Player("CONSOLE", true);

	public Server(File pluginsFolder, String... players) {
		super(1);
		this.pluginsFolder = pluginsFolder;
		Arrays.stream(players).forEach(name -> this.players.put(name, new Player(name, false)));
	}

	public static Server start(File pluginsFolder, String... players) {
		Server server = new Server(pluginsFolder, players);
		server.enablePlugin(new Economy());
		server.enablePlugin(new PlayerPoints());
		return server;
	}

	public static void main(String[] args) {
		Server server = start(new File("plugins"), args);
		server.enablePlugin(new LiXi());
		Scanner in = new Scanner(System.in, "UTF-8");
		while (in.hasNextLine()) {
			String line = in.nextLine();
			server.execute(() -> server.dispatchCommand(server.console, line));
		}
		server.execute(server::shutdown);
	}

	public Server getPluginManager() {
		return this;
	}

	public Server getServicesManager() {
		return this;
	}

	public Server getScheduler() {
		return this;
	}

	public File getPluginsFolder() {
		return pluginsFolder;
	}

	public Plugin getPlugin(String name) {
		return plugins.get(name);
	}

	public void enablePlugin(JavaPlugin plugin) {
		plugins.put(plugin.getName(), plugin);
		plugin.setServer(this);
		plugin.onEnable();
	}

	public void disablePlugin(JavaPlugin plugin) {
		if (plugins.remove(plugin.getName()) != null) {
			plugin.onDisable();
		}
	}

	public <T> void register(Class<T> service, T provider) {
		services.put(service, new RegisteredServiceProvider<>(provider));
	}

	@SuppressWarnings("unchecked")
	public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
		return (RegisteredServiceProvider<T>) services.get(service);
	}

	/**
	 * Runs on this executor's single thread after ticks × 50 ms and returns nothing; Bukkit runs
	 * it on the main thread and returns a task id.
	 */
	public void scheduleSyncDelayedTask(Plugin plugin, Runnable task, long ticks) {
		schedule(task, ticks * 50, TimeUnit.MILLISECONDS);
	}

	public void broadcastMessage(String message) {
		console.sendMessage(message);
		players.values().forEach(player -> player.sendMessage(message));
	}

	public CommandSender getConsoleSender() {
		return console;
	}

	/**
	 * Exact, case-sensitive lookup here; Bukkit also matches a unique name prefix, ignoring case.
	 */
	public Player getPlayer(String name) {
		return players.get(name);
	}

	/**
	 * Creates a command for any name; Bukkit gives null for commands not declared in plugin.yml.
	 */
	public Command getCommand(String name) {
		return commands.computeIfAbsent(name, Command::new);
	}

	public boolean dispatchCommand(CommandSender sender, String line) {
		String[] words = line.split(" ");
		Command command = commands.get(words[0]);
		return command != null && command.execute(sender, Arrays.copyOfRange(words, 1, words.length));
	}

	public void shutdown() {
		plugins.values().forEach(JavaPlugin::onDisable);
		plugins.clear();
		shutdownNow();
	}
}
