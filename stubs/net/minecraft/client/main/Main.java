// Stand-in for Minecraft's launcher: it does the game's part and no more.
// It loads the mod as Forge would, then reads one action a line and runs one frame after each.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiChat;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiScreenResourcePacks;
import net.minecraft.client.resources.ResourcePackRepository;
import net.minecraft.command.ICommandSender;
import net.minecraftforge.client.ClientCommandHandler;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;

public class Main {

    private static final ICommandSender PLAYER = new ICommandSender() {
    };

    public static void main(String[] args) throws Exception {
        Minecraft mc = new Minecraft(854, 480);
        mc.field_71441_e = new Object();
        loadMod("com.cyranix.packdisplay.PackDisplayMod");

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        int mouseX = 0;
        int mouseY = 0;
        int frame = 0;
        String line;
        // The game's own launcher parses its arguments and runs the game loop until the window
        // closes; this one instead reads actions from standard input, stops at end of input or at
        // a line saying quit, and runs a frame only after each accepted action.
        while ((line = in.readLine()) != null && !line.trim().equals("quit")) {
            String[] words = words(line);
            GuiScreen screen = mc.field_71462_r;
            try {
                switch (words[0]) {
                    case "":
                        break;
                    case "press":
                    case "move":
                    case "release":
                        if (screen == null) throw new IllegalArgumentException("no screen is open");
                        mouseX = number(words, 1);
                        mouseY = number(words, 2);
                        if (words[0].equals("press")) screen.mousePressed(mouseX, mouseY);
                        else if (words[0].equals("move")) screen.mouseDragged(mouseX, mouseY);
                        else screen.mouseReleased(mouseX, mouseY);
                        break;
                    case "esc":
                        mc.func_147108_a(null);
                        break;
                    case "chat":
                        mc.func_147108_a(new GuiChat());
                        break;
                    case "packs":
                        mc.func_147108_a(new GuiScreenResourcePacks());
                        break;
                    case "pack":
                        List<ResourcePackRepository.Entry> entries = new ArrayList<>();
                        for (int i = 1; i < words.length; i++) {
                            File file = new File(words[i]);
                            if (!file.exists()) throw new IllegalArgumentException("no pack at " + words[i]);
                            entries.add(new ResourcePackRepository.Entry(file));
                        }
                        mc.func_110438_M().select(entries);
                        break;
                    case "resize":
                        mc.resize(number(words, 1), number(words, 2));
                        break;
                    default:
                        if (!words[0].startsWith("/")) throw new IllegalArgumentException("unknown action " + words[0]);
                        ClientCommandHandler.instance.executeCommand(PLAYER, line.trim());
                }
            } catch (IllegalArgumentException e) {
                System.out.println("error: " + e.getMessage());
                continue;
            }
            System.out.println("== frame " + ++frame + ": " + line.trim());
            mc.runFrame(mouseX, mouseY);
        }
    }

    /** The line's words; a word in double quotes may hold spaces, as a pack's path may. */
    private static String[] words(String line) {
        List<String> words = new ArrayList<>();
        Matcher matcher = Pattern.compile("\"([^\"]*)\"|(\\S+)").matcher(line);
        while (matcher.find()) words.add(matcher.group(1) != null ? matcher.group(1) : matcher.group(2));
        return words.isEmpty() ? new String[] {""} : words.toArray(new String[0]);
    }

    private static int number(String[] words, int index) {
        if (index >= words.length) throw new IllegalArgumentException(words[0] + " needs two numbers");
        try {
            return Integer.parseInt(words[index]);
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("not a number: " + words[index]);
        }
    }

    /** Creates the @Mod class and hands it pre-init with config/<modid>.cfg, then init. */
    private static void loadMod(String className) throws Exception {
        Class<?> type = Class.forName(className);
        Mod mod = type.getAnnotation(Mod.class);
        Object instance = type.getDeclaredConstructor().newInstance();
        File config = new File("config", mod.modid() + ".cfg");
        callHandlers(instance, new FMLPreInitializationEvent(config));
        callHandlers(instance, new FMLInitializationEvent());
        System.out.println("loaded " + mod.name() + " " + mod.version() + ", config " + config);
    }

    private static void callHandlers(Object mod, Object event) throws Exception {
        for (Method method : mod.getClass().getMethods()) {
            if (method.isAnnotationPresent(Mod.EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                method.invoke(mod, event);
            }
        }
    }
}
