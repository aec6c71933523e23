/*
 * Loads the plugin configuration on enable, registers an Interact listener, and handles an "add"
 * command that stores args[2] at config path args[0].args[1] only if that path is unset.
 */
package ch.belmenia.ATS;

import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class ATS extends JavaPlugin {

	// Configuration
	public static FileConfiguration config;

	@Override
	public void onDisable() {
		this.saveDefaultConfig();

	}

	@Override
	public void onEnable() {
		config = this.getConfig();
		this.getServer().getPluginManager().registerEvents(new Interact(), this);

		Bukkit.getLogger().log(Level.INFO,
				"Plugin :" + this.getConfig().getBoolean("Enable"));
		Bukkit.getLogger().log(Level.INFO,
				"AllPlayer :" + this.getConfig().getBoolean("AllPlayer"));
		saveDefaultConfig();

	}

	// Commander
	@Override
	public boolean onCommand(CommandSender sender, Command command,
			String label, String[] args) {
		boolean go = true;
		if (label.equals("add")) {
			if (sender.hasPermission("ATS.set")) {
				// With fewer than three arguments this returns false; senders without ATS.set get
				// no reply and true.
				if (args.length != 0 && args.length >= 3) {
					if (!this.getConfig().isSet(args[0] + "." + args[1])) {
						this.getConfig().set(args[0] + "." + args[1], args[2]);
						sender.sendMessage("Shortcut for " + args[1] + " to "
								+ args[2] + " add !");
					} else {
						sender.sendMessage("Shortcut already set");
					}
				} else {
					go = false;
				}
			}
		}
		// Saves on every command, even when nothing changed.
		this.saveConfig();
		return go;
	}
}
