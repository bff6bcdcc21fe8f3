// Stand-in for Minecraft's GuiScreenResourcePacks, only what the mod calls: an empty screen.
package net.minecraft.client.gui;

public class GuiScreenResourcePacks extends GuiScreen {
}
