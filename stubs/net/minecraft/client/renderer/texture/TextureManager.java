// Stand-in for Minecraft's TextureManager, only what the mod calls: binding prints the texture.
package net.minecraft.client.renderer.texture;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.util.ResourceLocation;

public class TextureManager {

    private final Map<ResourceLocation, DynamicTexture> textures = new HashMap<>();
    private int loaded = 0;

    /** Registers the texture under a new location and returns it. */
    public ResourceLocation func_110578_a(String name, DynamicTexture texture) {
        ResourceLocation location = new ResourceLocation("dynamic/" + name + "_" + ++loaded);
        textures.put(location, texture);
        return location;
    }

    public void func_147645_c(ResourceLocation location) {
        textures.remove(location);
    }

    /** Binds the texture; one that was never registered is named alone. */
    public void func_110577_a(ResourceLocation location) {
        DynamicTexture texture = textures.get(location);
        System.out.println("bind texture " + location + (texture == null ? "" : " " + texture.width + "x" + texture.height));
    }
}
