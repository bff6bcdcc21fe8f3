// Stand-in for Minecraft's DefaultResourcePack: the built-in pack, named "Default", holding no files.
package net.minecraft.client.resources;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

public class DefaultResourcePack extends AbstractResourcePack {

    public DefaultResourcePack() {
        super(new File("Default"));
    }

    @Override
    protected InputStream open(String path) throws FileNotFoundException {
        // Every lookup fails here, unlike the game's built-in pack, which serves the vanilla
        // assets.
        throw new FileNotFoundException("Default: " + path);
    }

    @Override
    protected List<String> paths() {
        return Collections.emptyList();
    }
}
