// Stand-in for the Bukkit API: a player's 36 item slots, copied in and out so no two inventories share them.
package org.bukkit.inventory;

import java.util.Arrays;

public class PlayerInventory {
	private ItemStack[] slots = new ItemStack[36];

	public ItemStack[] getContents() {
		return slots.clone();
	}

	public void setContents(ItemStack[] items) {
		slots = Arrays.copyOf(items, 36);
	}

	public void clear() {
		Arrays.fill(slots, null);
	}
}
