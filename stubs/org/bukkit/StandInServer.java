// Stand-in for a Bukkit server: one class that is the Server, its PluginManager and its one World.
package org.bukkit;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server, PluginManager {
    private final File pluginsFolder;
    private final Map<String, JavaPlugin> plugins = new LinkedHashMap<>();
    private final List<Listener> listeners = new ArrayList<>();

    public StandInServer(File pluginsFolder) {
        this.pluginsFolder = pluginsFolder;
    }

    public JavaPlugin load(File jar) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader());
        Map<String, Object> description = new Yaml().load(loader.findResource("plugin.yml").openStream());
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).newInstance();
        enable((String) description.get("name"), plugin);
        return plugin;
    }

    public void enable(String name, JavaPlugin plugin) throws IOException {
        plugin.init(this, new File(pluginsFolder, name));
        plugins.put(name, plugin);
        plugin.onEnable();
    }

    public void shutdown() {
        for (JavaPlugin plugin : plugins.values()) {
            plugin.onDisable();
        }
    }

    public PluginManager getPluginManager() {
        return this;
    }

    public Plugin getPlugin(String name) {
        return plugins.get(name);
    }

    public void registerEvents(Listener listener, Plugin plugin) {
        listeners.add(listener);
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(new File("plugins"));
        server.load(new File("target/ChainSaw.jar"));
        server.shutdown();
    }
}
