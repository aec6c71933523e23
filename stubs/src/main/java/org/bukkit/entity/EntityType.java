// Stand-in for Bukkit's org.bukkit.entity.EntityType: the player and a few mobs.
package org.bukkit.entity;

public enum EntityType {
	PLAYER, ZOMBIE, SKELETON, CREEPER, SPIDER, COW, PIG, SHEEP
}
