// Stand-in for a Bukkit server: the Server, PluginManager and World.
package org.bukkit;

import java.awt.Rectangle;
import java.io.*;
import java.lang.reflect.Method;
import java.util.*;

import org.bukkit.block.Block;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

import com.sk89q.worldguard.bukkit.WorldGuardPlugin;

public class StandInServer implements Server, PluginManager, World {
    private final File pluginsFolder;
    private final Map<String, JavaPlugin> plugins = new HashMap<>();
    private final Map<String, JavaPlugin> executors = new HashMap<>();
    private final Map<String, String> usages = new HashMap<>();
    private final List<Listener> listeners = new ArrayList<>();
    private final Map<List<Integer>, Integer> types = new HashMap<>();

    public StandInServer(File pluginsFolder) {
        this.pluginsFolder = pluginsFolder;
    }

    public JavaPlugin load(ClassLoader loader) throws Exception {
        Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).newInstance();
        ((Map<String, Map<String, String>>) description.get("commands")).forEach((command, entry) -> {
            executors.put(command, plugin);
            usages.put(command, entry.get("usage"));
        });
        enable((String) description.get("name"), plugin);
        return plugin;
    }

    public void enable(String name, JavaPlugin plugin) throws IOException {
        plugin.init(this, new File(pluginsFolder, name));
        plugins.put(name, plugin);
        plugin.onEnable();
    }

    public void dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        String label = words[0];
        // An unknown label has no executor, so this throws, unlike Bukkit's dispatchCommand, which
        // returns false when no target is found.
        if (!executors.get(label).onCommand(sender, new Command(label) {}, label, Arrays.copyOfRange(words, 1, words.length))) {
            sender.sendMessage(usages.get(label).replace("<command>", label));
        }
    }

    public void breakBlock(Player player, int x, int y, int z) throws Exception {
        BlockBreakEvent event = new BlockBreakEvent(getBlockAt(x, y, z), player);
        for (Listener listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                // Handlers run in registration order and only if their first parameter is exactly
                // this event class; Bukkit also orders them by priority.
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0] == event.getClass()) {
                    method.invoke(listener, event);
                }
            }
        }
        if (!event.isCancelled()) {
            event.getBlock().breakNaturally(player.getItemInHand());
        }
    }

    public void shutdown() {
        plugins.values().forEach(JavaPlugin::onDisable);
    }

    public PluginManager getPluginManager() { return this; }
    public Plugin getPlugin(String name) { return plugins.get(name); }

    public void registerEvents(Listener listener, Plugin plugin) {
        listeners.add(listener);
    }

    public void setTypeId(int x, int y, int z, int typeId) { types.put(Arrays.asList(x, y, z), typeId); }

    public Block getBlockAt(int x, int y, int z) {
        return new Block() {
            public int getTypeId() { return types.getOrDefault(Arrays.asList(x, y, z), 0); }
            public int getX() { return x; }
            public int getY() { return y; }
            public int getZ() { return z; }
            // Only clears the stored type and drops no items, unlike Bukkit; it returns false when
            // nothing was set.
            public boolean breakNaturally(ItemStack tool) { return types.remove(Arrays.asList(x, y, z)) != null; }
        };
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(new File("plugins"));
        server.load(StandInServer.class.getClassLoader());
        StandInPlayer steve = server.new StandInPlayer("Steve");
        for (String words : new String[] {"", " on", " off", " on"}) {
            server.dispatchCommand(steve, "chainsaw" + words);
        }
        server.enable("WorldGuard", new WorldGuardPlugin(new Rectangle(10, 10, 10, 10)));
        for (int y = 0; y < 5; y++) {
            server.setTypeId(0, y, 0, 17);
            server.setTypeId(15, y, 15, 17);
        }
        server.setTypeId(3, 2, 0, 17);
        server.breakBlock(steve, 0, 0, 0);
        server.breakBlock(steve, 15, 0, 15);
        System.out.println(server.types.size() + " logs left");
        server.shutdown();
    }

    public class StandInPlayer implements Player {
        public final List<String> messages = new ArrayList<>();
        private final String name;

        public StandInPlayer(String name) {
            this.name = name;
        }

        public String getName() { return name; }
        public World getWorld() { return StandInServer.this; }
        public ItemStack getItemInHand() { return new ItemStack(); }

        public void sendMessage(String message) {
            System.out.println("[" + name + "] " + message);
            messages.add(message);
        }
    }
}
