// Stand-in for Bukkit's org.bukkit.command.Command: the plug-in calls none of its members.
package org.bukkit.command;

public class Command {
}
