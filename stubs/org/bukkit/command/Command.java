// Bukkit stand-in.
package org.bukkit.command;

public class Command {
	private String name;
	private CommandExecutor executor;

	public Command(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	/**
	 * Calls the executor directly; Bukkit's PluginCommand first checks permission.
	 */
	public boolean execute(CommandSender sender, String[] args) {
		return executor.onCommand(sender, this, name, args);
	}
}
