/*
 * A Bukkit plugin that lets players on an opt-in list fell a whole trunk by breaking one block of
 * type id 17. The name list is read from config on enable, edited by the chainsaw command, and
 * written back on disable, so all three share enabledPlayers. A qualifying break is cancelled and
 * handed to removeTree, which climbs the column above the broken block and breaks logs around each
 * level. Nothing happens unless WorldGuard is loaded and lets the player build at that block.
 */
package be.mc.woutwoot.ChainSaw;

import com.sk89q.worldguard.bukkit.WorldGuardPlugin;

import java.io.IOException;
import java.util.List;

import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class ChainSaw extends JavaPlugin implements Listener {
    /**
     * Player names read from the players_enabled config key; it stays null until loadConfig runs.
     */
    List<String> enabledPlayers;
    
    public void onEnable() {
        getServer().getPluginManager().registerEvents(this, this);
        loadConfig();
        
        try {
            // An IOException from creating or starting metrics is swallowed, so enabling the
            // plugin still finishes.
            MetricsLite metrics = new MetricsLite(this);
            metrics.start();
        } catch (IOException e) {
            // Failed to submit the stats :-(
        }
    }
    
    private WorldGuardPlugin getWorldGuard() {
        Plugin plugin = getServer().getPluginManager().getPlugin("WorldGuard");
        // Returns null when no plugin is registered under that name or it is not a
        // WorldGuardPlugin; onBlockBreak then leaves the break as normal.
        if (plugin != null && plugin instanceof WorldGuardPlugin)
        	return (WorldGuardPlugin) plugin;
        return null;
    }

    
    public void onDisable() {
        // Writing the list back lets on/off choices made with the command survive a restart.
        getConfig().set("players_enabled", enabledPlayers);
        saveConfig();
    }
    
    @EventHandler
    public void onBlockBreak(BlockBreakEvent event) {
    	// Every nested check must pass: list loaded, block id 17, sender's exact name in the list,
    	// WorldGuard present. If any fails, the break goes ahead untouched.
    	if (enabledPlayers != null)
    		if (event.getBlock().getTypeId() == 17)
    			if (enabledPlayers.contains(event.getPlayer().getName()))
    				if (getWorldGuard() != null)
    					if (getWorldGuard().canBuild(event.getPlayer(), event.getBlock()))
    		                {
    		                    // Only cancel the event if they are allowed.
    		                    event.setCancelled(true);
    		                    // The clicked block is still a log because the event was
    		                    // cancelled, so removeTree breaks it too, as its first level.
    		                    removeTree(event.getBlock(), event.getPlayer().getWorld(), event.getPlayer());
    		                } else {
    		                    // This else belongs to the canBuild check, so the message is only
    		                    // sent when WorldGuard is loaded and refuses the player; the event
    		                    // is not cancelled here.
    		                    event.getPlayer().sendMessage("You are not allowed to build (or chop trees) here!");
    		                }
    }
    

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
    {
        if (command.getName().equalsIgnoreCase("chainsaw")) {
            // Only exactly "on" or "off" (case-sensitive) is accepted; anything else returns
            // false.
            if (args.length == 1) {
                if (args[0].equals("off")){
                    enabledPlayers.remove(sender.getName());
                    sender.sendMessage("Chainsaw disabled.");
                    return true;
                }
                if (args[0].equals("on")) {
                    if (!enabledPlayers.contains(sender.getName())) {
                        // Guarding against duplicates means a single remove in "off" always clears
                        // the name.
                        enabledPlayers.add(sender.getName());
                    }
                    sender.sendMessage("Chainsaw enabled.");
                    return true;
                }
            }
            return false;
        } else return false;
    }
    
    /**
     * Each pass handles one level: four arms of four blocks along -X, +X, -Z and +Z, each with
     * sideways scans of four blocks, then the centre, then moves one block up.
     */
    public void removeTree(Block block, World world, Player p) {
    	Block check = block;
    	int height = 1;
    	int i = 1;
    	// The climb stops at the first non-log directly above the original block, so logs above
    	// such a gap are never reached.
    	while (check.getTypeId() == 17) {
	    	Block checkL = check;
	    	for (int L = 1; L < 5; L++) {
	    		 // Break logs to the left first
	    		 Block check1 = checkL;
	    		 for (int i1 = 1; i1 < 5; i1++) {
	    			 check1 = world.getBlockAt(checkL.getX(), checkL.getY(), checkL.getZ() + i1);
	    			 if (check1.getTypeId() == 17) {
	    				 check1.breakNaturally(p.getItemInHand());
	    			 }
	    		 }
	    		 // to the right
	    		 Block check2 = checkL;
	    		 for (int i1 = 1; i1 < 5; i1++) {
	    			 check2 = world.getBlockAt(checkL.getX(), checkL.getY(), checkL.getZ() - i1);
	    			 if (check2.getTypeId() == 17) {
	    				 check2.breakNaturally(p.getItemInHand());
	    			 }
	    		 }
	    		 // The arm block is moved only after the sideways scans, so for L = 1..4 those
	    		 // scans start from 0..3 blocks out; the block four out is broken but not scanned
	    		 // sideways.
	    		 checkL = world.getBlockAt(check.getX() - L, check.getY(), check.getZ());
	    		 if (checkL.getTypeId() == 17) {
	    			 checkL.breakNaturally(p.getItemInHand());
	    		 }
	    	}
	    	Block checkR = check;
	    	for (int R = 1; R < 5; R++) {
	    		 // Break logs to the left first
	    		 Block check1 = checkR;
	    		 for (int i1 = 1; i1 < 5; i1++) {
	    			 check1 = world.getBlockAt(checkR.getX(), checkR.getY(), checkR.getZ() + i1);
	    			 if (check1.getTypeId() == 17) {
	    				 check1.breakNaturally(p.getItemInHand());
	    			 }
	    		 }
	    		 // to the right
	    		 Block check2 = checkR;
	    		 for (int i1 = 1; i1 < 5; i1++) {
	    			 check2 = world.getBlockAt(checkR.getX(), checkR.getY(), checkR.getZ() - i1);
	    			 if (check2.getTypeId() == 17) {
	    				 check2.breakNaturally(p.getItemInHand());
	    			 }
	    		 }
	    		 checkR = world.getBlockAt(check.getX() + R, check.getY(), check.getZ());
	    		 if (checkR.getTypeId() == 17) {
	    			 checkR.breakNaturally(p.getItemInHand());
	    		 }
	    	}
	    	Block checkF = check;
	    	for (int F = 1; F < 5; F++) {
	    		 // Break logs to the left first
	    		 Block check1 = checkF;
	    		 for (int i1 = 1; i1 < 5; i1++) {
	    			 check1 = world.getBlockAt(checkF.getX() + i1, checkF.getY(), checkF.getZ());
	    			 if (check1.getTypeId() == 17) {
	    				 check1.breakNaturally(p.getItemInHand());
	    			 }
	    		 }
	    		 // to the right
	    		 Block check2 = checkF;
	    		 for (int i1 = 1; i1 < 5; i1++) {
	    			 check2 = world.getBlockAt(checkF.getX() - i1, checkF.getY(), checkF.getZ());
	    			 if (check2.getTypeId() == 17) {
	    				 check2.breakNaturally(p.getItemInHand());
	    			 }
	    		 }
	    		 checkF = world.getBlockAt(check.getX(), check.getY(), check.getZ() - F);
	    		 if (checkF.getTypeId() == 17) {
	    			 checkF.breakNaturally(p.getItemInHand());
	    		 }
	    	}
	    	Block checkB = check;
	    	for (int B = 1; B < 5; B++) {
	    		 // Break logs to the left first
	    		 Block check1 = checkB;
	    		 for (int i1 = 1; i1 < 5; i1++) {
	    			 check1 = world.getBlockAt(checkB.getX() + i1, checkB.getY(), checkB.getZ());
	    			 if (check1.getTypeId() == 17) {
	    				 check1.breakNaturally(p.getItemInHand());
	    			 }
	    		 }
	    		 // to the right
	    		 Block check2 = checkB;
	    		 for (int i1 = 1; i1 < 5; i1++) {
	    			 check2 = world.getBlockAt(checkB.getX() - i1, checkB.getY(), checkB.getZ());
	    			 if (check2.getTypeId() == 17) {
	    				 check2.breakNaturally(p.getItemInHand());
	    			 }
	    		 }
	    		 checkB = world.getBlockAt(check.getX(), check.getY(), check.getZ() + B);
	    		 if (checkB.getTypeId() == 17) {
	    			 checkB.breakNaturally(p.getItemInHand());
	    		 }
	    	}
	    	
	    	//Block original
	    	
	    	if (check.getTypeId() == 17) {
	    		check.breakNaturally(p.getItemInHand());
	    	}
	    	// Always offset from the original block. Example: five logs stacked from the broken
	    	// one give passes at y..y+4, stop at y+5, and report height 5.
	    	check = world.getBlockAt(block.getX(), block.getY() + i, block.getZ());
	    	height = i;
	    	i++;
    	}
    	p.sendMessage("That tree was " + height + " blocks high!");
    }
    
    public void loadConfig() {

        // Defaults are copied into the live config so keys missing on disk are filled in.
        getConfig().options().copyDefaults(true);

        enabledPlayers = this.getConfig().getStringList("players_enabled");
        // An empty list gets the placeholder "playername", so the saved file shows the expected
        // format.
        if (enabledPlayers.isEmpty()) enabledPlayers.add("playername");
        getConfig().set("players_enabled", enabledPlayers);
        
        saveConfig();
    }
}
