/*
 * Provides a command that opens the HUD editor screen one client tick after it runs. Running it
 * only subscribes this object to the FML event bus. The next client tick handler unsubscribes it
 * and shows a new GuiChangeHUD built on the mod instance passed to the constructor.
 */
package com.cyranix.packdisplay;

import net.minecraft.client.Minecraft;
import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommandSender;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

public class CommandOpenGUI extends CommandBase {

    private final PackDisplayMod mod;

    public CommandOpenGUI(PackDisplayMod mod) {
        this.mod = mod;
    }

    @Override
    public String func_71517_b() {
        return "packdisplay";
    }

    @Override
    public boolean func_71519_b(ICommandSender sender) {
        // Accepts every sender unconditionally.
        return true;
    }

    @Override
    public String func_71518_a(ICommandSender sender) {
        return "/packdisplay";
    }

    @Override
    public void func_71515_b(ICommandSender sender, String[] args) {
        // Registering here instead of opening the screen defers the work to onClientTick, which
        // runs at most once per registration because it unregisters itself first.
        FMLCommonHandler.instance().bus().register(this);
    }

    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event) {
        // Open the GUI after a tick
        FMLCommonHandler.instance().bus().unregister(this);
        // A fresh screen is built on each run, so per-screen state such as alignmentEnabled starts
        // from its defaults every time.
        Minecraft.func_71410_x().func_147108_a(new GuiChangeHUD(mod));
    }
}
