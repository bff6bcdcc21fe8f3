// Stand-in for Forge's MinecraftForge, only what the mod calls.
package net.minecraftforge.common;

import net.minecraftforge.fml.common.eventhandler.EventBus;

public class MinecraftForge {

    /** The bus of the game events, such as GuiOpenEvent. */
    public static final EventBus EVENT_BUS = new EventBus();
}
