// Stand-in for Minecraft's IResourcePack, only what the mod calls.
package net.minecraft.client.resources;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.Set;

import net.minecraft.client.resources.data.IMetadataSection;
import net.minecraft.client.resources.data.IMetadataSerializer;
import net.minecraft.util.ResourceLocation;

public interface IResourcePack {

    /** Opens assets/domain/path inside the pack. */
    InputStream func_110590_a(ResourceLocation location) throws IOException;

    /** Whether assets/domain/path is in the pack. */
    boolean func_110589_b(ResourceLocation location);

    /** The domains under assets/. */
    Set<String> func_110587_b();

    IMetadataSection func_135058_a(IMetadataSerializer metadataSerializer, String metadataSectionName) throws IOException;

    /** The pack's image, pack.png at its root. */
    BufferedImage func_110586_a() throws IOException;

    /** The pack's name. */
    String func_130077_b();
}
