// Stand-in for Bukkit's org.bukkit.event.entity.EntityDamageByEntityEvent: who damages whom.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

/**
 * No damage value or cancelling, unlike Bukkit's.
 */
public class EntityDamageByEntityEvent {

	private final Entity damager;
	private final Entity entity;

	public EntityDamageByEntityEvent(Entity damager, Entity entity) {
		this.damager = damager;
		this.entity = entity;
	}

	public Entity getDamager() {
		return damager;
	}

	public Entity getEntity() {
		return entity;
	}
}
