package ch.belmenia.ATS;

import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class ATS extends JavaPlugin {
	
	/**
	 * Shared with Interact, which reads it on every event. It stays null until onEnable assigns
	 * it.
	 */
	public static FileConfiguration config;
	
	public void onDisable(){
		saveDefaultConfig();
	}
	
	public void onEnable(){
		config = getConfig();
		this.getServer().getPluginManager().registerEvents(new Interact(), this);
		Bukkit.getLogger().log(Level.INFO, "Plugin :" +getConfig().getBoolean("Enable"));
		Bukkit.getLogger().log(Level.INFO, "AllPlayer :" +getConfig().getBoolean("AllPlayer"));
		// Writes the bundled config.yml only when no config file exists yet.
		saveDefaultConfig();
	}

}
