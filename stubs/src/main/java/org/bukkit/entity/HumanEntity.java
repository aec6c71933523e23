// Stand-in for Bukkit's org.bukkit.entity.HumanEntity: an inventory whose slot 0 is the hand.
package org.bukkit.entity;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class HumanEntity extends Entity {

	private final PlayerInventory inventory = new PlayerInventory();

	public HumanEntity(EntityType type) {
		super(type);
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	/**
	 * Always slot 0; Bukkit reads the player's selected hotbar slot.
	 */
	public ItemStack getItemInHand() {
		ItemStack hand = inventory.getItem(0);
		return hand == null ? new ItemStack(Material.AIR, 0) : hand;
	}

	public void setItemInHand(ItemStack item) {
		inventory.setItem(0, item);
	}
}
