// Stand-in for the Bukkit API.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
    private final Map<String, Object> values = new LinkedHashMap<>();
    private final Map<String, Object> defaults = new LinkedHashMap<>();
    private final FileConfigurationOptions options = new FileConfigurationOptions();

    public FileConfigurationOptions options() {
        return options;
    }

    public void addDefault(String path, Object value) {
        defaults.put(path, value);
    }

    public void set(String path, Object value) {
        values.put(path, value);
    }

    /**
     * Unlike Bukkit, getBoolean and getInt ignore added defaults, so an unset path gives false or
     * 0 even when a default exists.
     */
    public boolean getBoolean(String path) {
        return Boolean.TRUE.equals(values.get(path));
    }

    public int getInt(String path) {
        return values.get(path) instanceof Number number ? number.intValue() : 0;
    }

    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        if (values.get(path) instanceof List<?> items) {
            items.forEach(item -> list.add(String.valueOf(item)));
        }
        return list;
    }

    /**
     * The deep flag is ignored.
     */
    public Set<String> getKeys(boolean deep) {
        return all().keySet();
    }

    public void load(File file) throws IOException {
        Map<String, Object> map = new Yaml().load(Files.readString(file.toPath()));
        if (map != null) {
            values.putAll(map);
        }
    }

    public void save(File file) throws IOException {
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), new Yaml().dump(all()));
    }

    private Map<String, Object> all() {
        Map<String, Object> all = new LinkedHashMap<>();
        if (options.copyDefaults) {
            all.putAll(defaults);
        }
        all.putAll(values);
        return all;
    }
}
