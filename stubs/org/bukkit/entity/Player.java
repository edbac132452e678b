// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;

/**
 * Extends only CommandSender here, whereas Bukkit's Player also extends HumanEntity and other
 * interfaces.
 */
public interface Player extends CommandSender {
    World getWorld();

    ItemStack getItemInHand();
}
