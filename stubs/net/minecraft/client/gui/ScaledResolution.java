// Stand-in for Minecraft's ScaledResolution, only what the mod calls: a GUI scale of 1.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

public class ScaledResolution {

    private final int width;
    private final int height;

    public ScaledResolution(Minecraft mc) {
        this.width = mc.displayWidth;
        this.height = mc.displayHeight;
    }

    public int func_78326_a() {
        return width;
    }

    public int func_78328_b() {
        return height;
    }
}
