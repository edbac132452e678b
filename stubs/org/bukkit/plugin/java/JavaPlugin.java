// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.*;

import org.bukkit.Server;
import org.bukkit.command.*;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
    private final FileConfiguration config = new FileConfiguration() {};
    private Server server;
    private File configFile;

    /**
     * Only an existing config.yml in the data folder is read; Bukkit also takes defaults from the
     * jar's config.yml.
     */
    public final void init(Server server, File dataFolder) throws IOException {
        this.server = server;
        configFile = new File(dataFolder, "config.yml");
        if (configFile.exists()) {
            config.load(configFile);
        }
    }

    public Server getServer() { return server; }
    public FileConfiguration getConfig() { return config; }

    public void saveConfig() {
        try {
            config.save(configFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void onEnable() {}
    public void onDisable() {}

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        return false;
    }
}
