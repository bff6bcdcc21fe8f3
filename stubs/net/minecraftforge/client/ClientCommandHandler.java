// Stand-in for Forge's ClientCommandHandler, only what the mod calls.
// Plus the entry through which the game hands it a typed chat line.
package net.minecraftforge.client;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommandSender;

public class ClientCommandHandler {

    public static final ClientCommandHandler instance = new ClientCommandHandler();

    private final Map<String, CommandBase> commands = new HashMap<>();

    /** Registers a command under its name. */
    public CommandBase func_71560_a(CommandBase command) {
        commands.put(command.func_71517_b(), command);
        return command;
    }

    /** Runs a line typed in chat, such as "/packdisplay a b"; returns 1 when a command ran. */
    public int executeCommand(ICommandSender sender, String message) {
        String[] words = message.trim().replaceFirst("^/", "").split(" +");
        CommandBase command = commands.get(words[0]);
        if (command == null) {
            System.out.println("Unknown command: /" + words[0]);
            return 0;
        }
        if (!command.func_71519_b(sender)) {
            System.out.println("You may not use /" + words[0]);
            return 0;
        }
        command.func_71515_b(sender, Arrays.copyOfRange(words, 1, words.length));
        return 1;
    }
}
