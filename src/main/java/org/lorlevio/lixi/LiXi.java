/*
 * Gives configured red-envelope packages of PlayerPoints points and Vault money to online players
 * through /lixi, and reloads the config through /lixireload. On enable it schedules a delayed
 * update check, hooks PlayerPoints and the Vault economy, makes sure the config exists, and
 * registers itself for both commands. The hooked playerPoints and econ fields are read later by
 * onCommand. Either may stay null, and then that reward part reports an error to the sender while
 * the rest of the command still runs.
 */
package org.lorlevio.lixi;

import java.io.File;
import java.io.IOException;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;

import org.lorlevio.pluginmcvnupdate.PluginMCVNUpdate;
import org.lorlevio.pluginmcvnupdate.Result;
import org.lorlevio.pluginmcvnupdate.UpdateResult;
import org.black_ixx.playerpoints.PlayerPoints;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class LiXi extends JavaPlugin implements CommandExecutor {

	public static Economy econ = null;
	private PlayerPoints playerPoints;

	/**
	 * A missing plugin casts to null and gives false. A plugin of another class under this name
	 * would throw ClassCastException.
	 */
	private boolean hookPlayerPoints() {
		Plugin plugin = getServer().getPluginManager().getPlugin("PlayerPoints");
		playerPoints = PlayerPoints.class.cast(plugin);
		 
		return playerPoints != null;
	}
	
	public void onEnable() {
		final LiXi pl = this;
		// Runs once on the main thread 30 ticks later, about 1.5 seconds at 20 ticks per second,
		// and reports the update result to the console.
		getServer().getScheduler().scheduleSyncDelayedTask(this,
				new Runnable() {
					@Override
					public void run() {
						getServer().broadcastMessage(
								ChatColor.GREEN + "Lì xì đã bật!");
						// If the check throws IOException, only the stack trace is printed, and a
						// result matching none of the four cases prints nothing.
						try {
							UpdateResult r = PluginMCVNUpdate
									.create(new Update().get());
							if (r.messages.equals(Result.NEWEST)) {
								getServer().getConsoleSender().sendMessage(
										ChatColor.GREEN + "Phiên bản mới nhất! "
												+ r.newestVersion);
							} else if (r.messages.equals(Result.OUTDATED)) {
								getServer()
										.getConsoleSender()
										.sendMessage(
												ChatColor.RED
														+ "Phiên bản cũ, hãy cập nhật! Bản mới: "
														+ r.newestVersion);
							} else if (r.messages.equals(Result.NO_RESULT)) {
								getServer().getConsoleSender().sendMessage(
										ChatColor.YELLOW
												+ "Không có kết quả kiểm tra cập nhật... Bản mới: "
												+ r.newestVersion);
							}else if (r.messages.equals(Result.BANNED)) {
								getServer().broadcastMessage("Ban plugin LiXi vì dùng nhiều ip!");
								getServer().getPluginManager().disablePlugin(pl);
							}
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}, 30L);
		
		 if (hookPlayerPoints()) {
            getServer().broadcastMessage(ChatColor.GREEN + "Đã liên kết với PlayerPoint.");
        } else {
        	getServer().broadcastMessage(ChatColor.RED + "Không tìm thấy PlayerPoint!");
        }
		
		if (setupEconomy()) {
			 getServer().broadcastMessage(ChatColor.GREEN + "Đã liên kết với Vault.");
		} else {
			 getServer().broadcastMessage(ChatColor.RED + "Không tìm thấy Vault!");
		}
		 	// The default config is written only when the file is absent, so edited values
		 	// survive. copyDefaults and saveConfig then add any missing default keys to the file.
		 	File f = new File(getDataFolder(), "config.yml");
		 	if(!f.exists()){
		 		saveDefaultConfig();
		 	}
	        getConfig().options().copyDefaults(true);
	        saveConfig();
	        getCommand("lixi").setExecutor(this);
	       getCommand("lixireload").setExecutor(this);
    }

	public void onDisable() {
		getServer().broadcastMessage(ChatColor.RED + "Lì xì đã tắt!");
	}
	
	/**
	 * Returns false when Vault is absent or no economy provider is registered, leaving econ as it
	 * was.
	 */
	private boolean setupEconomy() {
        if (getServer().getPluginManager().getPlugin("Vault") == null) {
            return false;
        }
        RegisteredServiceProvider<Economy> rsp = getServer().getServicesManager().getRegistration(Economy.class);
        if (rsp == null) {
            return false;
        }
        econ = rsp.getProvider();
        return econ != null;
    }
	
	@SuppressWarnings("deprecation")
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		if (cmd.getName().equals("lixi")) {
			// Usage is /lixi <package> <player>, and extra arguments are ignored. For example,
			// /lixi tet Steve with baolixi.tet.point 10 and baolixi.tet.money 50 gives Steve 10
			// points and deposits 50.
			if(1<args.length){
			if(sender.hasPermission("lixi.give")){
				if(this.getConfig().isSet("baolixi."+args[0])){
					// Looks the player up by name, the deprecated call that the SuppressWarnings
					// covers.
					Player p = this.getServer().getPlayer(args[1]);
					if(p!=null&&p.isOnline()){
						// Point and money keys are each optional and independent. A failed part is
						// reported to the sender, but the player is still notified and the command
						// returns true.
						if(this.getConfig().isSet("baolixi."+args[0]+".point")){
							if(playerPoints==null||!playerPoints.getAPI().give(p.getUniqueId(), this.getConfig().getInt("baolixi."+
									args[0]+".point"))){
								sender.sendMessage(ChatColor.RED + "Xảy ra lỗi với point!");
							}
						}
						if(this.getConfig().isSet("baolixi."+args[0]+".money")){
							int m = this.getConfig().getInt("baolixi."+
									args[0]+".money");
							// A null econ gives a null response, which the message below reports
							// as Vault missing.
							EconomyResponse er = econ==null?null:econ.depositPlayer(p, m);
							if(er==null||!er.transactionSuccess()){
								sender.sendMessage(ChatColor.RED + "Xảy ra lỗi với money: "+(er==null?"Không tìm thấy Vault!":er.errorMessage));
							}
						}
						// Falls back to the package key when no name is set, and turns & colour
						// codes from the config into § formatting codes.
						p.sendMessage(ChatColor.YELLOW + "Bạn nhận được một bao lì xì "+java.util.Objects.toString(this.getConfig().getString("baolixi."+args[0]+".name"), args[0]).replace("&", "§"));
						sender.sendMessage(ChatColor.GREEN + "Đã tặng bao lì xì cho "+p.getName());
						return true;
					}else{
						sender.sendMessage(ChatColor.RED + "Không có người chơi này!");
						return false;
					}
				}else{
					sender.sendMessage(ChatColor.RED + "Không có bao lì xì này!");
					return false;
				}
			}else{
				sender.sendMessage(ChatColor.RED + "Bạn không có quyền!");
				return false;
			}
			}else{
				sender.sendMessage(ChatColor.RED + "Bạn vui lòng nhập đủ /lixi <phong-bao-lì-xì> <người-nhận> !");
				return false;
			}
		}else if(cmd.getName().equals("lixireload")){
			if(sender.hasPermission("lixi.reload")){
				// Rereads config.yml from disk before writing it back, so edits to the file take
				// effect.
				this.reloadConfig();
				this.saveConfig();
				sender.sendMessage(ChatColor.GREEN + "Đã nạp lại config!");
				return true;
			}else{
				sender.sendMessage(ChatColor.RED + "Bạn không có quyền!");
				return false;
		}
		
	}
		// Reached only for command names other than the two handled above.
		return false;
	}
}
