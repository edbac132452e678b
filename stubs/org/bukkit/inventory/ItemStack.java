// Stand-in for Bukkit's ItemStack class.
package org.bukkit.inventory;

public class ItemStack {
}
