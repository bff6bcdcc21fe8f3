// Stand-in for Minecraft's AbstractResourcePack: a pack read from a file or folder named after it.
package net.minecraft.client.resources;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import javax.imageio.ImageIO;

import net.minecraft.client.resources.data.IMetadataSection;
import net.minecraft.client.resources.data.IMetadataSerializer;
import net.minecraft.util.ResourceLocation;

public abstract class AbstractResourcePack implements IResourcePack {

    protected final File file;

    protected AbstractResourcePack(File file) {
        this.file = file;
    }

    /** Opens a path inside the pack, such as "pack.png"; throws FileNotFoundException if absent. */
    protected abstract InputStream open(String path) throws IOException;

    /** Every file path inside the pack, '/'-separated. */
    protected abstract List<String> paths();

    private static String assetPath(ResourceLocation location) {
        return "assets/" + location.getResourceDomain() + "/" + location.getResourcePath();
    }

    @Override
    public InputStream func_110590_a(ResourceLocation location) throws IOException {
        return open(assetPath(location));
    }

    @Override
    public boolean func_110589_b(ResourceLocation location) {
        return paths().contains(assetPath(location));
    }

    @Override
    public Set<String> func_110587_b() {
        Set<String> domains = new TreeSet<>();
        for (String path : paths()) {
            String[] parts = path.split("/");
            if (parts.length > 2 && parts[0].equals("assets")) domains.add(parts[1]);
        }
        return domains;
    }

    /** No metadata section is read: the serializer knows none. */
    @Override
    public IMetadataSection func_135058_a(IMetadataSerializer metadataSerializer, String metadataSectionName) {
        return null;
    }

    @Override
    public BufferedImage func_110586_a() throws IOException {
        try (InputStream in = open("pack.png")) {
            return ImageIO.read(in);
        }
    }

    @Override
    public String func_130077_b() {
        return file.getName();
    }
}
