// Stand-in for Bukkit's org.bukkit.Server: only the members that the plug-in calls.
package org.bukkit;

import org.bukkit.plugin.PluginManager;

public interface Server {

	PluginManager getPluginManager();
}
