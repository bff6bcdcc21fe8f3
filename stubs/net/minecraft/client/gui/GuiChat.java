// Stand-in for Minecraft's GuiChat, only what the mod calls: an empty screen.
package net.minecraft.client.gui;

public class GuiChat extends GuiScreen {
}
