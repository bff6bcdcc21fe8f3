// Stand-in for Minecraft's IMetadataSerializer, only what the mod calls.
package net.minecraft.client.resources.data;

public class IMetadataSerializer {
}
