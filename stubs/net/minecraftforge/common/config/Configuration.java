// Stand-in for Forge's Configuration, only what the mod calls.
// It persists to a plain text file of category.name=value lines.
package net.minecraftforge.common.config;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;

public class Configuration {

    private final File file;
    private final Map<String, Property> entries = new TreeMap<>();
    boolean changed = false;

    /**
     * Unlike Forge, whose constructor loads the file at once, this stub holds no values until
     * load() is called.
     */
    public Configuration(File file) {
        this.file = file;
    }

    public void load() {
        entries.clear();
        changed = false;
        if (!file.exists()) return;
        try (BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))) {
            String line;
            while ((line = in.readLine()) != null) {
                int equals = line.indexOf('=');
                if (equals > 0) entries.put(line.substring(0, equals).trim(), new Property(this, line.substring(equals + 1).trim()));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void save() {
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (PrintWriter out = new PrintWriter(file, "UTF-8")) {
            for (Map.Entry<String, Property> entry : entries.entrySet()) {
                out.println(entry.getKey() + "=" + entry.getValue().value);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        changed = false;
    }

    /** True when a value was added or changed since the last load or save. */
    public boolean hasChanged() {
        return changed;
    }

    public Property get(String category, String key, boolean defaultValue) {
        return get(category, key, String.valueOf(defaultValue));
    }

    public Property get(String category, String key, int defaultValue) {
        return get(category, key, String.valueOf(defaultValue));
    }

    public Property get(String category, String key, float defaultValue) {
        return get(category, key, String.valueOf(defaultValue));
    }

    private Property get(String category, String key, String defaultValue) {
        Property property = entries.get(category + "." + key);
        if (property == null) {
            property = new Property(this, defaultValue);
            entries.put(category + "." + key, property);
            changed = true;
        }
        return property;
    }

    /**
     * The comment argument is ignored here, while Forge stores it on the property and writes it
     * into the saved file.
     */
    public boolean getBoolean(String name, String category, boolean defaultValue, String comment) {
        return Boolean.parseBoolean(get(category, name, defaultValue).value);
    }

    /**
     * The range only clamps the result here; Forge also records it on the property.
     */
    public int getInt(String name, String category, int defaultValue, int minValue, int maxValue, String comment) {
        try {
            return Math.max(minValue, Math.min(maxValue, Integer.parseInt(get(category, name, defaultValue).value)));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public float getFloat(String name, String category, float defaultValue, float minValue, float maxValue, String comment) {
        try {
            return Math.max(minValue, Math.min(maxValue, Float.parseFloat(get(category, name, defaultValue).value)));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
