// Stand-in for Bukkit's ItemStack.
package org.bukkit.inventory;

import org.bukkit.Material;

/**
 * Immutable, unlike Bukkit's ItemStack.
 */
public record ItemStack(Material getType, int getAmount) {
	public ItemStack(Material type) {
		this(type, 1);
	}

	public String toString() {
		return getType + " x" + getAmount;
	}
}
