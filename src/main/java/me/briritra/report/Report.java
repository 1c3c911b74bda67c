/*
 * Lets in-game players report another online player with a reason, and sends each report to online
 * players holding the report.alerts permission. onEnable registers that permission, onCommand
 * checks the sender, target and cooldown, and alertstaff delivers the message. A cooldown map kept
 * only in memory limits each reporter to one report every three minutes.
 */
package me.briritra.report;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Report extends JavaPlugin implements CommandExecutor {
	/**
	 * Maps a reporter's name to the epoch-millisecond time their cooldown ends; entries are
	 * overwritten but never removed.
	 */
	private Map<String, Long> reportTimer = new HashMap<String, Long>();

	@Override
	public void onEnable() {
		registerPermissions();
	}

	@Override
	public void onDisable() {
	}
	
	// Create Permission node for User to see when reported.
	public void registerPermissions() {
		PluginManager pm = getServer().getPluginManager();
		Permission alerts = new Permission("report.alerts");
		pm.addPermission(alerts);
	}

	// Command code.
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if (commandLabel.equalsIgnoreCase("report")) {
			if (!(sender instanceof Player)) {
				sender.sendMessage("Only players ingame can use this command.");
				return false;
			}
			Player player = (Player) sender;
			// One argument or fewer means no reason was given, so only usage is shown; the else-if
			// test below is then always true.
			if (args.length <= 1) {
				player.sendMessage(ChatColor.RED + "Correct usage: /report <player> <reason>");
			} else if (args.length >= 2) {
				Player target = Bukkit.getServer().getPlayer(args[0]);
				if (target != null) {
					if (!this.reportTimer.containsKey(player.getName())) {
						StringBuilder builder = new StringBuilder();
						for (int i = 1; i < args.length; i++) {
							// Each reason word gets one space after it, so the joined reason ends
							// with a trailing space.
							builder.append(new StringBuilder(String.valueOf(args[i])).append(" ").toString());
						}
						// Cooldown ends 180000 ms (three minutes) from now.
						this.reportTimer.put(player.getName(), System.currentTimeMillis() + 3 * 60 * 1000);
						player.sendMessage(ChatColor.GREEN + "Your report has been sent to all online staff members.");
						this.alertstaff(ChatColor.AQUA + "[Report] " + ChatColor.YELLOW + target.getName() + ChatColor.BLUE + " has been reported by " + ChatColor.RED + player.getName() + ChatColor.BLUE + " for " + ChatColor.YELLOW + builder.toString());
					} else {
						long diff = System.currentTimeMillis() - this.reportTimer.get(player.getName());
						// A positive diff means the stored end time has passed; at exactly zero
						// the player still has to wait.
						if (diff > 0) {
							StringBuilder builder = new StringBuilder();
							for (int i = 1; i < args.length; i++) {
								builder.append(new StringBuilder(String.valueOf(args[i])).append(" ").toString());
							}
							this.reportTimer.put(player.getName(), System.currentTimeMillis() + 3 * 60 * 1000);
							player.sendMessage(ChatColor.GREEN + "Your report has been sent to all online staff members.");
							this.alertstaff(ChatColor.AQUA + "[Report] " + ChatColor.YELLOW + target.getName() + ChatColor.BLUE + " has been reported by " + ChatColor.RED + player.getName() + ChatColor.BLUE + " for " + ChatColor.YELLOW + builder.toString());
						} else {
							long timeRemaining = this.reportTimer.get(player.getName()) - System.currentTimeMillis();
							// Adding 59999 rounds up to whole minutes: 61000 ms left gives 120999
							// / 60 = 2016, then / 1000 = 2 minutes.
							player.sendMessage(ChatColor.RED + "You must wait " + (timeRemaining + 59999) / 60 / 1000 + " minutes before reporting someone again");
						}
					}
				} else {
					player.sendMessage(ChatColor.RED + "Player not found/offline");
				}
			}
		}
		// Returning true keeps Bukkit from printing the command's usage text.
		return true;
	}

	// Sends the message to every online player with the report.alerts permission.
	public void alertstaff(String message) {
		for (Player staff : getServer().getOnlinePlayers()) {
			if (staff.hasPermission("report.alerts")) {
				staff.sendMessage(message);
			}
		}
	}
}
