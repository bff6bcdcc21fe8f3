// Stand-in for Minecraft's FileResourcePack: a pack read from a .zip file.
package net.minecraft.client.resources;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class FileResourcePack extends AbstractResourcePack {

    public FileResourcePack(File file) {
        super(file);
    }

    /** The stream closes the zip file with it. */
    @Override
    protected InputStream open(String path) throws IOException {
        // A new ZipFile is opened on each call, whereas the game's pack keeps one zip file open
        // and reuses it.
        final ZipFile zip = new ZipFile(file);
        ZipEntry entry = zip.getEntry(path);
        if (entry == null) {
            zip.close();
            throw new FileNotFoundException(file.getName() + ": " + path);
        }
        return new FilterInputStream(zip.getInputStream(entry)) {
            @Override
            public void close() throws IOException {
                zip.close();
            }
        };
    }

    @Override
    protected List<String> paths() {
        List<String> paths = new ArrayList<>();
        try (ZipFile zip = new ZipFile(file)) {
            for (Enumeration<? extends ZipEntry> entries = zip.entries(); entries.hasMoreElements();) {
                paths.add(entries.nextElement().getName());
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return paths;
    }
}
