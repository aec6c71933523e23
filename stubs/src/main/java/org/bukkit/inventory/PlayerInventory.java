// Stand-in for Bukkit's org.bukkit.inventory.PlayerInventory: 36 slots, an empty one is null.
package org.bukkit.inventory;

import java.util.HashMap;

import org.bukkit.Material;

public class PlayerInventory {

	private final ItemStack[] slots = new ItemStack[36];

	public ItemStack getItem(int slot) {
		return slots[slot];
	}

	public void setItem(int slot, ItemStack item) {
		slots[slot] = item;
	}

	public HashMap<Integer, ItemStack> all(Material type) {
		HashMap<Integer, ItemStack> found = new HashMap<>();
		for (int i = 0; i < slots.length; i++) {
			if (slots[i] != null && slots[i].getType() == type) {
				found.put(i, slots[i]);
			}
		}
		return found;
	}

	/**
	 * Fixed at 0; Bukkit gives the selected hotbar slot.
	 */
	public int getHeldItemSlot() {
		return 0;
	}

	public int first(ItemStack item) {
		for (int i = 0; i < slots.length; i++) {
			if (item.equals(slots[i])) {
				return i;
			}
		}
		return -1;
	}

	public void clear(int slot) {
		slots[slot] = null;
	}

	/**
	 * Never merges stacks or returns leftovers, unlike Bukkit's addItem.
	 */
	public void addItem(ItemStack... items) {
		for (ItemStack item : items) {
			for (int i = 0; i < slots.length && item.getType() != Material.AIR; i++) {
				if (slots[i] == null) {
					slots[i] = item;
					break;
				}
			}
		}
	}
}
