// Stand-in for Bukkit's FileConfiguration class: the top-level values of a YAML file.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public abstract class FileConfiguration {
    private Map<String, Object> values = new LinkedHashMap<>();

    public FileConfigurationOptions options() {
        return new FileConfigurationOptions();
    }

    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        for (Object item : (List<?>) values.getOrDefault(path, list)) {
            list.add(String.valueOf(item));
        }
        return list;
    }

    public void set(String path, Object value) {
        values.put(path, value);
    }

    public void load(File file) throws IOException {
        Map<String, Object> loaded = new Yaml().load(new String(Files.readAllBytes(file.toPath())));
        if (loaded != null) {
            values = loaded;
        }
    }

    public void save(File file) throws IOException {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new Yaml().dump(values).getBytes());
    }
}
