// Stand-in for Bukkit's Block.
package org.bukkit.block;

import org.bukkit.inventory.ItemStack;

public interface Block {
    int getTypeId();

    int getX();

    int getY();

    int getZ();

    boolean breakNaturally(ItemStack tool);
}
