// Stand-in for Minecraft's ICommandSender, only what the mod calls.
package net.minecraft.command;

public interface ICommandSender {
}
