// Stand-in for Bukkit's org.bukkit.inventory.ItemStack: equal when type and amount are.
package org.bukkit.inventory;

import java.util.Objects;

import org.bukkit.Material;

public class ItemStack {

	private final Material type;
	private final int amount;

	public ItemStack(Material type, int amount) {
		this.type = type;
		this.amount = amount;
	}

	public Material getType() {
		return type;
	}

	/**
	 * Compares type and amount; Bukkit also compares durability and meta.
	 */
	@Override
	public boolean equals(Object other) {
		return other instanceof ItemStack && ((ItemStack) other).type == type
				&& ((ItemStack) other).amount == amount;
	}

	@Override
	public int hashCode() {
		return Objects.hash(type, amount);
	}
}
