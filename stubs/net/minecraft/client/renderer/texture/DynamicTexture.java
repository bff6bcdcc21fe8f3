// Stand-in for Minecraft's DynamicTexture, only what the mod calls.
package net.minecraft.client.renderer.texture;

import java.awt.image.BufferedImage;

public class DynamicTexture {

    final int width;
    final int height;

    public DynamicTexture(BufferedImage image) {
        this.width = image.getWidth();
        this.height = image.getHeight();
    }
}
