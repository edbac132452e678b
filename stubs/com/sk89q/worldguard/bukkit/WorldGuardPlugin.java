// Stand-in for WorldGuard: no building in protected x/z areas.
package com.sk89q.worldguard.bukkit;

import java.awt.Rectangle;
import java.util.Arrays;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class WorldGuardPlugin extends JavaPlugin {
    private final Rectangle[] areas;

    public WorldGuardPlugin(Rectangle... areas) {
        this.areas = areas;
    }

    /**
     * The player is ignored here; WorldGuard itself checks that player's region rights.
     */
    public boolean canBuild(Player player, Block block) {
        return Arrays.stream(areas).noneMatch(area -> area.contains(block.getX(), block.getZ()));
    }
}
