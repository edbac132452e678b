// Stand-in for Bukkit's FileConfiguration, in YAML.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

import org.yaml.snakeyaml.Yaml;

public abstract class FileConfiguration {
    /**
     * Paths are plain map keys here, while Bukkit treats dots as nested sections.
     */
    private Map<String, Object> values = new HashMap<>();

    public FileConfigurationOptions options() { return new FileConfigurationOptions(); }

    public List<String> getStringList(String path) {
        return new ArrayList<>((List<String>) values.getOrDefault(path, new ArrayList<>()));
    }

    public void set(String path, Object value) {
        values.put(path, value);
    }

    public void load(File file) throws IOException {
        values = new Yaml().load(new String(Files.readAllBytes(file.toPath())));
    }

    public void save(File file) throws IOException {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new Yaml().dump(values).getBytes());
    }
}
