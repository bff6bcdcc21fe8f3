// Stand-in for Minecraft's IMetadataSection, only what the mod calls.
package net.minecraft.client.resources.data;

public interface IMetadataSection {
}
