// Stand-in for Minecraft's ResourcePackRepository, only what the mod calls.
package net.minecraft.client.resources;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ResourcePackRepository {

    private final List<Entry> selected = new ArrayList<>();

    /** The selected packs, lowest first, as the game applies them: the top pack is the last. */
    public List<Entry> func_110613_c() {
        return selected;
    }

    /** Packs as the packs screen lists them, top first, kept lowest first; none leaves the built-in pack in use. */
    public void select(List<Entry> entries) {
        selected.clear();
        selected.addAll(entries);
        Collections.reverse(selected);
    }

    public static class Entry {

        private final IResourcePack pack;

        /** A pack from a folder or from a .zip file. */
        public Entry(File file) {
            this.pack = file.isDirectory() ? new FolderResourcePack(file) : new FileResourcePack(file);
        }

        public IResourcePack func_110514_c() {
            return pack;
        }
    }
}
