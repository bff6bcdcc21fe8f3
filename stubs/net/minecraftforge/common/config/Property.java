// Stand-in for Forge's Property, only what the mod calls.
package net.minecraftforge.common.config;

public class Property {

    private final Configuration config;
    String value;

    Property(Configuration config, String value) {
        this.config = config;
        this.value = value;
    }

    public void set(boolean value) {
        set(String.valueOf(value));
    }

    public void set(int value) {
        set(String.valueOf(value));
    }

    public void set(float value) {
        set(String.valueOf(value));
    }

    private void set(String value) {
        // Equal values mark no change here; Forge flags every set.
        if (value.equals(this.value)) return;
        this.value = value;
        config.changed = true;
    }
}
