// Stand-in for Bukkit's org.bukkit.command.CommandSender: only the members that the plug-in calls.
package org.bukkit.command;

public interface CommandSender {

	boolean hasPermission(String name);

	void sendMessage(String message);
}
