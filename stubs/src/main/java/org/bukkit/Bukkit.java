// Stand-in for Bukkit's org.bukkit.Bukkit: only the members that the plug-in calls.
package org.bukkit;

import java.util.logging.Logger;

public final class Bukkit {

	public static Logger getLogger() {
		return Logger.getLogger("Minecraft");
	}
}
