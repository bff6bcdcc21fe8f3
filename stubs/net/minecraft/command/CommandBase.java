// Stand-in for Minecraft's CommandBase, only what the mod calls.
package net.minecraft.command;

public abstract class CommandBase {

    /** The command's name, typed after the slash. */
    public abstract String func_71517_b();

    /** The usage line. */
    public abstract String func_71518_a(ICommandSender sender);

    /** Runs the command with the words typed after its name. */
    public abstract void func_71515_b(ICommandSender sender, String[] args);

    /** Whether the sender may use the command. */
    public abstract boolean func_71519_b(ICommandSender sender);
}
