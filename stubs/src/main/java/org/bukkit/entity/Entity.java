// Stand-in for Bukkit's org.bukkit.entity.Entity: its type, granted permission nodes and the messages it is sent.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.command.CommandSender;

public class Entity implements CommandSender {

	public final Set<String> permissions = new HashSet<>();
	public final List<String> messages = new ArrayList<>();
	private final EntityType type;

	public Entity(EntityType type) {
		this.type = type;
	}

	public EntityType getType() {
		return type;
	}

	@Override
	public boolean hasPermission(String name) {
		return permissions.contains(name);
	}

	@Override
	public void sendMessage(String message) {
		messages.add(message);
		System.out.println("[" + type + " is sent] " + message);
	}
}
