// Stand-in for WorldGuard: building is refused inside the protected x/z areas added to it.
package com.sk89q.worldguard.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class WorldGuardPlugin extends JavaPlugin {
    private final List<int[]> areas = new ArrayList<>();

    public void protect(int minX, int minZ, int maxX, int maxZ) {
        areas.add(new int[] {minX, minZ, maxX, maxZ});
    }

    public boolean canBuild(Player player, Block block) {
        for (int[] area : areas) {
            if (block.getX() >= area[0] && block.getZ() >= area[1] && block.getX() <= area[2] && block.getZ() <= area[3]) {
                return false;
            }
        }
        return true;
    }
}
