// Stand-in for Bukkit's org.bukkit.entity.Player.
package org.bukkit.entity;

public class Player extends HumanEntity {

	public Player() {
		super(EntityType.PLAYER);
	}
}
